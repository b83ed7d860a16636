/*
 * A Robolectric test that runs the app's launch path end to end. It starts a local content server
 * serving files from stubs/contentserver and launches the activity the manifest marks as launcher.
 * It then advances the main looper by 5 seconds, builds the activity the first one started, and
 * prints the text of every visible TextView in that window. The server is stopped in finally even
 * when a step throws. Nothing is asserted, so the test fails only on an exception.
 */
package com.evronia.spintowin.onlineearning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import contentserver.ContentServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host: the manifest's LAUNCHER activity, its 5 s, then the home screen,
 * whose texts are printed. The content server stand-in runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class Free_AppStart {

    @Test
    public void start() throws Exception {
        // The port matches the one in Free_Constant.BASE_URL, so the app's requests reach this
        // server.
        ContentServer server = ContentServer.start(8089, new File("stubs/contentserver"));
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // setup takes the activity through create, start, resume and into the visible state.
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            // Runs the tasks posted on the main looper within the next 5 seconds, which covers a
            // delayed start of the next screen.
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            // Null when nothing was started in that time, and the next line then fails with a
            // NullPointerException.
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Runs posted work once more, so views filled by posted callbacks already show their
            // text.
            ShadowLooper.idleMainLooper();
            System.out.println("Started " + launch.getComponent().getShortClassName() + ", then "
                    + next.getComponent().getShortClassName() + ":");
            print(home.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A view that is not visible hides its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; TextView subclasses such as Button are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
