package com.evronia.spintowin.onlineearning.Free_ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evronia.spintowin.onlineearning.R;

public class Free_SplashActivity extends AppCompatActivity {
    /**
     * Requested together on first launch. Request code 257 is passed to requestPermissions below.
     */
    String[] PERMISSIONS_LIST = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
    /**
     * Holds the delayed start of the main screen, so that onDestroy can drop it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //First to check Whether the permission is granted or not
        if (!hasPermissions(this, PERMISSIONS_LIST)) {
            // Asynchronous. The splash timer below still runs whether or not the user answers.
            ActivityCompat.requestPermissions(this, PERMISSIONS_LIST, 257);
        }

        //HANDLER TO STOP THE SPLASH SCREEN AFTER A CERTAIN TIME TO MOVE TO THE MAIN SCREEN
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 5000 ms the main screen opens and the splash finishes, regardless of the
                // permission outcome.
                startActivity(new Intent(Free_SplashActivity.this, Free_MainActivity.class));
                finish();
            }
        }, 5000);
    }

    /**
     * A splash left before its 5000 ms opens nothing afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean hasPermissions(Context context, String... perms) {
        // Below Android M, permissions are granted at install, so this returns true. A null
        // context or list also returns true.
        if (VERSION.SDK_INT >= VERSION_CODES.M && context != null && perms != null) {
            for (String perm : perms) {
                if (ActivityCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
