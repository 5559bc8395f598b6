/*
 * Decides, move by move, whether the parent may intercept the touch. It blocks the parent on down,
 * weighs the drag from the down point on each move, and releases the parent on up or cancel.
 */
package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a ViewPager2: while a drag goes along its own scroll direction and it can
 * still scroll that way, the pager does not take the touch.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Blocked from the start so the pager can't claim the gesture before its direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                // No layout manager counts as horizontal.
                boolean vertical = getLayoutManager() != null && getLayoutManager().canScrollVertically();
                boolean keep;
                if (vertical) {
                    // A finger moving up (dy < 0) scrolls toward the end, hence direction 1. Ties
                    // favour the list, and once the list can't scroll further that way the pager
                    // gets the swipe.
                    keep = Math.abs(dy) >= Math.abs(dx) && canScrollVertically(dy < 0 ? 1 : -1);
                } else {
                    keep = Math.abs(dx) >= Math.abs(dy) && canScrollHorizontally(dx < 0 ? 1 : -1);
                }
                getParent().requestDisallowInterceptTouchEvent(keep);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
