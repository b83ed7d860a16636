/*
 * Static helpers over the default SharedPreferences of the Free_AppController instance. Points and
 * counters are stored as decimal strings and parsed on every change, and the constants give their
 * defaults when a key is absent. Beside them sit the helpers the screens share: filling the
 * toolbar, a bounce animation, playing a sound once, a plain OK dialog and splitting a video URL
 * into name and extension. None of this works before Free_AppController.onCreate has stored its
 * instance.
 */
package com.evronia.spintowin.onlineearning.Free_widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.evronia.spintowin.onlineearning.R;

/**
 * The app's store of points and counters, kept as strings in the default SharedPreferences of
 * the application, plus the small helpers that every screen shares.
 */
public class Free_Pref {
    /**
     * Spins (and slots) given on a refill, scratches given on a refill, points per watched video.
     */
    public static final String SPIN = "10";
    public static final String SCRATCH = "10";
    public static final String VIDEO_POINT = "5";
    /**
     * Counts the result dialogs closed with OK.
     */
    public static int AD_SETTINGS = 0;

    private static SharedPreferences pref() {
        return PreferenceManager.getDefaultSharedPreferences(Free_AppController.getInstance());
    }

    public static void editorString(String key, String value) {
        // commit writes synchronously before returning, so a read straight afterwards sees the new
        // value.
        pref().edit().putString(key, value).commit();
    }

    public static String getPoints() {
        return pref().getString("points", "0");
    }

    public static void addPoint(int point) {
        // A stored value that is not an integer makes parseInt throw NumberFormatException.
        // Example: "25" plus 5 stores "30".
        editorString("points", String.valueOf(Integer.parseInt(getPoints()) + point));
    }

    public static void minusPoint(int point) {
        // Nothing keeps the result at or above zero: "3" minus 5 stores "-2".
        editorString("points", String.valueOf(Integer.parseInt(getPoints()) - point));
    }

    public static String getSpin() {
        return pref().getString("spin", SPIN);
    }

    public static String getSpinCount() {
        return pref().getString("spinCount", "0");
    }

    public static String getScratch() {
        return pref().getString("scratch", SCRATCH);
    }

    public static String getScratchCount() {
        return pref().getString("scratchCount", "0");
    }

    public static String getSlot() {
        // Defaults to SPIN, so slots get the same refill as spins.
        return pref().getString("slot", SPIN);
    }

    public static String getSlotCount() {
        return pref().getString("slotCount", "0");
    }

    public static String getVideoCount() {
        return pref().getString("videoCount", "0");
    }

    /**
     * Shows the screen's title and the stored points in its toolbar.
     */
    public static void toolbar(Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.free_tvToolbarTitle)).setText(title);
        ((TextView) activity.findViewById(R.id.free_tvToolbarPoint)).setText(getPoints() + " Pt");
    }

    public static void bounceClick(View view) {
        // Scales from 80% to full size about the view's centre (pivot at half its own width and
        // height), bouncing over 300 ms.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new BounceInterpolator());
        view.startAnimation(animation);
    }

    /**
     * Plays a sound of res/raw once. MediaPlayer.create gives null when the sound can't be played.
     */
    public static void musicPlayer(int rawId) {
        // The application context is used, so the player holds no reference to the calling screen.
        MediaPlayer player = MediaPlayer.create(Free_AppController.getInstance(), rawId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each player releases itself when its sound completes.
                    mp.release();
                }
            });
            player.start();
        }
    }

    /**
     * A message with an OK button, in the layout of the result dialogs.
     */
    public static void dialogCommon(Activity activity, String title, String message) {
        // Inflating against the content view with attachToRoot false gives the layout's root its
        // layout params without adding it there.
        View view = LayoutInflater.from(activity).inflate(R.layout.freedialog_result,
                activity.findViewById(android.R.id.content), false);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // The texts are set after show; they go into the same view object, so they still appear.
        dialog.show();
        ((TextView) view.findViewById(R.id.free_tvTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvDescription)).setText(message);
        view.findViewById(R.id.free_btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * "http://host/videos/Good Day.mp4" gives "Good Day".
     */
    public static String getVideoNameFromUrl(String url) {
        // lastIndexOf gives -1 when there is no slash, so the whole string is taken as the name.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name such as ".mp4" whole, because its dot is at position 0.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * "http://host/videos/Good Day.mp4" gives ".mp4"; a name without an extension gives "".
     */
    public static String getExtensionFromUrl(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Anything after the last dot is kept, so "a.mp4?x=1" gives ".mp4?x=1", and ".mp4" alone
        // gives "".
        return dot > 0 ? name.substring(dot) : "";
    }
}
