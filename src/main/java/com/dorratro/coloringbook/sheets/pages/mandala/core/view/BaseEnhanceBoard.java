/*
 * A view that always measures itself as a square, sized from its parent's limits or, where it has
 * a size already, from its own aspect ratio. It also holds a context, a bitmap and defaulted
 * effect, color and filter strings, but has no drawing code.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

public class BaseEnhanceBoard extends View {
    public static final String TAG = BaseEnhanceBoard.class.getName();
    public Context context;
    public Bitmap bitmap;
    public String effect = "effect_none";
    /**
     * Six hex digits without a leading '#'.
     */
    public String colorHex = "000000";
    public String filter = "filter_none";

    public BaseEnhanceBoard(Context context) {
        super(context, null);
        this.context = context;
    }

    public BaseEnhanceBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BaseEnhanceBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 定义标志变量存储用户设定的宽/高是否为wrap_content
        final boolean widthWrapContent = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY;
        // AT_MOST and UNSPECIFIED are both treated as wrap_content.
        final boolean heightWrapContent = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // On the first pass the view has no size yet, so the spec sizes are used as they are.
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        // 根据标志变量确定实际的宽/高
        if (viewWidth > 0 && viewHeight > 0) {
            // Example: a width of exactly 1000, a wrapped height and a current 800 x 600 size give
            // a height of 750.
            if (widthWrapContent && heightWrapContent) {
                // 如果宽/高都不是固定值, 则使用当前视图的宽/高
                parentWidth = viewWidth;
                parentHeight = viewHeight;
            } else if (heightWrapContent) {
                // 如果我们需要高度自适应，则按照当前视图的宽高比计算高度
                parentHeight = (int) ((double) viewHeight / viewWidth * parentWidth);
            } else if (widthWrapContent) {
                // 如果我们需要宽度自适应，则按照当前视图的宽高比计算宽度
                parentWidth = (int) ((double) viewWidth / viewHeight * parentHeight);
            }
        }

        int finalW = Math.max(parentWidth, getSuggestedMinimumWidth());
        int finalH = Math.max(parentHeight, getSuggestedMinimumHeight());
        // 取较小的一边, 使视图为正方形
        int finalS = finalW <= finalH ? finalW : finalH;

        // Continuing the example, 1000 by 750 measures as 750 by 750.
        super.setMeasuredDimension(finalS, finalS);
    }
}
