/*
 * Draws one palette swatch as a circle for a PaletteItem and routes taps and long presses to its
 * PaletteLayout. Drawing reads the two selection flags on itemComponent and the layout's long-tap
 * mode to choose alpha and whether to add a selection ring. selectItem and selectTapItem set those
 * flags by comparing item ids, and onClick and onLongClick pick the layout method to call from the
 * same flags.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.base.BaseItemView;

import unnamed.ColorUtils;

public class PaletteItemView extends BaseItemView implements View.OnClickListener, View.OnLongClickListener {

    public PaletteItem item;
    public PaletteLayout layout;
    public Paint paint;

    public PaletteItemView(PaletteLayout layout, PaletteItem item) {
        super(layout.getContext());
        this.layout = layout;
        this.item = item;
        initPaint(layout.getContext());
    }

    private void initPaint(Context context) {

        setWillNotDraw(false);
        this.context = context;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);

        paint.setStyle(Paint.Style.FILL);

        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * Returns null for any type other than color and radial_gradient, which also clears a shader
     * left on paint.
     */
    public final Shader createShader() {

        Shader shader = null;
        String type = item.getType();
        switch (type) {
            case "color":
                // Two identical colour stops make a solid fill from the first colour.
                shader = new LinearGradient(0, 0, 2 * (itemComponent.mCX - itemComponent.mOffset), 2 * (itemComponent.mCY - itemComponent.mOffset), new int[]{
                        ColorUtils.parseColor(item.getColors()[0]),
                        ColorUtils.parseColor(item.getColors()[0])}, null, Shader.TileMode.CLAMP);
                break;
            case "radial_gradient":
                float spreadCoefficient = item.getRadiusCoefficient();
                // A coefficient of 0 is replaced by 1.28; with mCX 50 that gives centre (40, 40)
                // and radius 50 × 1.28 = 64.
                if (spreadCoefficient == 0f) {
                    spreadCoefficient = 1.28f;
                }
                int[] colors = new int[item.getColors().length];
                for (int i = 0; i < colors.length; ++i) {
                    colors[i] = ColorUtils.parseColor(item.getColors()[i]);
                }
                float boundSize = itemComponent.mCX;
                float coefficient = 0.8f;
                float cx = boundSize * coefficient;
                float cy = cx;
                float radius = boundSize * spreadCoefficient;
                // Stops may be null for evenly spread colours; otherwise RadialGradient needs one
                // stop per colour.
                shader = new RadialGradient(cx, cy, radius, colors, item.getStops(), Shader.TileMode.CLAMP);
                break;
        }

        return shader;
    }

    public void drawItem(Canvas canvas) {
        // In long-tap mode each swatch that is not long-selected, and its ring, is dimmed to alpha
        // 64 of 255; otherwise both paints are opaque. Alpha is set on every draw because the
        // paints keep their last value.
        if (layout.isLongTapping()) {
            if (itemComponent.getLongTapSelection()) {
                paint.setAlpha(255);
                itemComponent.mSelectionPaint.setAlpha(255);
            } else {
                paint.setAlpha(64);
                itemComponent.mSelectionPaint.setAlpha(64);
            }
        } else {
            paint.setAlpha(255);
            itemComponent.mSelectionPaint.setAlpha(255);
        }
        // Items of type none use the separate none radius and paint instead of a shader.
        if (item.getType().equals("none")) {
            canvas.drawCircle(
                    itemComponent.mCX,
                    itemComponent.mCY,
                    itemComponent.mNoneCircleRadius,
                    itemComponent.mNonePaint
            );
        } else {
            paint.setShader(createShader());
            canvas.drawCircle(
                    itemComponent.mCX,
                    itemComponent.mCY,
                    itemComponent.mCircleRadius,
                    paint
            );
        }
        // The ring is drawn last so it sits over the swatch.
        if (itemComponent.getTapSelection()) {
            canvas.drawCircle(
                    itemComponent.mCX,
                    itemComponent.mCY,
                    itemComponent.mSelectionCircleRadius,
                    itemComponent.mSelectionPaint
            );
        }
    }

    /**
     * Sets both flags true on the view whose item id matches and false otherwise, so calling it on
     * every view leaves only matching views selected.
     */
    public boolean selectItem(PaletteItem item) {
        boolean result = false;
        if (this.item.id == item.id) {
            result = true;
        }
        itemComponent.setTapSelection(result);
        itemComponent.setLongTapSelection(result);
        invalidate();
        return result;
    }

    /**
     * Like selectItem, but the long-tap flag is always cleared, so a match is marked as tapped
     * only.
     */
    public boolean selectTapItem(PaletteItem item) {
        boolean result = false;
        if (this.item.id == item.id) {
            result = true;
        }
        itemComponent.setTapSelection(result);
        itemComponent.setLongTapSelection(false);
        invalidate();
        return result;
    }

    public void setPaletteItem(PaletteItem item) {
        this.item = item;
        invalidate();
    }

    @Override
    public void onClick(View v) {

        // A long-selected swatch re-sends longSelectItem; a tapped or none swatch calls selectItem
        // only when getPaletteGroupId() returns 3; any other swatch with colours is long-selected
        // on a plain tap.
        if (itemComponent.getLongTapSelection()) {
            layout.longSelectItem(item);
        } else if (itemComponent.getTapSelection() || item.getType().equals("none")) {
            if (layout.getPaletteGroupId() == 3) {
                layout.selectItem(item);
            }
        } else if (item.getColors() != null) {
            layout.longSelectItem(item);
        }

    }

    @Override
    public boolean onLongClick(View v) {

        // Returning true consumes the long press, so no click follows; when the swatch is already
        // long-selected it returns false and the release then runs onClick.
        if (!itemComponent.getLongTapSelection()) {
            if (!item.getType().equals("none")) {
                layout.highlightItem(item);
            }
            return true;
        }

        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawItem(canvas);
    }
}
