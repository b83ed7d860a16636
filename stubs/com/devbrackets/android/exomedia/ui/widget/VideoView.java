// Stand-in for the ExoMedia library's com.devbrackets.android.exomedia.ui.widget.VideoView, on the platform VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.google.android.exoplayer2.Player;

public class VideoView extends android.widget.VideoView {
    private int repeatMode = Player.REPEAT_MODE_OFF;
    private OnCompletionListener completionListener;

    public VideoView(Context context) {
        super(context);
        installCompletion();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installCompletion();
    }

    /** The platform listener restarts the clip in repeat-one mode, then tells the app's listener. */
    private void installCompletion() {
        super.setOnCompletionListener(mp -> {
            if (repeatMode == Player.REPEAT_MODE_ONE) {
                seekTo(0);
                start();
            }
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        });
    }

    public void reset() {
        stopPlayback();
    }

    public void release() {
        stopPlayback();
    }

    /** Not kept: no preview image is drawn. */
    public void setPreviewImage(Uri uri) {
    }

    /** Not kept: the platform view keeps its own behaviour on detach. */
    public void setReleaseOnDetachFromWindow(boolean release) {
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        super.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }
}
