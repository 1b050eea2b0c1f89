/*
 * Tab strip for palettes that pads its first and last tabs so either can scroll to the horizontal
 * centre. It forwards finger moves and lifts to an OnMotionListener, which also receives the
 * TabLayout's tab-selection callbacks.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class PaletteTabLayout extends TabLayout {
    public static final String CLASS_NAME = PaletteTabLayout.class.getName();
    public OnMotionListener motionListener;

    public PaletteTabLayout(Context context) {
        super(context);
    }

    public PaletteTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaletteTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!changed) {
            return;
        }

        // The TabLayout's first child is the strip that holds the tab views. Padding it by half
        // the width minus half the edge tab's width lets the edge tabs scroll to the centre. For
        // example, on a 1000 px layout with a 200 px first tab, the start padding is 400.
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        View firstChild = tabs.getChildAt(0);
        View lastChild = tabs.getChildAt(tabs.getChildCount() - 1);
        if (firstChild == null || lastChild == null) {
            tabs.setPaddingRelative(getWidth() / 2, 0, getWidth() / 2, 0);
            return;
        }

        int start = getWidth() / 2 - firstChild.getWidth() / 2;
        int end = getWidth() / 2 - lastChild.getWidth() / 2;
        tabs.setPaddingRelative(start, 0, end, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Move and up events reach the listener first, and the event is then handled as usual, so
        // scrolling and tab taps keep working.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (motionListener != null) {
                    motionListener.onMotionMove();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (motionListener != null) {
                    motionListener.onMotionEnd();
                }
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setOnMotionListener(OnMotionListener motionListener) {
        // The listener is added as a tab-selected listener as well as stored for the touch callbacks. Extending
        // TabLayout.OnTabSelectedListener is what lets that call accept it.
        addOnTabSelectedListener(motionListener);
        this.motionListener = motionListener;
    }

    public interface OnMotionListener extends TabLayout.OnTabSelectedListener {
        void onMotionMove();
        void onMotionEnd();
    }
}
