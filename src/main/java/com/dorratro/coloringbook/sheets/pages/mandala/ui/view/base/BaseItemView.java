/*
 * Keeps an ItemComponent's drawing geometry in step with this view's size. Each constructor runs
 * init, which stores the context and creates a new component, and onSizeChanged then fills in that
 * component's bounds, center and radii.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.ItemComponent;

public class BaseItemView extends View {

    public Context context;
    public ItemComponent itemComponent;

    public BaseItemView(Context context) {
        super(context);
        init(context);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public BaseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        itemComponent = new ItemComponent(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The active bound is inset by four offsets, and the inactive bound by a further tenth of
        // each side; for w = h = 200 and mOffset = 2 this gives 8..192 and 28..172.
        float offSetBound = 4 * itemComponent.mOffset;
        itemComponent.mBound.set(0, 0, w, h);
        itemComponent.mActiveBound.set(offSetBound, offSetBound, w - offSetBound, h - offSetBound);
        itemComponent.mInActiveBound.set(
                w * 0.1f + offSetBound, h * 0.1f + offSetBound,
                w * 0.9f - offSetBound, h * 0.9f - offSetBound
        );

        itemComponent.mCX = w / 2f;
        itemComponent.mCY = h / 2f;
        // Radii follow the width only: at w = 200 and mOffset = 2 they come to 99, 33 and 79.2.
        itemComponent.mCircleRadius = (w / 2f) - itemComponent.mOffset / 2f;
        itemComponent.mSelectionCircleRadius = itemComponent.mCircleRadius / 3;
        itemComponent.mNoneCircleRadius = itemComponent.mCircleRadius * 0.8f;
    }
}
