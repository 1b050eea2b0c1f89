/*
 * FrameLayout that wraps one scrollable child inside a ViewPager2 and decides, for each gesture,
 * whether ancestors may intercept. On each intercept call it finds the nearest ViewPager2
 * ancestor. If the first child can scroll along the pager's axis, it claims the gesture on down.
 * On move it keeps or releases the gesture by dominant direction and whether the child can still
 * scroll that way. It only sets its parent's disallow flag and never intercepts itself.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NestedScrollableHost extends FrameLayout {
    public float startX;
    public float startY;
    /**
     * Read once at construction from the view's context.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public NestedScrollableHost(@NotNull Context context) {
        super(context);
    }

    public NestedScrollableHost(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final boolean canScroll(int i, float f) {
        // The delta is negated because a finger moving right or down scrolls content toward its
        // start; orientation 0 checks horizontal scrolling, 1 vertical, and any other value
        // throws.
        int signum = -((int) Math.signum(f));
        if (i == 0) {
            View firstChild = getFirstChild();
            return firstChild != null && firstChild.canScrollHorizontally(signum);
        } else if (i == 1) {
            View firstChild = getFirstChild();
            return firstChild != null && firstChild.canScrollVertically(signum);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public final View getFirstChild() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    public final ViewPager2 getViewPager() {
        ViewParent parent = getParent();
        View view = parent instanceof View ? (View) parent : null;
        // Walks up the parents until it reaches a ViewPager2 or a non-View parent, returning null
        // in the second case.
        while (true) {
            if (view == null || (view instanceof ViewPager2)) {
                break;
            }
            ViewParent nextParent = view.getParent();
            if (!(nextParent instanceof View)) {
                nextParent = null;
            }
            view = (View) nextParent;
        }
        return (ViewPager2) (view instanceof ViewPager2 ? view : null);
    }

    public final void handleTouchEvent(MotionEvent motionEvent) {
        ViewPager2 viewPager = getViewPager();
        Integer orientationValue = viewPager != null ? Integer.valueOf(viewPager.getOrientation()) : null;
        if (orientationValue == null) {
            return;
        }
        int orientation = orientationValue.intValue();
        // If the child cannot scroll either way along the pager's axis, the event is left alone
        // and the pager intercepts as usual.
        if (canScroll(orientation, -1.0f) || canScroll(orientation, 1.0f)) {
            int isHorizontal = 0;
            // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; on down the start point is stored and
            // interception is blocked up the parent chain.
            if (motionEvent.getAction() == 0) {
                this.startX = motionEvent.getX();
                this.startY = motionEvent.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return;
            } else if (motionEvent.getAction() == 2) {
                float x = motionEvent.getX() - this.startX;
                float y = motionEvent.getY() - this.startY;
                if (orientation == 0) {
                    isHorizontal = 1;
                }
                // Movement along the pager's own axis counts half, so the child wins ties
                float scaledDx = Math.abs(x) * (isHorizontal != 0 ? 0.5f : 1.0f);
                float scaledDy = Math.abs(y) * (isHorizontal == 0 ? 0.5f : 1.0f);
                int slop = this.touchSlop;
                // Below the slop nothing changes. For a horizontal pager with dx 40, dy 10 and
                // slop 16, scaledDx 20 beats scaledDy 10, so the child keeps the gesture only if
                // it can still scroll toward its start.
                if (scaledDx > slop || scaledDy > slop) {
                    boolean mostlyVertical = scaledDy > scaledDx;
                    if ((isHorizontal != 0) == mostlyVertical) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (canScroll(orientation, isHorizontal == 0 ? y : x)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent motionEvent) {
        handleTouchEvent(motionEvent);
        return super.onInterceptTouchEvent(motionEvent);
    }
}
