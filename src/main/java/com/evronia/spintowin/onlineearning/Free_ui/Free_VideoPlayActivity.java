/*
 * Plays one remote video given by intent extras, and credits the user with points once a 15-second
 * countdown, started when the player is prepared, runs out. The countdown label doubles as state:
 * onBackPressed reads its "Done!" text to choose between leaving at once and asking through the
 * exit dialog. The same video can be saved into a folder named after the app on external storage.
 * Each share button sends that saved file, so sharing works only after a download has finished
 * there. Leaving through the dialog's Close button or onDestroy releases the player and cancels
 * the timer; a back press after "Done!" cancels the timer and finishes.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.R;
import com.google.android.exoplayer2.Player;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class Free_VideoPlayActivity extends AppCompatActivity {


    /**
     * Built with eight spans, so an item takes either half a row (4) or a whole row (8); the
     * lookup set below decides which.
     */
    private GridLayoutManager gridLayoutManager;

    public VideoView videoView;
    public CountDownTimer countDownTimer;
    public ProgressBar pbDownload,pbCount;
    /**
     * Set true on the first countdown tick and never cleared, so it records only that the timer
     * has started; the cancel calls it guards do nothing harmful once the timer has finished.
     */
    public boolean isRunning;
    public String videoExtension, videoUrl, videoName;
    public LinearLayout llDownloadProgress;

    public RelativeLayout rlTimeCount;
    public TextView tvTimeCount, tvPercentage;
    public ImageView ivDownload;
    CardView cvVideoPlayer;
    public Activity activity;
    private String thumbUrl;
    ImageView ivWhatsapp,ivFacebook,ivInstagram,ivMore;
    private Dialog dialog;
    /**
     * Subject and text extras attached to the share intents alongside the video file.
     */
    public String subject = "Daily Cash Maker";
    public String text = "Earn Money Online  (1 Video - RS.25) :- India's Number #01 Pay App  which gives you the highest amount of money, just watching video And get Rupee (1 Video - Rs.25). Download the app now from below link...\n" + "https://play.google.com/store/apps/details?id=com.evronia.spintowin.onlineearning";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_video_play);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        activity = Free_VideoPlayActivity.this;
        String extra = getIntent().getStringExtra("videoUrl");
        // Spaces are escaped only in the copies handed to Uri.parse; the name and extension below
        // are taken from the unescaped extra.
        videoUrl = extra.replaceAll(" ", "%20");
        thumbUrl = getIntent().getStringExtra("thumbUrl").replaceAll(" ", "%20");

        videoName = Free_Pref.getVideoNameFromUrl(extra);
        videoExtension = Free_Pref.getExtensionFromUrl(extra);


        // Looked up through activity, which was assigned just above; tvPointVideoPlay is the
        // toolbar label refreshed again when the reward is credited.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView textView = findViewById(R.id.free_tvTitle);
       tvPointVideoPlay= toolbar.findViewById(R.id.free_tvPointVideoPlay);

        textView.setText(videoName);
        tvPointVideoPlay.setText(Free_Pref.getPoints() + " Pt");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        LinearLayout linearLayout = findViewById(R.id.free_llNative);
        AdsManage.fbNativeAds(getApplicationContext(), linearLayout);

        cvVideoPlayer = findViewById(R.id.free_llVideoPlayer);

        videoView = findViewById(R.id.free_videoView);
        rlTimeCount = findViewById(R.id.free_rlTimeCount);
        pbCount = findViewById(R.id.free_pbCount);
        tvTimeCount = findViewById(R.id.free_tvTimeCount);
        ivDownload = findViewById(R.id.free_Download);
        ivWhatsapp = findViewById(R.id.free_Whatsapp);
        ivFacebook = findViewById(R.id.free_Facebook);
        ivInstagram = findViewById(R.id.free_Instagram);
        ivMore = findViewById(R.id.free_More);

        llDownloadProgress = findViewById(R.id.free_llDownloadProgress);
        pbDownload = findViewById(R.id.blue_pbDownload);
        tvPercentage = findViewById(R.id.tvPercentage);




        // Any earlier playback state is stopped and cleared before the new source is loaded, with
        // the thumbnail shown as a preview until playback starts.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        videoView.reset();
        // The player is not released when its view detaches. It is released through the Close
        // button of the exit dialog, and in onDestroy.
        videoView.setReleaseOnDetachFromWindow(false);
        videoView.setPreviewImage(Uri.parse(thumbUrl));
        videoView.setVideoURI(Uri.parse(videoUrl));
        // Repeat mode one loops the same video for as long as the user stays.
        videoView.setRepeatMode(Player.REPEAT_MODE_ONE);

        // Fifteen seconds in one-second ticks; pbCount's max is set to 15 in onPrepared, so each
        // tick's remaining seconds map directly onto the bar.
        countDownTimer = new CountDownTimer(15000L, 1000) {

            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into whole minutes and leftover seconds, e.g. 14000 ms
                // gives 0 minutes and 14 - 0 = 14 seconds, shown as "00:14".
                tvTimeCount.setText("Wait " + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                        ) + " Minute for Get Credit Point");

                // The bar counts down from about 15 at the start to 1 at the last tick, and
                // onFinish sets it to 0.
                pbCount.setProgress((int) (millisUntilFinished / 1000));
                isRunning = true;
            }

            public void onFinish() {
                // This exact text is what onBackPressed compares against to know the reward was
                // granted, so both strings must change together.
                tvTimeCount.setText("Done!");
                pbCount.setProgress(0);

                // The count is stored as a string, so it is parsed, incremented and written back,
                // e.g. "4" becomes "5"; VIDEO_POINT is likewise a string parsed before it is
                // added.
                int videoCount = Integer.parseInt(Free_Pref.getVideoCount()) + 1;
                Free_Pref.addPoint(Integer.parseInt(Free_Pref.VIDEO_POINT));
                Free_Pref.editorString("videoCount", String.valueOf(videoCount));
                tvPointVideoPlay.setText(Free_Pref.getPoints() + " Pt");
                rlTimeCount.setVisibility(View.GONE);
                Toasty.success(activity, Free_Pref.VIDEO_POINT + " points credited to your wallet.", Toast.LENGTH_SHORT, true).show();
            }
        };

        // Playback, the countdown overlay and the timer all start here rather than in onCreate, so
        // buffering time does not count toward the 15 seconds.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {

                videoView.start();
                rlTimeCount.setVisibility(View.VISIBLE);
                // Progress drawable, secondary progress and max are set each time the player is
                // prepared, before the timer starts.
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_download_progress);
                pbCount.setProgress(0);
                pbCount.setSecondaryProgress(100);
                pbCount.setMax(15);
                pbCount.setProgressDrawable(drawable);

                countDownTimer.start();
            }
        });

        // Folder named after the app string at the root of external storage; downloadFile's
        // PRDownloader call writes to the same path, which is why the existence checks below find
        // the downloaded file.
        final File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/" + getResources().getString(R.string.app_name));

        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Computed once and captured by every listener; each share handler re-checks the file at
        // click time, so a download that finishes later is picked up, while the download icon's
        // visibility is decided only here and by the download callbacks.
        final String downloadpath = directory + "/" + videoName + videoExtension;
        if (new File(downloadpath).exists()) {
            ivDownload.setVisibility(View.GONE);
        } else {
            ivDownload.setVisibility(View.VISIBLE);
        }

        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasty.info(activity.getApplicationContext(), "Downloading started.", Toast.LENGTH_SHORT, true).show();
                downloadFile(videoUrl, videoName + videoExtension);

            }
        });

        ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards run in order: the file must exist first, then the target app must be
                // installed; otherwise a toast is shown and nothing is sent.
                if (!(new File(downloadpath).exists())) {
                    Toast.makeText(Free_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!isPackageExisted("com.whatsapp")) {
                    Toasty.error(activity, "Please install Whatsapp.", Toast.LENGTH_SHORT, true).show();
                    return;
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Setting the package limits the chooser to that one app.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(downloadpath)));
                startActivity(Intent.createChooser(shareIntent, "Share Video!"));

            }
        });
        ivFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(new File(downloadpath).exists())) {
                    Toast.makeText(Free_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!isPackageExisted("com.facebook.katana")) {
                    Toasty.error(activity, "Please install Facebook.", Toast.LENGTH_SHORT, true).show();
                    return;
                }

                Uri videoUri = Uri.fromFile(new File(downloadpath));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.setPackage("com.facebook.katana");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                // With no chooser here, startActivity opens the pinned package directly with the
                // video, subject and text extras.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                activity.startActivity(shareIntent);

            }
        });
        ivInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(new File(downloadpath).exists())) {
                    Toast.makeText(Free_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!isPackageExisted("com.instagram.android")) {
                    Toasty.error(activity, "Please install Instagram.", Toast.LENGTH_SHORT, true).show();
                    return;
                }

                Uri videoUri = Uri.fromFile(new File(downloadpath));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.setPackage("com.instagram.android");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                activity.startActivity(shareIntent);
            }


        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(new File(downloadpath).exists())) {
                    Toast.makeText(Free_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                    return;
                }

                Uri videoUri = Uri.fromFile(new File(downloadpath));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
            }

        });
        gridLayoutManager = new GridLayoutManager(activity, 8);

        // every seventh item spans the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // For example positions 0 to 5 pair up two per row at span 4, position 6 takes all
                // 8, then 7 to 12 pair up again and 13 takes a full row.
                if (position % 7 == 6) {
                    return 8;
                } else {
                    return 4;
                }

            }
        });
    }

    /**
     * Starts two independent downloads of the same URL: the system DownloadManager, with no
     * destination set, so it uses its default location and posts a completion notification; and
     * PRDownloader, which writes fileName into the app folder and drives this screen's progress
     * views. Only the PRDownloader copy is at the path the share buttons check.
     */
    public void downloadFile(String url, String fileName) {

        try {
            DownloadManager downloadmanager = (DownloadManager) activity.getSystemService(
                    Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(url));

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            downloadmanager.enqueue(request);

            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/" + getResources().getString(R.string.app_name));
            PRDownloader.download(url, file.getAbsolutePath(), fileName).build().setOnStartOrResumeListener(new OnStartOrResumeListener() {

                        @Override
                        public void onStartOrResume() {
                            // Hides the download icon so it cannot be tapped again while a
                            // download runs, and resets the bar to a 0–100 scale.
                            ivDownload.setVisibility(View.GONE);
                            llDownloadProgress.setVisibility(View.VISIBLE);

                            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_dprogress);
                            pbDownload.setProgress(0);
                            pbDownload.setSecondaryProgress(100);
                            pbDownload.setMax(100);
                            pbDownload.setProgressDrawable(drawable);
                        }
                    }).setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    }).setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {

                            // Multiplies before dividing so the integer result is a whole
                            // percentage, e.g. 512000 of 2048000 bytes gives 51200000 / 2048000 =
                            // 25.
                            int progressPer = (int) (progress.currentBytes * 100 / progress.totalBytes);
                            pbDownload.setProgress(progressPer);
                            tvPercentage.setText(progressPer + "%");

                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {

                            // The icon stays hidden on success because the file now exists; on
                            // error it is shown again so the user can retry.
                            AdsManage.fbInterstitialAds(Free_VideoPlayActivity.this);
                            llDownloadProgress.setVisibility(View.GONE);
                            Toasty.success(activity.getApplicationContext(), "Download Completed.", Toast.LENGTH_SHORT, true).show();
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            ivDownload.setVisibility(View.VISIBLE);
                            llDownloadProgress.setVisibility(View.GONE);
                            Toasty.error(activity.getApplicationContext(), "Download failed.", Toast.LENGTH_SHORT, true).show();
                        }
                    });
        } catch (Resources.NotFoundException e) {
            // Only a missing resource from getString or getDrawable is caught; any other exception
            // propagates to the click handler.
            e.printStackTrace();
        }


    }


    /**
     * Returns true when the package manager knows the package; getPackageInfo throws
     * NameNotFoundException for an unknown name, which is mapped to false.
     */
    public boolean isPackageExisted(String packageName) {

        PackageManager manager = activity.getPackageManager();
        try {
            manager.getPackageInfo(packageName,
                    PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
        return true;

    }

    public TextView tvPointVideoPlay;

    /**
     * Pauses only: the player is kept so playback can continue, and the countdown is not paused.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Each back press requests an interstitial and pauses the video. Until the countdown has shown
     * "Done!", back opens the exit dialog instead of leaving, and the timer is not paused, so it
     * keeps counting while the dialog is up.
     */
    @Override
    public void onBackPressed() {
        AdsManage.fbInterstitialAds(Free_VideoPlayActivity.this);
        videoView.pause();
        String s1 = tvTimeCount.getText().toString();

        if (!"Done!".equals(s1)) {
            onExitDialog();
        } else {
            if (isRunning) {
                countDownTimer.cancel();
            }
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }

    }

    /**
     * Releases the player and cancels the timer so no tick or onFinish touches views after the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.release();
        if (isRunning) {
            countDownTimer.cancel();
        }
    }

    /**
     * The dialog is non-cancelable, so back or an outside tap cannot dismiss it and the user must
     * pick Continue or Close.
     */
    public void onExitDialog() {
        try {

            // Inflating against the content view gives the layout its params without attaching it
            // there; the dialog builder then takes the view.
            View view = LayoutInflater.from(this).inflate(R.layout.freedial_resumevideo,
                    findViewById(android.R.id.content), false);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            // A transparent window background lets the layout's own shape show.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog.show();


            TextView btnContinue = view.findViewById(R.id.free_btnContinue);
            TextView btnClose = view.findViewById(R.id.free_btnCloseVideo);


            // Continue only closes the dialog; the video stays paused from onBackPressed.
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Free_Pref.bounceClick(btnContinue);
                    alertDialog.dismiss();

                }
            });

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Free_Pref.bounceClick(btnClose);
                    // Close releases the player and cancels the timer before finishing, so no
                    // reward is credited for a video left early.
                    videoView.release();
                    alertDialog.dismiss();

                    if (isRunning) {
                        countDownTimer.cancel();
                    }
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);


                }
            });


        } catch (Exception e) {
            // A failure while building the dialog is only logged, leaving the screen open with the
            // video paused.
            e.printStackTrace();
        }
    }
}
