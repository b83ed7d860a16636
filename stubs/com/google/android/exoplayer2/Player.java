// Stand-in for ExoPlayer's com.google.android.exoplayer2.Player: only the repeat-mode constants.
package com.google.android.exoplayer2;

public interface Player {
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
}
