/*
 * Plays a video full screen with the ExoMedia VideoView, taking its location from the "video_path"
 * intent extra, and starts it again each time it finishes so it loops until the user leaves. The
 * back icon and the system back key both leave the screen the same way.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.evronia.spintowin.onlineearning.R;

public class Free_DownloadPlayActivity extends AppCompatActivity {
    ImageView ivBack;
    VideoView videoView;
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_download_play);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The caller must supply this extra, because Uri.parse below needs a non-null string.
        videoPath = getIntent().getStringExtra("video_path");
        ivBack = findViewById(R.id.free_ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoView = findViewById(R.id.free_videoView);
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();
        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Setting the same URI again and starting it restarts playback from the beginning
                // after each completion.
                videoView.setVideoURI(Uri.parse(videoPath));
                videoView.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
