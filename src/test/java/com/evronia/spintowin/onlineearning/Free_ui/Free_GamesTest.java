/*
 * Plays the spin, scratch-card and slot games through their activities under Robolectric,
 * advancing the main looper in simulated seconds. Winnings land in Free_Pref points, and each
 * game's counter in Free_Pref starts at 10 and drops by one per play. Each game has a 15 s
 * countdown that blocks the next play, and an out-of-plays state that a watched ad refills. Static
 * fields on Free_AppController, Free_SpinActivity and Free_ScratchCardActivity outlive an
 * activity, so the scratch timer flag is reset before each test.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evronia.spintowin.onlineearning.Free_widget.Free_AppController;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The spin, scratch and slot games, played through their screens. */
@RunWith(RobolectricTestRunner.class)
public class Free_GamesTest {

    @Before
    public void reset() {
        // The flag is static and would otherwise carry a running countdown over from an earlier
        // test in the same run.
        Free_AppController.isScratchTimerRunning = false;
    }

    private static <T extends Activity> T start(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        // Runs the work posted while the activity started, so the screen is settled before the
        // test acts.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static int points() {
        // Points are stored as text and parsed back to compare as numbers.
        return Integer.parseInt(Free_Pref.getPoints());
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the latest dialog's Watch and lets the interstitial run. */
    private static void watch() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.free_btnWatch).performClick();
        // Lets the ad's callback run so the refill is applied before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void spinCreditsSectorThenCountsDown() {
        Free_SpinActivity a = start(Free_SpinActivity.class);
        a.btnSpin.performClick();
        // Nine seconds covers the 7 s turn and 2 s of countdown.
        idle(9);
        // Example: degree 725 gives 725 % 360 = 5, and 360 − 5 = 355, which falls in sector "01".
        // A null sector is counted as 1 point.
        String s = a.getSector(360 - a.degree % 360);
        int won = s == null ? 1 : Integer.parseInt(s);
        assertEquals(won, points());
        // The spin counter starts at 10, and one spin leaves 9.
        assertEquals("9", Free_Pref.getSpin());
        assertEquals("Spin Left : 9", a.tvSpinLeft.getText().toString());
        assertEquals("You got " + won + " points!", dialogText(R.id.tvDescription));
        assertTrue(a.btnSpin.isEnabled());
        // The 15 s countdown starts as the 7 s turn ends, so 9 s after the click it reads 14.
        assertEquals("Time Left : 14", Free_SpinActivity.tvTimeLeft.getText().toString());
        // Fifteen more seconds take the countdown from 14 to 00.
        idle(15);
        assertEquals("Time Left : 00", Free_SpinActivity.tvTimeLeft.getText().toString());
    }

    @Test
    public void sectorEdges() {
        Free_SpinActivity a = start(Free_SpinActivity.class);
        // Sectors are 30° wide starting at 15: 15–44 is "02" and 45 opens "03". Angles 345–360 are
        // "01", and below 15 there is null, which the spin test also treats as 1.
        assertNull(a.getSector(14));
        assertEquals("02", a.getSector(15));
        assertEquals("02", a.getSector(44));
        assertEquals("03", a.getSector(45));
        assertEquals("12", a.getSector(344));
        assertEquals("01", a.getSector(345));
        assertEquals("01", a.getSector(360));
    }

    @Test
    public void spinWaitsWhileCountdownRuns() {
        Free_SpinActivity a = start(Free_SpinActivity.class);
        // Starting the shared spin timer directly puts the screen in its countdown without a spin.
        Free_AppController.timerSpin().start();
        idle(1);
        a.btnSpin.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Wait", dialogText(R.id.free_tvTitle));
        // Eight seconds would finish a spin if one had started; the counter and points show none
        // did.
        idle(8);
        assertEquals("10", Free_Pref.getSpin());
        assertEquals(0, points());
    }

    @Test
    public void outOfSpinsWatchRefills() {
        // Zero spins are stored before start, so the first click offers an ad instead of spinning.
        Free_Pref.editorString("spin", "0");
        Free_SpinActivity a = start(Free_SpinActivity.class);
        a.btnSpin.performClick();
        watch();
        assertEquals(Free_Pref.SPIN, Free_Pref.getSpin());
        assertEquals("Spin Left : " + Free_Pref.SPIN, a.tvSpinLeft.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A finger stroke across the card's full or partial width at the given heights (fractions). */
    private static void stroke(Activity a, float width, float... rows) {
        View card = Free_ScratchCardActivity.scratchCardView;
        int[] at = new int[2];
        // Window coordinates are needed because the events are dispatched to the whole activity,
        // not to the card.
        card.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        float x = 0, y = 0;
        for (float row : rows) {
            // With width 1, i runs from 0 to 40, giving 41 points; width 0.5 gives 21. Only the
            // first event is DOWN, and every later row continues the same gesture without lifting.
            for (int i = 0; i <= 40 * width; i++, action = MotionEvent.ACTION_MOVE) {
                x = at[0] + card.getWidth() * i / 40f;
                y = at[1] + card.getHeight() * row;
                a.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            }
        }
        // A single UP at the last point ends the gesture, which is when the scratch is judged.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scratchCreditsOnceThenWaits() {
        Free_ScratchCardActivity a = start(Free_ScratchCardActivity.class);
        // The prize is fixed when the activity starts, so it is read before scratching.
        int won = a.point;
        stroke(a, 1, .25f, .75f);
        assertEquals(won, points());
        assertEquals("9", Free_Pref.getScratch());
        assertEquals("Scratch Left : 9", text(a, R.id.free_tvScratchLeft));
        assertEquals("You got " + won + " points!", dialogText(R.id.tvDescription));
        assertEquals(View.GONE, Free_ScratchCardActivity.scratchCardView.getVisibility());
        // While the countdown runs, the card is hidden and a second stroke credits nothing.
        stroke(a, 1, .25f, .75f);
        assertEquals(won, points());
        assertEquals("9", Free_Pref.getScratch());
        // After 15 s the card returns and the message row hides.
        idle(15);
        assertEquals("Time Left : 00", text(a, R.id.free_tvTimeLeft));
        assertEquals(View.VISIBLE, Free_ScratchCardActivity.scratchCardView.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llMessage).getVisibility());
        // A half stroke after the countdown is not enough, so the points stay at the first win.
        stroke(a, .5f, .5f);
        assertEquals(won, points());
    }

    @Test
    public void shortScratchCreditsNothing() {
        Free_ScratchCardActivity a = start(Free_ScratchCardActivity.class);
        // One half-width row is too little scratching to credit anything or show a dialog.
        stroke(a, .5f, .5f);
        assertEquals(0, points());
        assertEquals("10", Free_Pref.getScratch());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void assertWatchOffered(Activity a) {
        assertEquals("Please watch video ad to get more scratch.", text(a, R.id.free_tvMessage));
        assertEquals(View.GONE, Free_ScratchCardActivity.scratchCardView.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.free_btnWatch).getVisibility());
    }

    @Test
    public void noScratchLeftOffersWatch() {
        // With one scratch left, a single win uses it, and the countdown ends in the watch offer.
        Free_Pref.editorString("scratch", "1");
        Free_ScratchCardActivity a = start(Free_ScratchCardActivity.class);
        stroke(a, 1, .25f, .75f);
        idle(15);
        assertWatchOffered(a);
        // A fresh activity reads the zero count from Free_Pref and offers the watch straight away.
        a = start(Free_ScratchCardActivity.class);
        assertWatchOffered(a);
        // Unlike the spin and slot games, this refill needs no dialog or looper run.
        a.findViewById(R.id.free_btnWatch).performClick();
        assertEquals(Free_Pref.SCRATCH, Free_Pref.getScratch());
        assertEquals("Scratch Left : " + Free_Pref.SCRATCH, text(a, R.id.free_tvScratchLeft));
        assertEquals(View.VISIBLE, Free_ScratchCardActivity.scratchCardView.getVisibility());
    }

    /** Only a win starts the countdown, which then holds the next spin. */
    @Test
    public void slotPaysByMatchingReels() {
        Free_SlotActivity a = start(Free_SlotActivity.class);
        int[] ids = {R.id.free_wheelView1, R.id.free_wheelView2, R.id.free_wheelView3};
        // Each row is {reel 1, reel 2, reel 3, expected points}: three equal pay 10, any equal
        // pair pays 5, and none pays 0.
        int[][] cases = {{0, 1, 2, 0}, {2, 2, 2, 10}, {1, 1, 3, 5}, {4, 0, 4, 5}, {0, 3, 3, 5}};
        int total = 0, left = 10;
        for (int[] c : cases) {
            for (int r = 0; r < 3; r++) {
                a.getWheel(ids[r]).setCurrentItem(c[r]);
            }
            // Setting the reels directly and firing the scroll-finished listener scores a result
            // without animating a spin.
            a.scrolledListener.onScrollingFinished(a.getWheel(ids[2]));
            ShadowLooper.idleMainLooper();
            total += c[3];
            assertEquals(total, points());
            // Five scored results take the slot counter from 10 down to 5.
            assertEquals("Slot Left : " + --left, a.tvSlotLeft.getText().toString());
            assertEquals(c[3] == 0 ? "Better luck next time!" : "You got " + c[3] + " points!",
                    dialogText(R.id.tvDescription));
            assertEquals(c[3] == 0 ? "Time Left : 00" : "Time Left : 15", text(a, R.id.free_tvTimeLeft));
        }
        a.btnSpin.performClick();
        assertEquals("Wait", dialogText(R.id.free_tvTitle));
        assertTrue(a.btnSpin.isEnabled());
    }

    @Test
    public void slotSpinScrollsReelsAndPays() {
        Free_SlotActivity a = start(Free_SlotActivity.class);
        a.btnSpin.performClick();
        // The button stays disabled while the reels turn; eight seconds lets them stop.
        assertFalse(a.btnSpin.isEnabled());
        idle(8);
        int n1 = a.getWheel(R.id.free_wheelView1).getCurrentItem();
        int n2 = a.getWheel(R.id.free_wheelView2).getCurrentItem();
        int n3 = a.getWheel(R.id.free_wheelView3).getCurrentItem();
        // Recomputes the payout table from wherever the reels stopped.
        int won = n1 == n2 && n2 == n3 ? 10 : n1 == n2 || n1 == n3 || n2 == n3 ? 5 : 0;
        assertEquals(won, points());
        assertEquals("9", Free_Pref.getSlot());
        assertEquals("Slot Left : 9", a.tvSlotLeft.getText().toString());
        assertTrue(a.btnSpin.isEnabled());
    }

    @Test
    public void outOfSlotsWatchRefills() {
        Free_Pref.editorString("slot", "0");
        Free_SlotActivity a = start(Free_SlotActivity.class);
        a.btnSpin.performClick();
        watch();
        // The slot refill uses Free_Pref.SPIN, the same constant as the spin game's refill.
        assertEquals(Free_Pref.SPIN, Free_Pref.getSlot());
        assertEquals("Slot Left : " + Free_Pref.SPIN, a.tvSlotLeft.getText().toString());
    }
}
