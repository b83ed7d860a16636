/*
 * Scratch-card game that hides a random reward of 1 to 20 points under a card. Scratching more
 * than 30% of the card credits the reward, lowers the remaining-scratch count and raises the
 * used-scratch count, both stored as strings through Free_Pref. It then shows a result dialog,
 * starts a timer from Free_AppController and draws the next reward 5 s later. When the remaining
 * count is "0" and that timer is not running, the card is replaced by a message and a Watch
 * button, which resets the count to Free_Pref.SCRATCH. Several views are held in static fields, so
 * they can be reached through the class without an instance.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.Free_widget.Free_AppController;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.Free_widget.Free_ScratchCardView;
import com.evronia.spintowin.onlineearning.R;

import java.util.Random;

public class Free_ScratchCardActivity extends AppCompatActivity {
    public TextView tvPoint, tvScratchLeft;
    public static TextView btnWatch, tvTimeLeft;
    public static LinearLayout llMessage;
    public static TextView tvMessage;
    public Activity activity;
    public static Free_ScratchCardView scratchCardView;
    /**
     * The reward for the current card. getRandomNumber sets it, tvPoint shows it, and the scratch
     * listener credits it.
     */
    public int point;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_scratch_card);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        Free_Pref.toolbar(activity, getResources().getString(R.string.scratch));
        AdsManage.fbNativeBannerAd(this, findViewById(R.id.free_llBanner));
        tvPoint = findViewById(R.id.free_tvPoint);
        scratchCardView = findViewById(R.id.free_scratchCard);
        llMessage = findViewById(R.id.llMessage);
        tvMessage = findViewById(R.id.free_tvMessage);
        btnWatch = findViewById(R.id.free_btnWatch);
        tvScratchLeft = findViewById(R.id.free_tvScratchLeft);
        tvTimeLeft = findViewById(R.id.free_tvTimeLeft);
        // Draws the first reward before any scratching, so point is set before the listener can
        // read it.
        tvPoint.setText(getRandomNumber() + " Pt");
        tvScratchLeft.setText("Scratch Left : " + Free_Pref.getScratch());
        tvTimeLeft.setText("Time Left : 00");
        if (Free_Pref.getScratch().equals("0")) {
            tvScratchLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvScratchLeft.setTextColor(getResources().getColor(R.color.white));
            // While the scratch timer runs, the card stays visible even with zero scratches left;
            // the message and button appear only when the timer is idle.
            if (!Free_AppController.isScratchTimerRunning) {
                tvMessage.setText("Please watch video ad to get more scratch.");
                scratchCardView.setVisibility(View.GONE);
                llMessage.setVisibility(View.VISIBLE);
                btnWatch.setVisibility(View.VISIBLE);
            }
        } else {
            tvScratchLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            tvScratchLeft.setTextColor(getResources().getColor(R.color.black));
        }
        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the remaining count to Free_Pref.SCRATCH whatever it was before, then
                // recolours the label and shows the card again.
                Free_Pref.editorString("scratch", Free_Pref.SCRATCH);
                tvScratchLeft.setText("Scratch Left : " + Free_Pref.getScratch());
                checkScratch();
                scratchCardView.setVisibility(View.VISIBLE);
                btnWatch.setVisibility(View.GONE);
                llMessage.setVisibility(View.GONE);
            }
        });
        scratchCardView.setOnScratchListener(new Free_ScratchCardView.OnScratchListener() {
            @Override
            public void onScratch(Free_ScratchCardView scratchCardView, float visiblePercent) {
                // The card reports its revealed fraction from 0 to 1, so 0.3 means more than 30%
                // of the card has been revealed.
                if (visiblePercent > 0.3) {
                    // Both stored counts must be integer text, or parseInt throws. For example,
                    // scratch "5" and scratchCount "2" become "4" and "3".
                    int left = Integer.parseInt(Free_Pref.getScratch()) - 1;
                    int scratch = Integer.parseInt(Free_Pref.getScratchCount()) + 1;
                    // Credits the reward that is shown now; the next reward replaces point only
                    // 5000 ms later, in the delayed task below.
                    Free_Pref.addPoint(point);
                    Free_Pref.editorString("scratch", String.valueOf(left));
                    Free_Pref.editorString("scratchCount", String.valueOf(scratch));
                    tvScratchLeft.setText("Scratch Left : " + Free_Pref.getScratch());
                    // Rebuilds the toolbar after the point change, using the same call as
                    // onCreate.
                    Free_Pref.toolbar(activity, getResources().getString(R.string.scratch));
                    checkScratch();
                    dialogScratch(activity, "Congratulations", "You got " + point + " points!");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvPoint.setText(getRandomNumber() + " Pt");
                        }
                    }, 5000);
                    // Starts the timer that Free_AppController.timerScratch() returns after every
                    // award; onCreate reads its running flag to decide whether to hide the card.
                    Free_AppController.timerScratch().start();
                }
            }
        });
    }

    public void dialogScratch(Activity activity, String title, String message) {
        // Any exception while building or showing the dialog is caught and printed, so a failed
        // dialog does not end the scratch flow.
        try {
            Free_Pref.musicPlayer(R.raw.dialog);
            final View view = LayoutInflater.from(activity).inflate(
                    R.layout.freedialog_result, activity.findViewById(android.R.id.content), false);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            final AlertDialog create = builder.create();
            // The dialog cannot be cancelled, so only the OK button closes it, and that button
            // then shows an interstitial ad.
            create.setCancelable(false);
            create.show();

            TextView tvTitle = view.findViewById(R.id.free_tvTitle);
            TextView tvDescription = view.findViewById(R.id.tvDescription);
            final TextView button = view.findViewById(R.id.free_btnOk);
            tvTitle.setText(title);
            tvDescription.setText(message);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Free_Pref.bounceClick(button);
                    create.dismiss();
                    AdsManage.fbInterstitialAds(Free_ScratchCardActivity.this);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same colours as onCreate: a red background with white text at "0", and white
     * with black otherwise. It runs after each change to the count.
     */
    public void checkScratch() {
        try {
            if (Free_Pref.getScratch().equals("0")) {
                tvScratchLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                tvScratchLeft.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvScratchLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                tvScratchLeft.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getRandomNumber() {
        final Random rand = new Random();
        // nextInt(20) returns 0 to 19, and adding 1 gives 1 to 20. For example, 0 becomes 1 and 19
        // becomes 20.
        point = rand.nextInt(20) + 1;
        return String.valueOf(point);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides to the right when leaving, the reverse of the left slide Free_MainActivity uses
        // to open this screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
