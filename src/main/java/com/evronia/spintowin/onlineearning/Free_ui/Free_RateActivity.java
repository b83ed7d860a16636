/*
 * Shows a full-screen rating prompt with the shared toolbar. Tapping its button plays a bounce and
 * opens the store page for this app's own package name.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.R;

/**
 * Asks the user to rate the app and opens its store listing.
 */
public class Free_RateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_rate);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Free_Pref.toolbar(this, getResources().getString(R.string.rate));

        final TextView btnRate = findViewById(R.id.free_btnRate);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounce starts on the button and runs alongside the launch of the store page;
                // it does not delay it.
                Free_Pref.bounceClick(btnRate);
                // The package name is read from the running app, so a changed applicationId still
                // points at its own listing.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has started finishing the screen, so the closing screen slides out to
        // the right instead of using the default transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
