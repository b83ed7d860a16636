/*
 * Shows a fixed layout full-screen, with the shared toolbar titled from the privacy string and
 * showing the stored points.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.R;

/**
 * Shows the app's privacy policy.
 */
public class Free_PrivacyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_privacy);
        // The flag is set after setContentView and hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Free_Pref.toolbar(this, getResources().getString(R.string.privacy));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has started finishing the screen, so the closing screen slides out to
        // the right instead of using the default transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
