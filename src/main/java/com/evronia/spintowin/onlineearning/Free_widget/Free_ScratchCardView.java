/*
 * A FrameLayout that keeps a 20 by 20 grid of cleared flags and paints every uncleared cell grey
 * over its children in dispatchDraw, so the children show through cleared cells. Each touch event
 * clears every cell whose centre lies within the finger's radius, including the historical points
 * batched into a move. When the finger lifts, the listener gets the cleared share as a fraction
 * from 0 to 1. reset clears all the flags and redraws.
 */
package com.evronia.spintowin.onlineearning.Free_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Arrays;

/**
 * A scratch card: a grey cover drawn over the views it holds, rubbed away cell by cell under the
 * finger. When the finger lifts, the listener hears the share of the card uncovered so far.
 */
public class Free_ScratchCardView extends FrameLayout {
    public interface OnScratchListener {
        void onScratch(Free_ScratchCardView scratchCardView, float visiblePercent);
    }

    private static final int GRID = 20;
    /**
     * Row-major, 400 cells: cell i is column i % 20 and row i / 20.
     */
    private final boolean[] cleared = new boolean[GRID * GRID];
    private final Paint cover = new Paint();
    private OnScratchListener listener;

    public Free_ScratchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(0xFFB0B0B0);
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    /**
     * Covers the whole card again.
     */
    public void reset() {
        Arrays.fill(cleared, false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw first, so the cover lands on top of them.
        super.dispatchDraw(canvas);
        float w = getWidth() / (float) GRID, h = getHeight() / (float) GRID;
        for (int i = 0; i < cleared.length; i++) {
            if (!cleared[i]) {
                int col = i % GRID, row = i / GRID;
                canvas.drawRect(col * w, row * h, (col + 1) * w, (row + 1) * h, cover);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Historical points fill in the path of a fast swipe that a single point per event would
        // skip.
        for (int i = 0; i < event.getHistorySize(); i++) {
            scratch(event.getHistoricalX(i), event.getHistoricalY(i));
        }
        scratch(event.getX(), event.getY());
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onScratch(this, visiblePercent());
        }
        // Returning true on ACTION_DOWN makes the rest of the gesture, up to ACTION_UP, come to
        // this view.
        return true;
    }

    /**
     * Clears the cells whose centre lies under a finger of a tenth of the card's width.
     */
    private void scratch(float x, float y) {
        float w = getWidth() / (float) GRID, h = getHeight() / (float) GRID;
        // Example: on a 400 px wide card the radius is 40 px and cells are 20 px wide, so each
        // point clears a disc about 4 cells across.
        float radius = getWidth() / 10f;
        for (int i = 0; i < cleared.length; i++) {
            float dx = (i % GRID + 0.5f) * w - x, dy = (i / GRID + 0.5f) * h - y;
            if (dx * dx + dy * dy <= radius * radius) {
                cleared[i] = true;
            }
        }
    }

    private float visiblePercent() {
        int count = 0;
        for (boolean c : cleared) {
            if (c) {
                count++;
            }
        }
        // A fraction, not a percentage: 100 of 400 cells cleared gives 0.25.
        return count / (float) cleared.length;
    }
}
