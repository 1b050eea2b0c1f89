/*
 * AppCompatImageView whose height is measured from the width constraint; the three constructors
 * only pass through to the superclass.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PostSquareImageView extends AppCompatImageView {
    public PostSquareImageView(Context context) {
        super(context);
    }

    public PostSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostSquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures with the width spec for both sides to keep the view square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded, so layout_height and the parent's height limits
        // have no effect on measurement.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
