/*
 * A ViewPager mirrored for right-to-left layouts: the pager is turned 180 degrees around the Y
 * axis and each child added while RTL is turned 180 degrees again. The two turns cancel on the
 * content, so pages read normally while their order runs from the right.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.Nullable;

public class EnhanceViewPager extends ViewPager {

    public EnhanceViewPager(Context context) {
        super(context);
    }

    public EnhanceViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            setRotationY(180);
        }
    }

    @Override
    public void onViewAdded(View child) {
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            child.setRotationY(180);
        }
        super.onViewAdded(child);
    }

}
