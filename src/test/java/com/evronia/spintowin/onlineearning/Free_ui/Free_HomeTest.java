package com.evronia.spintowin.onlineearning.Free_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.evronia.spintowin.onlineearning.R;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Free_HomeTest {

    @Test
    public void splashOpensHomeAfterFiveSecondsAndTilesOpenTheirScreens() {
        Free_Pref.addPoint(42);
        Free_SplashActivity splash = Robolectric.buildActivity(Free_SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The storage and camera permissions are asked for; the home screen is not open yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Free_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A splash left before its 5 s opens nothing.
        Free_SplashActivity left = Robolectric.buildActivity(Free_SplashActivity.class).setup().pause().stop().destroy().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(left).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(left).getNextStartedActivity());

        Free_MainActivity main = Robolectric.buildActivity(Free_MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Spin to Win", ((TextView) main.findViewById(R.id.free_tvToolbarTitle)).getText().toString());
        assertEquals("42 Pt", ((TextView) main.findViewById(R.id.free_tvToolbarPoint)).getText().toString());
        assertTrue(((android.widget.LinearLayout) main.findViewById(R.id.free_llNative)).getChildCount() > 0);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("firstTime", false));

        int[] tiles = {R.id.free_Wallet, R.id.free_Policy, R.id.free_Share, R.id.free_Rate, R.id.free_Watch,
                R.id.free_Spin, R.id.free_Scratch, R.id.free_Slot};
        Class<?>[] screens = {Free_WalletActivity.class, Free_PrivacyActivity.class, Free_ShareAppActivity.class,
                Free_RateActivity.class, Free_BottomNavigationActivity.class, Free_SpinActivity.class,
                Free_ScratchCardActivity.class, Free_SlotActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Each screen the tile opens starts in its host.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), opened).setup();
        }
    }

    @Test
    public void backTwiceExits() {
        Free_MainActivity main = Robolectric.buildActivity(Free_MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Two seconds on, one press has still closed nothing and the next is a first press again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pointsAreStoredArithmetic() {
        RuntimeEnvironment.getApplication();
        Free_Pref.addPoint(25);
        Free_Pref.addPoint(10);
        Free_Pref.minusPoint(5);
        assertEquals("30", Free_Pref.getPoints());
        Free_Pref.minusPoint(40);
        assertEquals("-10", Free_Pref.getPoints());
    }

    @Test
    public void videoNameAndExtensionComeFromTheUrlsLastSegment() {
        String url = "http://localhost:8089/media.v2/Good Day.mp4";
        assertEquals("Good Day", Free_Pref.getVideoNameFromUrl(url));
        assertEquals(".mp4", Free_Pref.getExtensionFromUrl(url));
        assertEquals("clip", Free_Pref.getVideoNameFromUrl("http://localhost:8089/media.v2/clip"));
        assertEquals("", Free_Pref.getExtensionFromUrl("http://localhost:8089/media.v2/clip"));
    }
}
