/*
 * A custom View for a slot reel that draws views from a Free_WheelViewAdapter stacked vertically
 * around currentItem, shifted by a fractional offset while the reel turns. scroll animates a float
 * position from the start item and splits it into a whole item, passed to setCurrentItem, and the
 * fraction that onDraw uses. Listeners hear each item change and the start and end of every turn.
 * Item views are fetched lazily and kept in items so the adapter can reuse them. Before an adapter
 * is set, items is empty, so measuring gives zero size and drawing and setCurrentItem do nothing.
 */
package com.evronia.spintowin.onlineearning.Free_widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.evronia.spintowin.onlineearning.Free_adapter.Free_WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A slot reel: draws the adapter's item views in a column around the current item, and turns by
 * a number of items over a given time.
 */
public class Free_WheelView extends View {
    public interface OnWheelChangedListener {
        void onChanged(Free_WheelView wheel, int oldValue, int newValue);
    }

    public interface OnWheelScrollListener {
        void onScrollingStarted(Free_WheelView wheel);

        void onScrollingFinished(Free_WheelView wheel);
    }

    private Free_WheelViewAdapter adapter;
    /**
     * Holds one slot per adapter item, sized in setViewAdapter, with the last view returned for
     * each index.
     */
    private View[] items = new View[0];
    private int currentItem = 0;
    /**
     * Number of rows on show; the view's height is this many item heights.
     */
    private int visibleItems = 5;
    private boolean cyclic = false;
    /**
     * How far past the current item the reel stands while it turns, in items (0 to 1).
     */
    private float offset = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public Free_WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(Free_WheelViewAdapter adapter) {
        this.adapter = adapter;
        items = new View[adapter.getItemsCount()];
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = items.length;
        if (count == 0) {
            return;
        }
        // Cyclic mode wraps with a double modulo so negatives land in range: with 10 items, -3
        // gives 7 and 23 gives 3. Otherwise the index is clamped to 0..count-1.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        // Listeners fire only on a real change, but invalidate always runs, so a new offset is
        // drawn even within the same item.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /**
     * Turns the reel by itemsToScroll items (negative turns it the other way) over time ms,
     * slowing down towards the end.
     */
    public void scroll(final int itemsToScroll, int time) {
        // The start item is captured now; every frame counts from it, even if something else
        // changes the current item during the turn.
        final int start = currentItem;
        ValueAnimator animator = ValueAnimator.ofFloat(0, itemsToScroll);
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: start 2 and animated value 3.7 give position 5.7, item 5 and offset
                // 0.7. floor rather than a cast keeps the offset in 0..1 when turning backwards: 2
                // - 0.3 gives 1.7, which is item 1 with offset 0.7.
                float position = start + (float) animation.getAnimatedValue();
                int item = (int) Math.floor(position);
                offset = position - item;
                setCurrentItem(item);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(Free_WheelView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The offset is cleared and the final item set exactly, so the last frame's
                // rounding cannot leave the reel between items.
                offset = 0;
                // The target may lie outside the item range; setCurrentItem wraps or clamps it.
                setCurrentItem(start + itemsToScroll);
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(Free_WheelView.this);
                }
            }
        });
        animator.start();
    }

    /**
     * The adapter's view for an item, measured to its layout size and kept for the next draw.
     */
    private View item(int index) {
        // The stored view is handed back as the view to reuse, and the adapter's result replaces
        // it in items.
        View view = adapter.getItem(index, items[index], null);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params, or with WRAP_CONTENT or MATCH_PARENT (negative values, -2
        // being WRAP_CONTENT), is measured unspecified at its natural size; a fixed size is
        // measured exactly.
        view.measure(spec(params == null ? -2 : params.width), spec(params == null ? -2 : params.height));
        // Each view is laid out at the origin; onDraw moves the canvas to place it.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        items[index] = view;
        return view;
    }

    private static int spec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        if (items.length > 0) {
            View view = item(currentItem);
            width = view.getMeasuredWidth();
            // The size comes from the current item only, so every item is taken to share its
            // height.
            height = view.getMeasuredHeight() * visibleItems;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.length;
        // Draws one extra row past each edge, so rows sliding in during a turn are already there:
        // with 5 visible, k runs from -3 to 3.
        for (int k = -visibleItems / 2 - 1; k <= visibleItems / 2 + 1 && count > 0; k++) {
            int index = currentItem + k;
            // Without cycling, rows past either end stay empty.
            if (!cyclic && (index < 0 || index >= count)) {
                continue;
            }
            View view = item(((index % count) + count) % count);
            // k = 0 with offset 0 centres the current item. Each step of k moves a row one item
            // height down, and the offset moves every row up. Example: height 500, item height
            // 100, k = 1 and offset 0 give a top of 250 + 50 = 300.
            float top = getHeight() / 2f - view.getMeasuredHeight() * (0.5f - k + offset);
            canvas.save();
            canvas.translate((getWidth() - view.getMeasuredWidth()) / 2f, top);
            view.draw(canvas);
            canvas.restore();
        }
    }
}
