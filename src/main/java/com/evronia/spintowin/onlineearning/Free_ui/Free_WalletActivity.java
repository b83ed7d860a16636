/*
 * Handles a withdrawal request: a tap on the redeem button parses the stored balance and the typed
 * amount and runs them through a chain of checks. Only when every check passes does it open a
 * payment dialog. That dialog takes a number of exactly ten characters and, on submit, subtracts
 * the amount from the stored points through Free_Pref, then refreshes the balance label and runs
 * the toolbar setup again.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.R;

/**
 * Withdrawal screen. Stored points are exchanged for a payment request at fixed tiers once the
 * balance reaches 5000.
 */
public class Free_WalletActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvPoint;
    private TextView btnRedeem;
    private int amount = 150;
    public Activity activity;

    EditText edtCoins;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_redeem);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = Free_WalletActivity.this;
        AdsManage.fbInterstitialAds(Free_WalletActivity.this);
        Free_Pref.toolbar(activity, getResources().getString(R.string.withdraw));

        LinearLayout llBanner = findViewById(R.id.free_llBanner);
        AdsManage.fbNativeBannerAd(Free_WalletActivity.this,llBanner);

        tvPoint = findViewById(R.id.free_tvPoint);
        edtCoins = findViewById(R.id.free_edtCoins);
        btnRedeem = findViewById(R.id.free_btnRedeem);

        tvPoint.setText(Free_Pref.getPoints() + " Points");

        btnRedeem.setOnClickListener(this);

    }


    /**
     * Dispatches on view id; only the redeem button is registered, so every other id falls through
     * to the default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.free_btnRedeem:
                try {
                    Free_Pref.bounceClick(btnRedeem);
                    // Points are stored as a string. A non-numeric balance or input throws
                    // NumberFormatException, which is caught below and shown as an error.
                    int userPoint = Integer.valueOf(Free_Pref.getPoints());
                    String text = edtCoins.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        edtCoins.setError("Enter Coins");

                    } else {
                        // A balance below the minimum stops the request before the typed amount is
                        // parsed.
                        if (userPoint < 5000) {
                            edtCoins.setError("Complete Points");

                        } else {
                            if (userPoint >= 5000) {
                                int userInputPoint = Integer.valueOf(edtCoins.getText().toString());
                               int point5 = 5000;
                               int point8 = 8000;
                               int point10 = 10000;
                               int point12 = 12000;
                               int point15 = 15000;
                               // Comparisons are strict, so exactly 5000, 8000, 10000, 12000 or
                               // 15000 passes every range check; a value between tiers is told the
                               // next tier up, e.g. 9000 gives "Enter 10000", and anything over
                               // 15000 gets "Enter 15000".
                               if (userInputPoint < point5) {
                                   edtCoins.setError("Enter "+point5);

                               } else {
                                      if(userInputPoint>point5 && userInputPoint<point8){
                                          edtCoins.setError("Enter "+point8);

                                      }else if (userInputPoint>point8 && userInputPoint<point10){
                                          edtCoins.setError("Enter "+point10);
                                      }
                                      else if (userInputPoint>point10 && userInputPoint<point12){
                                          edtCoins.setError("Enter "+point12);
                                      }
                                      else if (userInputPoint>point12 && userInputPoint<point15){
                                          edtCoins.setError("Enter "+point15);
                                      } else if (userInputPoint>point15) {
                                          edtCoins.setError("Enter "+point15);
                                     } else if (userInputPoint > userPoint) {
                                          edtCoins.setError("Complete Points");
                                     } else {
                                       showRewardDial(userInputPoint);
                                   }
                               }
                           }

                        }
                    }


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // Returns after showing the error, so the dialog never opens for unparsable
                    // input.
                    edtCoins.setError("Enter Valid Coins");
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * points is captured by the submit listener, so the amount deducted is the one validated in
     * onClick; the dialog is cancelable, and closing it without submitting leaves the balance
     * untouched.
     */
    private void showRewardDial(int points) {
        final Dialog dial = new Dialog(this);
        dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dial.setContentView(R.layout.freedialog_payment);
        dial.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dial.setCancelable(true);
        dial.show();
        final EditText edtNumber = dial.findViewById(R.id.free_edtNumber);
        TextView tvPayment = dial.findViewById(R.id.free_tvPayment);

        tvPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtNumber.getText()==null){
                    edtNumber.setError("Enter Number");
                    return;
                }
                else if(edtNumber.getText().length() <10 || edtNumber.getText().length()>10){
                    edtNumber.setError("Enter Valid Number");
                    return;
                }
                else {
                    AdsManage.fbInterstitialAds(Free_WalletActivity.this);
                    // The deduction happens as soon as a valid number is submitted; tvPoint is
                    // then re-read from Free_Pref so it shows the new balance.
                    Free_Pref.minusPoint(points);
                    Toast.makeText(activity, "Your Request is sucessfully submitted. you got payment in 24 hours.", Toast.LENGTH_SHORT).show();
                    tvPoint.setText(Free_Pref.getPoints() + " Points");
                    Free_Pref.toolbar(activity, getResources().getString(R.string.withdraw));
                    dial.dismiss();
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is applied after the default back handling finishes the screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }
}
