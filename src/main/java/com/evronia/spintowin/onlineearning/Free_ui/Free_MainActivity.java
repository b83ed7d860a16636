/*
 * Home screen: a full-screen menu of tiles, each of which opens another activity, together with a
 * native ad, blinking icons and a double press of back to exit. An interstitial ad is shown only
 * on the first launch, tracked by a flag in the default SharedPreferences. The Wallet, Policy,
 * Share, Rate, Spin, Scratch and Slot tiles play Free_Pref.bounceClick and open their screens with
 * a left slide. The Watch tile opens the bottom-navigation screen with the default transition.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.R;

public class Free_MainActivity extends AppCompatActivity {
    private Activity activity;
    LinearLayout free_Policy, free_Share, free_Rate, free_Watch, free_Spin, free_Scratch, free_Wallet, free_Slot;

    ImageView img_video, img_spin, img_scratch, img_slot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "firstTime" flag reads as false, so the interstitial appears only when the
        // flag has never been stored. After that, commit writes true synchronously before setup
        // continues.
        boolean firstTime = sharedPreferences.getBoolean("firstTime", false);
        if (!firstTime) {
            AdsManage.fbInterstitialAds(Free_MainActivity.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        this.activity = this;
        Free_Pref.toolbar(activity, getResources().getString(R.string.app_name));
        LinearLayout linearLayout = findViewById(R.id.free_llNative);
        // The native ad gets the application context, while the first-launch interstitial above is
        // given the activity.
        AdsManage.fbNativeAds(getApplicationContext(), linearLayout);

        img_video = findViewById(R.id.img_video);
        img_spin = findViewById(R.id.img_spin);
        img_scratch = findViewById(R.id.img_scratch);
        img_slot = findViewById(R.id.img_slot);
        free_Policy = findViewById(R.id.free_Policy);
        free_Share = findViewById(R.id.free_Share);
        free_Rate = findViewById(R.id.free_Rate);
        free_Watch = findViewById(R.id.free_Watch);
        free_Spin = findViewById(R.id.free_Spin);
        free_Scratch = findViewById(R.id.free_Scratch);
        free_Slot = findViewById(R.id.free_Slot);
        free_Wallet = findViewById(R.id.free_Wallet);

        free_Wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Free_Pref.bounceClick(free_Wallet);
                Intent intent = new Intent(Free_MainActivity.this, Free_WalletActivity.class);

                startActivity(intent);
                // Called right after startActivity so that the slide animations apply to this
                // transition; the other tiles repeat the same pattern.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        free_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Free_Pref.bounceClick(free_Policy);
                Intent intent = new Intent(Free_MainActivity.this, Free_PrivacyActivity.class);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        free_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Free_Pref.bounceClick(free_Share);
                Intent intent = new Intent(Free_MainActivity.this, Free_ShareAppActivity.class);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        free_Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Free_Pref.bounceClick(free_Rate);
                Intent intent = new Intent(Free_MainActivity.this, Free_RateActivity.class);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        free_Watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other tiles, this one sets no custom transition and plays bounceClick
                // after starting the activity.
                Intent intent = new Intent(Free_MainActivity.this, Free_BottomNavigationActivity.class);
                startActivity(intent);

                Free_Pref.bounceClick(free_Watch);
            }
        });

        free_Spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Free_Pref.bounceClick(free_Spin);
                Intent intent = new Intent(Free_MainActivity.this, Free_SpinActivity.class);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        free_Scratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Free_Pref.bounceClick(free_Scratch);
                Intent intent = new Intent(Free_MainActivity.this, Free_ScratchCardActivity.class);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        free_Slot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Free_Pref.bounceClick(free_Slot);
                Intent intent = new Intent(Free_MainActivity.this, Free_SlotActivity.class);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });


        //Blink Animation
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blink);
        // One Animation instance is shared by all four icons, so they blink in step.
        img_video.startAnimation(animation);
        img_scratch.startAnimation(animation);
        img_spin.startAnimation(animation);
        img_slot.startAnimation(animation);

    }

    public void blink(View view) {

    }
    /**
     * Set by the first back press and cleared 2000 ms later. Only a second press inside that
     * window reaches super.onBackPressed and leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(Free_MainActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is created on the main thread, so the reset runs there. For example, a press
        // at 0 s shows the Toast, a press at 1.5 s exits, and a press at 2.5 s would show the
        // Toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;

            }
        }, 2000);


    }
}
