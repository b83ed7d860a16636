/*
 * Shows an invite screen with a native banner ad and one button that opens the system share
 * chooser with a fixed plain-text invite message. onCreate sets up the layout, fullscreen window,
 * toolbar and banner, then wires the button. Each tap plays a bounce effect, passes an empty
 * permission list to the permission helper and, in onGranted, builds and launches an ACTION_SEND
 * intent. Back navigation ends with a slide-out animation.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.R;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

public class Free_ShareAppActivity extends AppCompatActivity {

    public Activity activity;
    public  TextView btnInviteFriend;
    /**
     * Rebuilt on every grant, so it holds only the most recent share intent.
     */
    public Intent intent;
    /**
     * Constant message sent as EXTRA_TEXT; the asterisks around words are kept as literal
     * characters in the shared text.
     */
    public static final String text = "\uD83E\uDD11 *Hi,* *get* *100* *Rs* *Paytm* *cash.*\n"+"*Why* *not* *take* *15* *seconds* *to* *get* *it?*\n"+"\uD83D" +
            "\uDC47\uD83D\uDCB0\uD83D\uDCB0 *click* *here* *to* *get* \uD83D\uDCB0\uD83D\uDCB0\uD83D\uDC47\n"+"\uD83D\uDC49 https://play.google.com/store/apps/details?id=com.evronia.spintowin.onlineearning"+" \u2B07";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_share_app);
        // Applied after setContentView, so the status bar is hidden for this window while the
        // screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = Free_ShareAppActivity.this;

        Free_Pref.toolbar(activity,getResources().getString(R.string.inviteFriends));

        btnInviteFriend = findViewById(R.id.free_btnInviteFriend);

        LinearLayout llBanner = findViewById(R.id.free_llBanner);
        AdsManage.fbNativeBannerAd(Free_ShareAppActivity.this,llBanner);


        btnInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Free_Pref.bounceClick(btnInviteFriend);

                // Plain text needs no permission, so none is asked for and onGranted runs at once.
                Permissions.check(activity, new String[]{},
                        "storage permissions are required because...", new Permissions.Options()
                                .setSettingsDialogTitle("Warning!")
                                .setRationaleDialogTitle("Info"), new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                // The chooser wraps a new intent each time, so the user picks a
                                // target app on every tap; the subject comes from the app_name
                                // resource.
                                intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                intent.putExtra(Intent.EXTRA_TEXT, text);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(Intent.createChooser(intent, "Share with..."));
                            }
                        });
            }
    });

}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

}
