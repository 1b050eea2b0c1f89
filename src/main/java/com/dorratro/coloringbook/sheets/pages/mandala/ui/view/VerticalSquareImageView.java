/*
 * Sizes the image square from its height alone: the height spec is used for both dimensions, so a
 * 120 px height gives a 120 by 120 view whatever width is offered.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class VerticalSquareImageView extends AppCompatImageView {
    public VerticalSquareImageView(Context context) {
        super(context);
    }

    public VerticalSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public VerticalSquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the height spec twice means the width spec is ignored; the width is then forced
        // to equal the measured height.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        super.setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
    }
}
