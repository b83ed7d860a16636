/*
 * Runs the lucky-spinner screen, where a tap on the spin button does one of three things: it
 * refuses while the time-left text is not at zero, offers an ad to refill spins when none are
 * left, or rotates the wheel image to a random angle over 7 seconds. When the rotation ends, the
 * landing angle is mapped through getSector to a 1–12 point value. The points and the stored spin
 * counters are written through Free_Pref, and a result dialog, confetti and a timer from
 * Free_AppController follow. rewardType carries the refill request from the out-of-spin dialog to
 * the ad listener. isRunning keeps the back button inert while the wheel turns.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.Free_widget.Free_AppController;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.R;

import java.util.Random;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class Free_SpinActivity extends AppCompatActivity {

    /**
     * Each of the 12 sectors spans 30°, so this is 15°. getSector offsets its boundaries by it, so
     * every label is centred on a multiple of 30°: "02" on 30°, and "01" on 0/360°.
     */
    private static final float HALF_SECTOR = 360f / 12 / 2;
    public static final Random RANDOM = new Random();
    public ImageView imgWheel;
    public TextView tvSpinLeft, btnSpin;
    /**
     * Static, and read as text by the spin button: a spin is only allowed while it reads exactly
     * "Time Left : 00".
     */
    public static TextView tvTimeLeft;
    public Activity activity;
    public Intent intent;
    /**
     * degree holds the target angle of the last spin, in the range 7000–7359. degreeOld is where
     * the current spin starts, reduced mod 360 so it matches where the fill-after left the wheel.
     */
    public int degree = 0, degreeOld = 0;
    /**
     * Set for the length of the rotation; onBackPressed checks it.
     */
    public boolean isRunning = false;
    /**
     * The wheel's sector labels, in the order of getSector's ranges.
     */
    private static final String[] sectors = new String[]{"02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01"};
    /**
     * Set to "getSpin" before the ad is requested and consumed when the interstitial is dismissed.
     */
    public String rewardType = "";
    public KonfettiView konfettiView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_play_spin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        Free_Pref.toolbar(activity, getResources().getString(R.string.luckySpinner));
        AdsManage.fbNativeBannerAd(Free_SpinActivity.this, findViewById(R.id.free_llBanner));

        konfettiView = findViewById(R.id.free_konfettiView);
        imgWheel = findViewById(R.id.free_imgWheel);
        btnSpin = findViewById(R.id.free_btnSpin);
        tvSpinLeft = findViewById(R.id.free_tvSpinLeft);
        tvTimeLeft = findViewById(R.id.free_tvTimeLeft);

        tvSpinLeft.setText("Spin Left : " + Free_Pref.getSpin());
        tvTimeLeft.setText("Time Left : 00");
        // The spin-left badge turns red with white text when the stored count is "0", and white
        // with black text otherwise.
        if (Free_Pref.getSpin().equals("0")) {
            tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvSpinLeft.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            tvSpinLeft.setTextColor(getResources().getColor(R.color.black));
        }

        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Free_Pref.bounceClick(btnSpin);
                // This check comes before the zero-spin check, so the wait message wins even when
                // no spins are left.
                if (!tvTimeLeft.getText().toString().matches("Time Left : 00")) {
                    Free_Pref.dialogCommon(activity, "Wait", "Please wait until 15 seconds to finish.");
                } else if (Free_Pref.getSpin().equals("0")) {
                    final View v = LayoutInflater.from(activity).inflate(R.layout.freedial_outofspin, activity.findViewById(android.R.id.content), false);
                    AlertDialog.Builder b = new AlertDialog.Builder(activity);
                    b.setView(v);
                    AlertDialog d = b.create();
                    d.setCancelable(false);
                    d.show();

                    TextView btnWatch = v.findViewById(R.id.free_btnWatch);
                    TextView btnLater = v.findViewById(R.id.free_btnLetter);
                    btnWatch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                            // The refill happens later, in onInterstitialDismissed, and only if an
                            // ad was actually shown and closed.
                            rewardType = "getSpin";
                            fbInterstitialAds(Free_SpinActivity.this);
                        }
                    });
                    btnLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                        }
                    });
                } else {
                    // Disabled for the 7 s animation and re-enabled at the end of onAnimationEnd,
                    // so spins cannot overlap.
                    btnSpin.setEnabled(false);

                    // If the previous target was 7123, the wheel rests at 7123 % 360 = 283°, so
                    // the new animation starts there.
                    degreeOld = degree % 360;
                    // 7000 equals 19 full turns plus 160°, so each spin turns forward at least 19
                    // turns before landing on a random angle.
                    degree = RANDOM.nextInt(360) + 7000;

                    RotateAnimation rotateAnim = new RotateAnimation(degreeOld, degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setDuration(7000);
                    // Without fill-after the wheel would snap back to 0°, and the next degreeOld
                    // would no longer match what is on screen.
                    rotateAnim.setFillAfter(true);
                    rotateAnim.setInterpolator(new DecelerateInterpolator());
                    rotateAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            isRunning = true;
                            Free_Pref.musicPlayer(R.raw.spin_wheel);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            AdsManage.fbInterstitialAds(Free_SpinActivity.this);
                            // Used when getSector returns null, which happens for arguments 1–14:
                            // Integer.parseInt(null) then throws NumberFormatException, so those
                            // angles pay 1 point.
                            int sector = 1;
                            try {
                                // With degree 7123 the argument is 360 − 283 = 77, which falls in
                                // [75,105), giving "04" and 4 points. When degree % 360 is 0, the
                                // argument is 360, which lands in "01"'s [345,375) range.
                                sector = Integer.parseInt(getSector((360 - degree % 360)));
                            } catch (NumberFormatException e) {
                            }
                            // The counters are kept as strings, so each is parsed, shifted by one
                            // and written back. A non-numeric stored value would throw here.
                            String spinMinus = String.valueOf((Integer.parseInt(Free_Pref.getSpin())) - 1);
                            String spinCount = String.valueOf((Integer.parseInt(Free_Pref.getSpinCount())) + 1);
                            Free_Pref.addPoint(sector);
                            Free_Pref.editorString("spin", spinMinus);
                            Free_Pref.editorString("spinCount", spinCount);

                            // Redraws the toolbar after the point change.
                            Free_Pref.toolbar(activity, getResources().getString(R.string.luckySpinner));
                            tvSpinLeft.setText("Spin Left : " + Free_Pref.getSpin());
                            // Only the red style is applied here, because a spin can only lower
                            // the count.
                            if (Free_Pref.getSpin().equals("0")) {
                                tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                                tvSpinLeft.setTextColor(getResources().getColor(R.color.white));
                            }
                            dialogSpin(sector);

                            konfettiView.build()
                                    .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE, Color.CYAN, Color.GRAY)
                                    .setDirection(0.0, 359.0)
                                    .setSpeed(1f, 5f)
                                    .setFadeOutEnabled(true)
                                    .setTimeToLive(2000L)
                                    .addShapes(Shape.RECT, Shape.CIRCLE)
                                    .addSizes(new Size(12, 5f))
                                    .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                                    .streamFor(300, 5000L);

                            // Starts the cooldown that the spin button checks through tvTimeLeft's
                            // text before allowing another spin.
                            Free_AppController.timerSpin().start();
                            isRunning = false;
                            btnSpin.setEnabled(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    imgWheel.startAnimation(rotateAnim);
                }
            }
        });

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the toolbar is redrawn after returning from other screens.
        try {
            Free_Pref.toolbar(activity, getResources().getString(R.string.luckySpinner));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the sector label for the given wheel angle, or null if the angle falls before the first sector.
     */
    public String getSector(final int degrees) {
        // Sector i covers [15·(2i+1), 15·(2i+3)): i = 0 is [15,45) and i = 11 is [345,375). Inputs
        // below 15 match nothing.
        int i = 0;
        String text = null;
        do {
            int start = (int) (HALF_SECTOR * (2 * i + 1));
            int end = (int) (HALF_SECTOR * (2 * i + 3));
            if (degrees >= start && degrees < end) {
                try {
                    text = sectors[i];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            i++;
        } while (text == null && i < sectors.length);
        return text;
    }

    /**
     * Shows a non-cancelable dialog with the points just won; exceptions while building it are
     * only printed.
     */
    public void dialogSpin(int sector) {
        try {
            Free_Pref.musicPlayer(R.raw.dialog);
            final View v = LayoutInflater.from(activity).inflate(R.layout.freedialog_result, activity.findViewById(android.R.id.content), false);
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            b.setView(v);
            AlertDialog d = b.create();
            d.setCancelable(false);
            d.show();

            TextView tvTitle = v.findViewById(R.id.free_tvTitle);
            TextView tvDescription = v.findViewById(R.id.tvDescription);
            TextView btnOk = v.findViewById(R.id.free_btnOk);

            tvTitle.setText("Congratulations");
            tvDescription.setText("You got " + sector + " points!");
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Free_Pref.bounceClick(btnOk);
                    d.dismiss();
                    // Counts confirmations of the result dialog.
                    Free_Pref.AD_SETTINGS++;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the wheel is turning. Once it stops, the screen closes
        // with a slide-out transition.
        if (!isRunning) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /*----------------------------------- Call Facebook Ads --------------------------------------*/
    public void fbInterstitialAds(Activity activity) {
        // Builds a new interstitial on each call and shows it as soon as it loads. Any reward
        // depends on rewardType and is granted only in onInterstitialDismissed, so a load error
        // grants nothing.
        InterstitialAd mFbInterstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (rewardType.equals("getSpin")) {
                    // Resets the stored spin count to Free_Pref.SPIN and restores the badge's
                    // white style.
                    Free_Pref.editorString("spin", Free_Pref.SPIN);
                    tvSpinLeft.setText("Spin Left : " + Free_Pref.getSpin());
                    tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvSpinLeft.setTextColor(getResources().getColor(R.color.black));
                }
                if (rewardType.equals("getReward")) {
                    Free_Pref.addPoint(10);
                    Free_Pref.toolbar(activity, getResources().getString(R.string.luckySpinner));
                }
                // Cleared after any dismissal, so a later interstitial does not grant the reward
                // again.
                rewardType = "";
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (mFbInterstitialAd.isAdLoaded() && mFbInterstitialAd != null) {
                    // Shown immediately on load, with no separate display step.
                    mFbInterstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // The listener is attached before loadAd, so the load callback can show the ad.
        mFbInterstitialAd.setAdListener(interstitialAdListener);
        // load the ad
        mFbInterstitialAd.loadAd();
    }

    /*---------------------------------------------------------------------------------------------*/
}
