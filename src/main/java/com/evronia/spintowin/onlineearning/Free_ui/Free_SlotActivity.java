/*
 * Runs a three-reel slot machine that uses up stored spins and awards points. onCreate reads the
 * remaining slot count from Free_Pref, tints the counter, and sets up three cyclic, user-disabled
 * wheels with their own image adapters. The spin button checks the wait label and the slot count,
 * then scrolls all three wheels. Only the third wheel has the scroll listener, so its stop
 * triggers scoring from all three current items, the win timer, a result dialog and the update of
 * the stored slot and slotCount strings. wheelScrolled blocks back navigation while that wheel is
 * moving.
 */
package com.evronia.spintowin.onlineearning.Free_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.spintowin.onlineearning.Free_adapter.Free_AbstractEarnWheelAdapter;
import com.evronia.spintowin.onlineearning.Free_utils.AdsManage;
import com.evronia.spintowin.onlineearning.Free_widget.Free_AppController;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.evronia.spintowin.onlineearning.Free_widget.Free_WheelView;
import com.evronia.spintowin.onlineearning.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class Free_SlotActivity extends AppCompatActivity  {
    public Activity activity;

    private KonfettiView konfettiView;
    /**
     * Static, so the label can be reached without an instance; the spin button treats any text
     * other than the idle "Time Left : 00" as an unfinished wait.
     */
    public  static TextView tvTimeLeft;
    public TextView tvSlotLeft, btnSpin;

    private Free_WheelView.OnWheelChangedListener changedListener = new Free_WheelView.OnWheelChangedListener() {
        public void onChanged(Free_WheelView wheel, int oldValue, int newValue) { }
    };
    public String rewardType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeactivity_slot_machine);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = Free_SlotActivity.this;
        Free_Pref.toolbar(activity,getResources().getString(R.string.slotMachine));

        LinearLayout llBanner = findViewById(R.id.free_llBanner);
        AdsManage.fbNativeBannerAd(Free_SlotActivity.this,llBanner);
        tvSlotLeft = findViewById(R.id.free_tvSlotLeft);
        tvTimeLeft = findViewById(R.id.free_tvTimeLeft);
        btnSpin = findViewById(R.id.free_btnSpin);
        konfettiView = findViewById(R.id.free_konfettiView);

        //Slot
        tvSlotLeft.setText("Slot Left : " + Free_Pref.getSlot());
        // Starts with the exact idle text the spin button compares against, so a freshly opened
        // screen allows a spin.
        tvTimeLeft.setText("Time Left : 00");

        // The slot count is stored as a string, so zero is detected by comparing with "0"; red
        // marks no spins left, white the normal state.
        if(Free_Pref.getSlot().equals("0")){
            tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvSlotLeft.setTextColor(getResources().getColor(R.color.white));
        }else{
            tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            tvSlotLeft.setTextColor(getResources().getColor(R.color.black));
        }


        // Each wheel gets its own adapter instance and therefore its own loaded bitmaps.
        initWheel(R.id.free_wheelView1);
        initWheel(R.id.free_wheelView2);
        initWheel(R.id.free_wheelView3);

        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches treats the label as a regex, but the pattern holds only letters, spaces,
                // a colon and digits, so it behaves like exact equality.
                if(!tvTimeLeft.getText().toString().matches("Time Left : 00")){
                    Free_Pref.dialogCommon(activity,"Wait","Please wait until 15 seconds to finish.");
                }else {
                    if(Free_Pref.getSlot().equals("0")){

                        // With no slots left, a non-cancelable dialog opens; Watch writes
                        // Free_Pref.SPIN into the "slot" key and resets the counter colours, while
                        // Later only closes it.
                        View layoutOutOfSpin = LayoutInflater.from(activity).inflate(R.layout.freedial_outofspin, activity.findViewById(android.R.id.content), false);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(layoutOutOfSpin);
                        final AlertDialog create = builder.create();
                        create.setCancelable(false);
                        create.show();
                        final TextView btnWatch = layoutOutOfSpin.findViewById(R.id.free_btnWatch);
                        final TextView btnLater = layoutOutOfSpin.findViewById(R.id.free_btnLetter);

                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                create.dismiss();
                                rewardType = "getSpin";
                                Free_Pref.editorString("slot", Free_Pref.SPIN);
                                tvSlotLeft.setText("Slot Left : " + Free_Pref.getSlot());
                                tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                tvSlotLeft.setTextColor(getResources().getColor(R.color.black));
                            }
                        });

                        btnLater.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                create.dismiss();
                            }
                        });
                    }else {
                        // Stays disabled until the third wheel's onScrollingFinished re-enables
                        // it, so a new spin cannot start while one is running.
                        btnSpin.setEnabled(false);
                        mixWheel(R.id.free_wheelView1);
                        mixWheel(R.id.free_wheelView2);
                        mixWheel(R.id.free_wheelView3);
                    }
                }
            }
        });
    }

    /**
     * The toolbar is rebuilt on every resume, not only in onCreate.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        Free_Pref.toolbar(activity,getResources().getString(R.string.slotMachine));

    }

    /**
     * Streams 300 particles per second for 5 seconds from a strip 50 px beyond each side edge and
     * 50 px above the top, each living 2 seconds.
     */
    public  void winAnimation(){
        Size size = new Size(12,  5f);
        konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA,Color.RED,Color.BLUE,Color.CYAN,Color.GRAY)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(size)
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 5000L);
    }

    /**
     * Plays the dialog sound and shows a non-cancelable result dialog; OK dismisses it and
     * requests an interstitial ad. Any exception while inflating or showing is printed and no
     * dialog appears.
     */
    public void dialogSlot(final Activity mActivity, String title, String description) {
        try {
            Free_Pref.musicPlayer(R.raw.dialog);
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            View subView = inflater.inflate(R.layout.freedialog_result, mActivity.findViewById(android.R.id.content), false);
            final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setView(subView);
            final AlertDialog create = builder.create();
            create.setCancelable(false);
            create.show();
            TextView tvTitle = subView.findViewById(R.id.free_tvTitle);
            TextView tvDescription = subView.findViewById(R.id.tvDescription);
            final TextView btnOk = subView.findViewById(R.id.free_btnOk);

            tvTitle.setText(title);
            tvDescription.setText(description);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Free_Pref.bounceClick(btnOk);
                    create.dismiss();

                    AdsManage.fbInterstitialAds(Free_SlotActivity.this);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same result layout as dialogSlot but with fixed losing text and no exception guard.
     */
    public void dialogBetterLuck() {
        Free_Pref.musicPlayer(R.raw.dialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View subView = inflater.inflate(R.layout.freedialog_result, activity.findViewById(android.R.id.content), false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(subView);
        final AlertDialog create = builder.create();
        create.setCancelable(false);
        create.show();

        TextView tvTitle = subView.findViewById(R.id.free_tvTitle);
        TextView tvDescription = subView.findViewById(R.id.tvDescription);
        final TextView btnOk = subView.findViewById(R.id.free_btnOk);

        tvTitle.setText("Ooops");
        tvDescription.setText("Better luck next time!");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Free_Pref.bounceClick(btnOk);
                create.dismiss();

                // Incremented only on the losing path, just before the interstitial request.
                Free_Pref.AD_SETTINGS = Free_Pref.AD_SETTINGS + 1;
                AdsManage.fbInterstitialAds(Free_SlotActivity.this);
            }
        });

    }

    private void initWheel(int id) {
        Free_WheelView wheel = getWheel(id);
        wheel.setViewAdapter(new SlotMachineAdapter(this));
        // Random start index from 0 to 9, so each reel opens on a different item.
        wheel.setCurrentItem((int) (Math.random() * 10));
        wheel.addChangingListener(changedListener);
        // Only one wheel reports scrolling, so the result is scored once per spin instead of three
        // times.
        if(id == R.id.free_wheelView3) {
            wheel.addScrollingListener(scrolledListener);
        }
        wheel.setCyclic(true);
        wheel.setEnabled(false);
        wheel.setVisibleItems(5);
    }

    public  Free_WheelView getWheel(int id) {
        return findViewById(id);
    }

    public  void mixWheel(int id) {
        Free_WheelView wheel = getWheel(id);
        // Random value from -350 to -300 after truncation toward zero (e.g. 0.6 × 50 − 350 =
        // −320); each reel draws its own distance with the same duration, so they stop on
        // independent items.
        wheel.scroll((int) ( (Math.random() * 50) - 350), 7000);

    }

    Free_WheelView.OnWheelScrollListener scrolledListener = new Free_WheelView.OnWheelScrollListener() {
        public void onScrollingStarted(Free_WheelView wheel) {
            wheelScrolled = true;
            Free_Pref.musicPlayer(R.raw.slot_machine);
        }
        // Payout by item index: all three equal gives 10 points, any equal pair gives 5. Example
        // n1=3, n2=1, n3=3: the first two checks fail, n1 == n3 matches and 5 points are added.
        // Every win starts the slot timer and confetti.
        public void onScrollingFinished(Free_WheelView wheel) {
            wheelScrolled = false;
            btnSpin.setEnabled(true);
            int n1 = getWheel(R.id.free_wheelView1).getCurrentItem();
            int n2 = getWheel(R.id.free_wheelView2).getCurrentItem();
            int n3 = getWheel(R.id.free_wheelView3).getCurrentItem();

            if (n1 == n2 && n1 == n3) {
                Free_Pref.addPoint(10);
                Free_AppController.timerSlot().start();
                winAnimation();
                dialogSlot(activity,"Congratulations", "You got 10 points!");

            } else if (n1 == n2) {
                Free_Pref.addPoint(5);
                Free_AppController.timerSlot().start();
                winAnimation();
                dialogSlot(activity,"Congratulations", "You got 5 points!");

            } else if (n1 == n3) {
                Free_Pref.addPoint(5);
                Free_AppController.timerSlot().start();

                winAnimation();
                dialogSlot(activity,"Congratulations", "You got 5 points!");

            } else if (n2 == n3) {
                Free_Pref.addPoint(5);
                Free_AppController.timerSlot().start();

                winAnimation();
                dialogSlot(activity,"Congratulations", "You got 5 points!");

            } else {
                dialogBetterLuck();
            }

            // Runs after both wins and losses: slot "3" becomes "2" and slotCount "7" becomes "8".
            // A non-numeric stored value makes parseInt throw here.
            int slotCount = Integer.parseInt(Free_Pref.getSlotCount()) + 1;

            Free_Pref.editorString("slot",String.valueOf(Integer.parseInt(Free_Pref.getSlot()) - 1));
            Free_Pref.editorString("slotCount", String.valueOf(slotCount));

            tvSlotLeft.setText("Slot Left : " + Free_Pref.getSlot());
            // The toolbar is rebuilt after the stored values change.
            Free_Pref.toolbar(activity,getResources().getString(R.string.slotMachine));

            // Only switches to red at zero; the white style comes back through the Watch handler
            // or the next onCreate.
            if(Free_Pref.getSlot().equals("0")){

                tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                tvSlotLeft.setTextColor(getResources().getColor(R.color.white));

            }


        }
    };

    /**
     * Set true on scroll start and false on finish by the third wheel's listener.
     */
    public boolean wheelScrolled = false;


    @Override
    public void onBackPressed() {
        // Back presses are ignored while that wheel is moving.
        if (!wheelScrolled){
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        }
    }

    /**
     * Supplies five drawable images scaled to 130×130 pixels, held through soft references so the
     * garbage collector can free them and getItem reloads them on demand.
     */
    private class SlotMachineAdapter extends Free_AbstractEarnWheelAdapter {
        private final int[] items = new int[] {
                R.drawable.ic_layer1 ,
                R.drawable.ic_layer2 ,
                R.drawable.ic_layer3  ,
                R.drawable.ic_layer4 ,
                R.drawable.ic_layer5 };

        private Context context;
        private List<SoftReference<Bitmap>> images;
        /**
         * One params object is shared by every item view, so all reel images get the same 130×130
         * centred size.
         */
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(130, 130);


        public SlotMachineAdapter(Context context) {

            this.context = context;
            this.images = new ArrayList<SoftReference<Bitmap>>(items.length);

            for (int id : items) {
                images.add(new SoftReference<Bitmap> (loadImage(id)));
            }
        }

        private Bitmap loadImage(int id) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 130, 130, true);
            // The full-size decode is released once the scaled copy exists.
            bitmap.recycle();
            return scaled;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        public View getItem(int index, View cached, ViewGroup parent) {
            params.gravity = Gravity.CENTER;
            View view = cached;
            ImageView img;
            if (view != null) {
                img = (ImageView) view;
            } else {
                img = new ImageView(context);
            }
            img.setLayoutParams(params);
            SoftReference<Bitmap> bitmapRef = images.get(index);
            Bitmap bitmap = bitmapRef.get();
            if (bitmap == null) {
                bitmap = loadImage(items[index]);
                images.set(index, new SoftReference<Bitmap>(bitmap));
            }
            img.setImageBitmap(bitmap);

            return  img;
        }

    }
}
