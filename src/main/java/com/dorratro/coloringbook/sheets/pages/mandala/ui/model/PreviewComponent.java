/*
 * Holds drawing state for one palette preview. This covers a center, active and inactive radius
 * values, shape and gradient settings, a single fill paint, three reusable bounds rectangles, and
 * tap and long-tap flags. The offset and both colors come from app resources at construction.
 * Everything else is set by callers through the public fields, and getSemicircle fits a circle
 * through two points for arc drawing.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;

public class PreviewComponent {
    public float mCX;
    public float mCY;

    public float mOffset;

    public boolean mIsStrip;
    public boolean mIsActive;
    public boolean mIsSelection;
    public int mPaletteShape;
    public String mGradientVariant;

    public boolean tapSelection = false;
    public boolean longTapSelection = false;

    public float mCircleRadius;

    public float mInActiveCircleRadius;
    public float mInActiveRoundRadius;
    public float mInActiveSelectionRadius;

    public float mActiveRoundRadius;
    public float mActiveSelectionRadius;

    public int mActiveColor;
    public int mInActiveColor;

    public Paint mPaint;

    public RectF mBound;
    public RectF mActiveBound;
    public RectF mInActiveBound;

    public PreviewComponent(Context context) {
        // Loaded from the same dimension resource that ItemComponent uses for its offset.
        this.mOffset = context.getResources().getDimension(R.dimen.ui_palette_offset);

        this.mActiveColor =  context.getResources().getColor(R.color.ui_palette_active_color);
        this.mInActiveColor = context.getResources().getColor(R.color.ui_palette_inactive_color);

        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setStyle(Paint.Style.FILL);
        // The paint starts in the inactive resource color.
        this.mPaint.setColor(mInActiveColor);

        this.mBound = new RectF();
        this.mActiveBound = new RectF();
        this.mInActiveBound = new RectF();
    }

    /**
     * Treats the two points as the ends of a diameter and stores that circle's bounding square in
     * rect. It returns the angle in degrees from the center to the first point for typePoint 0,
     * and to the second point otherwise. Example: (0,0) and (6,8) give center (3,4), radius 5 and
     * rect (-2,-1,8,9). typePoint 0 returns about -126.87 and any other value returns about 53.13.
     */
    public float getSemicircle(float x1, float y1, float x2, float y2, RectF rect, int typePoint) {
        float centerX = x1 + (x2 - x1) / 2f;
        float centerY = y1 + (y2 - y1) / 2f;
        float radius = (float) (Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)) / 2);
        rect.set(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius));

        if (typePoint == 0) {
            return (float) Math.toDegrees(Math.atan2(y1 - centerY, x1 - centerX));
        } else {
            return (float) Math.toDegrees(Math.atan2(y2 - centerY, x2 - centerX));
        }
    }

    public boolean getTapSelection() {
        return tapSelection;
    }

    public boolean getLongTapSelection() {
        return longTapSelection;
    }

    public void setTapSelection(boolean tapSelection) {
        this.tapSelection = tapSelection;
    }

    public void setLongTapSelection(boolean longTapSelection) {
        this.longTapSelection = longTapSelection;
    }
}
