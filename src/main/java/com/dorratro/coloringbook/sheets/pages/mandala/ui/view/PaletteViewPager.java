/*
 * ViewPager that mirrors itself and each page around the Y axis in right-to-left layouts. The page
 * order therefore runs right to left while the page content reads normally. Touch moves and lifts
 * are reported to an OnMotionListener.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PaletteViewPager extends ViewPager {
    public OnMotionListener motionListener;

    public PaletteViewPager(Context context) {
        super(context);
    }

    public PaletteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // The flip is applied only when the direction becomes RTL. onViewAdded flips each page
            // back.
            setRotationY(180.f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The listener is not null-checked, so it must be set before any move or up event
                // reaches the pager.
                motionListener.onMotionMove();
                break;
            case MotionEvent.ACTION_UP:
                motionListener.onMotionEnd();
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void onViewAdded(View child) {
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            child.setRotationY(180.f);
        }
        super.onViewAdded(child);
    }

    public void setOnMotionListener(OnMotionListener motionListener) {
        this.motionListener = motionListener;
    }

    public interface OnMotionListener {
        void onMotionMove();
        void onMotionEnd();
    }
}
