/*
 * An Application subclass that stores itself in a static field on create, so Free_Pref can reach
 * SharedPreferences and resources without a context argument. It also builds the 15-second
 * countdowns, ticking once a second, for the spin, slot and scratch screens. Each countdown writes
 * into a static TextView that its screen exposes, and reads that field again at every tick. The
 * scratch countdown also switches the scratch screen's static card, message and button views.
 * Callers must start() the timers they get.
 */
package com.evronia.spintowin.onlineearning.Free_widget;

import android.app.Application;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.evronia.spintowin.onlineearning.Free_ui.Free_ScratchCardActivity;
import com.evronia.spintowin.onlineearning.Free_ui.Free_SlotActivity;
import com.evronia.spintowin.onlineearning.Free_ui.Free_SpinActivity;

import java.util.Locale;

/**
 * The application. It hands its context to Free_Pref and owns the 15-second countdowns that gate
 * the next spin, scratch and slot through each screen's static tvTimeLeft.
 */
public class Free_AppController extends Application {
    private static Free_AppController instance;
    /**
     * Set true when the scratch timer is built, not when it starts, and set false only in its
     * onFinish; a timer cancelled early leaves it true.
     */
    public static boolean isScratchTimerRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null until the application's onCreate has run.
     */
    public static Free_AppController getInstance() {
        return instance;
    }

    /**
     * Writes "Time Left : NN" into the label that the screen holds at each tick, so a reopened
     * screen keeps counting, and ends on "Time Left : 00".
     */
    private abstract static class Countdown extends CountDownTimer {
        Countdown() {
            super(15000L, 1000L);
        }

        abstract TextView label();

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds up to whole seconds: 14200 ms left shows 15 and 900 ms shows 01, so the label
            // never reads 00 before onFinish.
            label().setText(String.format(Locale.US, "Time Left : %02d", (millisUntilFinished + 999) / 1000));
        }

        @Override
        public void onFinish() {
            label().setText("Time Left : 00");
        }
    }

    public static CountDownTimer timerSpin() {
        return new Countdown() {
            TextView label() {
                return Free_SpinActivity.tvTimeLeft;
            }
        };
    }

    public static CountDownTimer timerSlot() {
        return new Countdown() {
            TextView label() {
                return Free_SlotActivity.tvTimeLeft;
            }
        };
    }

    /**
     * The card is hidden behind the wait message from the start of the countdown, so a scratched
     * card is not credited again. At the end a fresh card shows, or the watch-video message when
     * no scratch is left.
     */
    public static CountDownTimer timerScratch() {
        // The flag and the waiting message are set as soon as the timer is built, before the
        // caller starts it, so the card is hidden at once.
        isScratchTimerRunning = true;
        scratchWait();
        return new Countdown() {
            TextView label() {
                return Free_ScratchCardActivity.tvTimeLeft;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Applied again at every tick, so the wait state comes back even if the screen has
                // put fresh views into its static fields.
                scratchWait();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isScratchTimerRunning = false;
                // The remaining count is a string, and only exactly "0" counts as none left.
                if (Free_Pref.getScratch().equals("0")) {
                    Free_ScratchCardActivity.tvMessage.setText("Please watch video ad to get more scratch.");
                    Free_ScratchCardActivity.btnWatch.setVisibility(View.VISIBLE);
                } else {
                    Free_ScratchCardActivity.llMessage.setVisibility(View.GONE);
                    // reset covers every cell again before the card shows, so the cleared area of
                    // the last scratch does not carry over.
                    Free_ScratchCardActivity.scratchCardView.reset();
                    Free_ScratchCardActivity.scratchCardView.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private static void scratchWait() {
        Free_ScratchCardActivity.scratchCardView.setVisibility(View.GONE);
        Free_ScratchCardActivity.btnWatch.setVisibility(View.GONE);
        Free_ScratchCardActivity.llMessage.setVisibility(View.VISIBLE);
        Free_ScratchCardActivity.tvMessage.setText("Please wait for the next scratch.");
    }
}
