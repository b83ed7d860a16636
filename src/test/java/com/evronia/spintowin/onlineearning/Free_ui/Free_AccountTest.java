/*
 * Covers the wallet's redemption rules, the invite share, the privacy screen and the rate screen.
 * Points live in Free_Pref, so a test writes them before building the wallet and reads them back
 * after payment. A valid amount opens a payment dialog, which deducts the amount only for a
 * ten-digit number, then refreshes both point labels.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evronia.spintowin.onlineearning.R;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Free_AccountTest {

    /**
     * The points must be stored before setup, because the wallet shows the balance from its first
     * layout.
     */
    private Free_WalletActivity wallet(int points) {
        Free_Pref.editorString("points", String.valueOf(points));
        return Robolectric.buildActivity(Free_WalletActivity.class).setup().get();
    }

    /**
     * The error is cleared first, so a null result means this click was accepted and opened a
     * dialog.
     */
    private static CharSequence redeem(Free_WalletActivity wallet, String coins) {
        EditText edtCoins = wallet.findViewById(R.id.free_edtCoins);
        edtCoins.setError(null);
        edtCoins.setText(coins);
        wallet.findViewById(R.id.free_btnRedeem).performClick();
        return edtCoins.getError();
    }

    @Test
    public void walletPaysAnExactTierToATenDigitNumber() {
        Free_WalletActivity wallet = wallet(9000);
        assertEquals("9000 Points", ((TextView) wallet.findViewById(R.id.free_tvPoint)).getText().toString());
        // 8000 is a tier, and 9000 covers it, so no error is set.
        assertNull(redeem(wallet, "8000"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.free_edtNumber);

        // A five-digit number is refused, and the balance is untouched until a valid number is
        // paid.
        number.setText("98765");
        dialog.findViewById(R.id.free_tvPayment).performClick();
        assertEquals("Enter Valid Number", number.getError().toString());
        assertEquals("9000", Free_Pref.getPoints());

        number.setText("9876543210");
        dialog.findViewById(R.id.free_tvPayment).performClick();
        // Runs the posted work so the deduction, 9000 − 8000 = 1000, reaches Free_Pref and both
        // labels.
        ShadowLooper.idleMainLooper();
        assertEquals("1000", Free_Pref.getPoints());
        assertEquals("1000 Points", ((TextView) wallet.findViewById(R.id.free_tvPoint)).getText().toString());
        assertEquals("1000 Pt", ((TextView) wallet.findViewById(R.id.free_tvToolbarPoint)).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your Request is sucessfully submitted"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void walletTierRules() {
        assertEquals("Enter Coins", redeem(wallet(20000), "").toString());
        // The balance check comes before the tier check: 6000 cannot cover 15000 even though 15000
        // is a tier.
        assertEquals("Complete Points", redeem(wallet(4999), "5000").toString());
        assertEquals("Complete Points", redeem(wallet(6000), "15000").toString());
        Free_WalletActivity exact = wallet(5000);
        // Captured before the redeem so the assertion proves that a new dialog opened for an
        // amount equal to the whole balance.
        Dialog none = ShadowDialog.getLatestDialog();
        assertNull(redeem(exact, "5000"));
        assertTrue(ShadowDialog.getLatestDialog() != none);
        Free_WalletActivity wallet = wallet(20000);
        // Each pair is {amount, expected error}. A non-tier amount points to the next tier up, and
        // anything above 15000 points back to 15000.
        String[][] cases = {{"4999", "Enter 5000"}, {"6000", "Enter 8000"}, {"9000", "Enter 10000"},
                {"11000", "Enter 12000"}, {"14000", "Enter 15000"}, {"15001", "Enter 15000"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], redeem(wallet, c[0]).toString());
        }
        Dialog before = ShadowDialog.getLatestDialog();
        // Each tier must open a fresh dialog, so the latest dialog is compared by identity after
        // every redeem.
        for (String tier : new String[]{"5000", "10000", "12000", "15000"}) {
            assertNull(redeem(wallet, tier));
            assertTrue(ShadowDialog.getLatestDialog() != before);
            before = ShadowDialog.getLatestDialog();
        }
    }

    @Test
    public void inviteSharesTheTextWithoutAskingForStorage() {
        Free_ShareAppActivity share = Robolectric.buildActivity(Free_ShareAppActivity.class).setup().get();
        share.findViewById(R.id.free_btnInviteFriend).performClick();
        // The first started activity must be the chooser itself, wrapping an ACTION_SEND of plain
        // text.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(share.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Free_ShareAppActivity.text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyShowsThePolicyAndRateOpensTheStoreListing() {
        Free_PrivacyActivity privacy = Robolectric.buildActivity(Free_PrivacyActivity.class).setup().get();
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.free_tvToolbarTitle)).getText().toString());
        java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<>();
        privacy.getWindow().getDecorView().findViewsWithText(shown, privacy.getString(R.string.privacy_policy),
                android.view.View.FIND_VIEWS_WITH_TEXT);
        // The policy string must appear in exactly one view.
        assertEquals(1, shown.size());

        Free_RateActivity rate = Robolectric.buildActivity(Free_RateActivity.class).setup().get();
        rate.findViewById(R.id.free_btnRate).performClick();
        Intent view = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evronia.spintowin.onlineearning",
                view.getDataString());
        // Back on the rate screen simply finishes it.
        rate.onBackPressed();
        assertTrue(rate.isFinishing());
    }
}
