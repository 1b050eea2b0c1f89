/*
 * Holds geometry and paint state for one round item drawn on a canvas. This covers a center,
 * several radii, three reusable bounds rectangles, a filled selection paint, a stroked gray paint,
 * and tap and long-tap flags. Callers read and write the public fields directly. getSemicircle
 * fits a circle through two points for arc drawing.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;

import unnamed.ResourceUtils;

public class ItemComponent {

    public boolean tapSelection = false;
    public boolean longTapSelection = false;

    public float mOffset;

    public float mCX;
    public float mCY;
    public float mNoneCircleRadius;
    public float mCircleRadius;
    public float mSelectionCircleRadius;

    public Paint mNonePaint;
    public Paint mSelectionPaint;

    public int mInActiveSelectionColor;
    public int mActiveSelectionColor;

    public RectF mBound;
    public RectF mActiveBound;
    public RectF mInActiveBound;

    public ItemComponent(Context context) {
        this.mBound = new RectF();
        this.mActiveBound = new RectF();
        this.mInActiveBound = new RectF();

        // Read first because the stroke width of mNonePaint below reuses this offset.
        this.mOffset = ResourceUtils.getDimension(context, R.dimen.ui_palette_offset);

        this.mInActiveSelectionColor = 0xffffffff;
        this.mActiveSelectionColor = Color.parseColor("#A8A8A8");

        this.mSelectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mSelectionPaint.setStyle(Paint.Style.FILL);
        // Starts in the inactive color, which is opaque white.
        this.mSelectionPaint.setColor(mInActiveSelectionColor);

        this.mNonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mNonePaint.setDither(true);
        this.mNonePaint.setStyle(Paint.Style.STROKE);
        this.mNonePaint.setColor(Color.parseColor("#A8A8A8"));
        this.mNonePaint.setStrokeWidth(mOffset);
    }

    /**
     * Treats the two points as the ends of a diameter and writes that circle's bounding square
     * into rect. It returns, in degrees, the angle from the center to the first point when
     * typePoint is 0, and to the second point otherwise. Example: (0,0) and (10,0) give center
     * (5,0), radius 5 and rect (0,-5,10,5). The result is 180 for typePoint 0 and 0 for any other
     * value.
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
