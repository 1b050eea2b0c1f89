/*
 * A palette preview swatch that turns a Preview's hex colour list into a Shader and paints it as a
 * rectangle, rounded rectangle or circle. createShader reads preview.type and
 * previewComponent.mGradientVariant: "color" gives a horizontal linear gradient, and
 * "radial_gradient" gives a radial one built from HSV-adjusted end colours and the stops from
 * getGradientStops. getGradientColors returns the same derived colours as hex strings. onDraw
 * calls drawPreview, which rebuilds the shader on every draw. The setters change preview or
 * previewComponent and mostly call invalidate so the next draw uses the new state.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Preview;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.PreviewComponent;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.base.BasePreviewItemView;

import unnamed.ResourceUtils;

public class PreviewItemView extends BasePreviewItemView {
    /**
     * Holds the shape type and the colorArray of hex strings; it is null until set, and several
     * getters create a default "color" Preview on demand.
     */
    public Preview preview;
    /**
     * Anti-aliased, dithered fill paint that carries the current shader; drawPreview swaps its
     * shader before each draw.
     */
    public Paint fillPaint;

    public PreviewItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public PreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PreviewItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Clears the will-not-draw flag so Android calls onDraw for this view.
        setWillNotDraw(false);
        this.context = context;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns the first hex colour, creating a default preview and a black entry first when either
     * is missing, so it never returns from an empty array.
     */
    public String getFirstColor() {
        if (preview == null) {
            preview = new Preview("color", null);
        }

        // The fallback is written into preview, so later calls and createShader see the same black
        // entry.
        if (preview.colorArray == null || preview.colorArray.length == 0) {
            preview.colorArray = new String[]{"000000"};
        }
        return preview.colorArray[0];
    }

    /**
     * Returns the first and last hex colours; a one-entry array gives the same colour twice, for
     * example {"ff0000"} gives {"ff0000", "ff0000"}.
     */
    public String[] getEndColors() {
        if (preview == null) {
            preview = new Preview("color", null);
        }

        if (preview.colorArray == null || preview.colorArray.length == 0) {
            preview.colorArray = new String[]{"000000", "000000"};
        }

        return new String[]{preview.colorArray[0], preview.colorArray[preview.colorArray.length - 1]};
    }

    /**
     * Builds hex colours matching the ones createShader uses for radial variants, so callers can
     * show or store exactly what the swatch paints.
     */
    public String[] getGradientColors() {
        // Unlike getFirstColor, this fallback is returned without being stored in preview.
        if (preview == null || preview.colorArray == null || preview.colorArray.length == 0) {
            return new String[]{"000000"};
        } else {
            // A single colour is copied unchanged, with no variant adjustment.
            if (preview.colorArray.length == 1) {
                String[] colorsTemp = new String[preview.colorArray.length];
                System.arraycopy(preview.colorArray, 0, colorsTemp, 0, colorsTemp.length);
                return colorsTemp;
            }

            int startColor = ResourceUtils.parseColor(preview.colorArray[0]);
            int endColor = ResourceUtils.parseColor(preview.colorArray[preview.colorArray.length - 1]);
            String[] colorsTemp;
            // Each branch must stay in step with the matching branch in createShader, or the hex
            // list will differ from the painted swatch.
            switch (previewComponent.mGradientVariant) {
                case "b":
                    colorsTemp = new String[2];
                    float[] hsvStart = new float[3];
                    Color.colorToHSV(startColor, hsvStart);
                    colorsTemp[0] = ResourceUtils.toHex(Color.HSVToColor(hsvStart));
                    float[] hsvEnd = new float[3];
                    Color.colorToHSV(endColor, hsvEnd);
                    // Darkens only the end colour's value channel; a value of 1.0 becomes 0.7, and
                    // 0.5 becomes 0.35.
                    hsvEnd[2] = hsvEnd[2] * 0.7f;
                    colorsTemp[1] = ResourceUtils.toHex(Color.HSVToColor(hsvEnd));
                    return colorsTemp;
                case "c":
                    // Three entries, to match the three stops of "c".
                    colorsTemp = new String[3];
                    float[] hsvStartDark = new float[3];
                    Color.colorToHSV(startColor, hsvStartDark);
                    colorsTemp[0] = ResourceUtils.toHex(Color.HSVToColor(hsvStartDark));
                    float[] hsvEndLighter = new float[3];
                    Color.colorToHSV(endColor, hsvEndLighter);
                    hsvEndLighter[2] = hsvEndLighter[2] * 0.7f;
                    colorsTemp[1] = ResourceUtils.toHex(Color.HSVToColor(hsvEndLighter));
                    float[] hsvEndLight = new float[3];
                    Color.colorToHSV(endColor, hsvEndLight);
                    hsvEndLight[2] = hsvEndLight[2] * 0.4f;
                    colorsTemp[2] = ResourceUtils.toHex(Color.HSVToColor(hsvEndLight));
                    return colorsTemp;
                case "d":
                    // Four entries, matching the four stops of "d".
                    colorsTemp = new String[4];
                    float[] hsvStartLighter = new float[3];
                    Color.colorToHSV(startColor, hsvStartLighter);
                    // Adds rather than multiplies, so the first stop is brighter than the start
                    // colour, for example value 0.5 becomes 0.9.
                    hsvStartLighter[2] = hsvStartLighter[2] + 0.4f;
                    colorsTemp[0] = ResourceUtils.toHex(Color.HSVToColor(hsvStartLighter));
                    float[] hsvStartDarker = new float[3];
                    Color.colorToHSV(startColor, hsvStartDarker);
                    hsvStartDarker[2] = hsvStartDarker[2] * 0.3f;
                    colorsTemp[1] = ResourceUtils.toHex(Color.HSVToColor(hsvStartDarker));
                    float[] hsvEndDarker = new float[3];
                    Color.colorToHSV(endColor, hsvEndDarker);
                    hsvEndDarker[2] = hsvEndDarker[2] * 0.6f;
                    colorsTemp[2] = ResourceUtils.toHex(Color.HSVToColor(hsvEndDarker));
                    float[] hsvEndBlack = new float[3];
                    Color.colorToHSV(endColor, hsvEndBlack);
                    hsvEndBlack[2] = hsvEndBlack[2] * 0.4f;
                    colorsTemp[3] = ResourceUtils.toHex(Color.HSVToColor(hsvEndBlack));
                    return colorsTemp;
                // Passes the whole palette through unchanged, in order.
                case "e":
                    colorsTemp = new String[preview.colorArray.length];
                    for (int i = 0; i < colorsTemp.length; i++) {
                        colorsTemp[i] = preview.colorArray[i];
                    }
                    return colorsTemp;
                // Covers "a" and any unknown variant: both ends are dimmed slightly, with value
                // 1.0 becoming 0.94.
                default:
                    colorsTemp = new String[2];

                    float[] hsvStartTemp = new float[3];
                    Color.colorToHSV(startColor, hsvStartTemp);
                    hsvStartTemp[2] = hsvStartTemp[2] * 0.94f;
                    colorsTemp[0] = ResourceUtils.toHex(Color.HSVToColor(hsvStartTemp));

                    float[] hsvEndTemp = new float[3];
                    Color.colorToHSV(endColor, hsvEndTemp);
                    hsvEndTemp[2] = hsvEndTemp[2] * 0.94f;
                    colorsTemp[1] = ResourceUtils.toHex(Color.HSVToColor(hsvEndTemp));
                    return colorsTemp;
            }
        }
    }

    //
    // Create shader
    //

    public float getRadialScale() {
        // All variants give the same factor; createShader multiplies mCX by it to place the radial
        // centre.
        switch (previewComponent.mGradientVariant) {
            case "a":
            case "b":
            case "c":
            case "d":
            case "e":
            default:
                return 0.8f;
        }
    }

    /**
     * The radial radius factor: 1.28 for "b" to "e" and 0.96 for "a" or anything else.
     */
    public float getRadialOffset() {
        switch (previewComponent.mGradientVariant) {
            case "b":
            case "c":
            case "d":
            case "e":
                return 1.28f;
            default:
                return 0.96f;
        }
    }

    /**
     * Returns null when there is no preview or the type is neither "color" nor "radial_gradient",
     * so fillPaint then draws without a shader.
     */
    public final Shader createShader() {
        if (preview == null) {
            return null;
        }
        // Reads the first and last entries, so colorArray must hold at least one entry here.
        int startColor = ResourceUtils.parseColor(preview.colorArray[0]);
        int endColor = ResourceUtils.parseColor(preview.colorArray[preview.colorArray.length - 1]);

        switch (preview.type) {
            case "color":
                // A horizontal gradient across the bound's width; in strip mode both stops are the
                // start colour, which gives a solid fill.
                return new LinearGradient(
                        0,
                        0,
                        previewComponent.mBound.width(),
                        0,
                        new int[]{startColor, previewComponent.mIsStrip ? startColor : endColor},
                        null,
                        Shader.TileMode.CLAMP);

            case "radial_gradient":
                // In strip mode a radial palette is drawn as a plain two-colour horizontal
                // gradient, with no variant adjustment.
                if (previewComponent.mIsStrip) {
                    return new LinearGradient(
                            0,
                            0,
                            previewComponent.mBound.width(),
                            0,
                            new int[]{startColor, endColor},
                            null,
                            Shader.TileMode.CLAMP);
                } else {
                    float offset_1 = getRadialScale();
                    float offset_2 = getRadialOffset();

                    // The centre sits at (cx, cx) on the diagonal; with mCX = 50 and variant "b"
                    // the centre is (40, 40) and the radius is 64, while variant "a" gives radius
                    // 48.
                    float cx = previewComponent.mCX * offset_1;
                    float radius = previewComponent.mCX * offset_2;

                    // The stop count must equal the colour count for the variant: 2 for "b", 3 for
                    // "c" and 4 for "d", whatever the palette's colour count.
                    float[] lazyGradientStops = getGradientStops();

                    // Colour derivation per variant mirrors getGradientColors, producing ints
                    // instead of hex strings.
                    switch (previewComponent.mGradientVariant) {
                        case "b":
                            int[] colorsTemp = new int[2];

                            float[] hsvStart = new float[3];
                            Color.colorToHSV(startColor, hsvStart);
                            colorsTemp[0] = Color.HSVToColor(hsvStart);

                            float[] hsvEnd = new float[3];
                            Color.colorToHSV(endColor, hsvEnd);
                            hsvEnd[2] = hsvEnd[2] * 0.7f;
                            colorsTemp[1] = Color.HSVToColor(hsvEnd);
                            return new RadialGradient(
                                    cx,
                                    cx,
                                    radius,
                                    colorsTemp,
                                    lazyGradientStops,
                                    Shader.TileMode.CLAMP);

                        // getGradientStops returns null for "e", and RadialGradient then spaces
                        // the palette's colours evenly.
                        case "e":
                            colorsTemp = new int[preview.colorArray.length];
                            for (int i = 0; i < colorsTemp.length; i++) {
                                colorsTemp[i] = ResourceUtils.parseColor(preview.colorArray[i]);
                            }

                            return new RadialGradient(
                                    cx,
                                    cx,
                                    radius,
                                    colorsTemp,
                                    lazyGradientStops,
                                    Shader.TileMode.CLAMP);

                        case "c":
                            colorsTemp = new int[3];

                            float[] hsvStartDark = new float[3];
                            Color.colorToHSV(startColor, hsvStartDark);
                            colorsTemp[0] = Color.HSVToColor(hsvStartDark);

                            float[] hsvEndLighter = new float[3];
                            Color.colorToHSV(endColor, hsvEndLighter);
                            hsvEndLighter[2] = hsvEndLighter[2] * 0.7f;
                            colorsTemp[1] = Color.HSVToColor(hsvEndLighter);

                            float[] hsvEndLight = new float[3];
                            Color.colorToHSV(endColor, hsvEndLight);
                            hsvEndLight[2] = hsvEndLight[2] * 0.4f;
                            colorsTemp[2] = Color.HSVToColor(hsvEndLight);
                            return new RadialGradient(
                                    cx,
                                    cx,
                                    radius,
                                    colorsTemp,
                                    lazyGradientStops,
                                    Shader.TileMode.CLAMP);
                        case "d":
                            colorsTemp = new int[4];

                            float[] hsvStartLighter = new float[3];
                            Color.colorToHSV(startColor, hsvStartLighter);
                            hsvStartLighter[2] = hsvStartLighter[2] + 0.4f;
                            colorsTemp[0] = Color.HSVToColor(hsvStartLighter);

                            float[] hsvStartDarker = new float[3];
                            Color.colorToHSV(startColor, hsvStartDarker);
                            hsvStartDarker[2] = hsvStartDarker[2] * 0.3f;
                            colorsTemp[1] = Color.HSVToColor(hsvStartDarker);

                            float[] hsvEndDarker = new float[3];
                            Color.colorToHSV(endColor, hsvEndDarker);
                            hsvEndDarker[2] = hsvEndDarker[2] * 0.6f;
                            colorsTemp[2] = Color.HSVToColor(hsvEndDarker);

                            float[] hsvEndBlack = new float[3];
                            Color.colorToHSV(endColor, hsvEndBlack);
                            hsvEndBlack[2] = hsvEndBlack[2] * 0.4f;
                            colorsTemp[3] = Color.HSVToColor(hsvEndBlack);
                            return new RadialGradient(
                                    cx,
                                    cx,
                                    radius,
                                    colorsTemp,
                                    lazyGradientStops,
                                    Shader.TileMode.CLAMP);
                        // Handles "a", whose stops are {0.06, 1.0}, and unknown variants, which
                        // get null stops and so evenly spaced colours.
                        default:
                            colorsTemp = new int[2];

                            float[] hsvStartTemp = new float[3];
                            Color.colorToHSV(startColor, hsvStartTemp);
                            hsvStartTemp[2] = hsvStartTemp[2] * 0.94f;
                            colorsTemp[0] = Color.HSVToColor(hsvStartTemp);

                            float[] hsvEndTemp = new float[3];
                            Color.colorToHSV(endColor, hsvEndTemp);
                            hsvEndTemp[2] = hsvEndTemp[2] * 0.94f;
                            colorsTemp[1] = Color.HSVToColor(hsvEndTemp);
                            return new RadialGradient(
                                    cx,
                                    cx,
                                    radius,
                                    colorsTemp,
                                    lazyGradientStops,
                                    Shader.TileMode.CLAMP);
                    }
                }
            default:
                return null;
        }
    }

    /**
     * Stop positions per variant, from 0 at the centre to 1 at the radius; the array length must
     * equal the colour count createShader passes with it.
     */
    public float[] getGradientStops() {
        float[] lazyGradientStops = null;
        switch (previewComponent.mGradientVariant) {
            case "a":
            case "b":
                lazyGradientStops = new float[]{0.06f, 1.0f};
                break;
            case "c":
                lazyGradientStops = new float[]{0.0f, 0.4f, 1.0f};
                break;
            case "d":
                lazyGradientStops = new float[]{0.04f, 0.3f, 0.6f, 1.0f};
                break;
        }
        // Stays null for "e" and unrecognised variants.
        return lazyGradientStops;
    }

    /**
     * Reports "color" when no preview has been set, matching the default the getters create.
     */
    public String getType() {
        if (preview != null) {
            return preview.type;
        } else {
            return "color";
        }
    }

    //
    // Draw
    //

    public final void drawPreview(Canvas canvas) {
        // The shader is rebuilt on every draw from the current preview and component state.
        fillPaint.setShader(createShader());
        // Selection mode draws at active or inactive sizes; otherwise the swatch always uses the
        // active bound and circle radius.
        if (previewComponent.mIsSelection) {
            if (previewComponent.mIsActive) {
                // mPaint draws only the outer selection circle in the default shape; its colour
                // marks active versus inactive.
                previewComponent.mPaint.setColor(previewComponent.mActiveColor);

                // Shape 1 is a rectangle, shape 2 a rounded rectangle, and any other value a
                // circle.
                switch (previewComponent.mPaletteShape) {
                    case 1:
                        canvas.drawRect(previewComponent.mActiveBound, fillPaint);
                        break;
                    case 2:
                        // Below Lollipop the rounded shape falls back to a square-cornered
                        // rectangle.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            canvas.drawRoundRect(previewComponent.mActiveBound, previewComponent.mActiveRoundRadius, previewComponent.mActiveRoundRadius, fillPaint);
                        } else {
                            canvas.drawRect(previewComponent.mActiveBound, fillPaint);
                        }
                        break;
                    default:
                        // The outer circle is drawn first so the shaded circle paints over its
                        // centre; where the selection radius is larger, a ring of mPaint colour
                        // remains.
                        canvas.drawCircle(previewComponent.mCX, previewComponent.mCY, previewComponent.mActiveSelectionRadius, previewComponent.mPaint);
                        canvas.drawCircle(previewComponent.mCX, previewComponent.mCY, previewComponent.mCircleRadius, fillPaint);
                        break;
                }
            } else {
                // Same layout as the active branch but with the inactive bounds, radii and colour.
                previewComponent.mPaint.setColor(previewComponent.mInActiveColor);

                switch (previewComponent.mPaletteShape) {
                    case 1:
                        canvas.drawRect(previewComponent.mInActiveBound, fillPaint);
                        break;
                    case 2:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            canvas.drawRoundRect(previewComponent.mInActiveBound, previewComponent.mInActiveRoundRadius, previewComponent.mInActiveRoundRadius, fillPaint);
                        } else {
                            canvas.drawRect(previewComponent.mInActiveBound, fillPaint);
                        }
                        break;
                    default:
                        canvas.drawCircle(previewComponent.mCX, previewComponent.mCY, previewComponent.mInActiveSelectionRadius, previewComponent.mPaint);
                        canvas.drawCircle(previewComponent.mCX, previewComponent.mCY, previewComponent.mInActiveCircleRadius, fillPaint);
                        break;
                }
            }
        } else {
            switch (previewComponent.mPaletteShape) {
                case 1:
                    canvas.drawRect(previewComponent.mActiveBound, fillPaint);
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // A corner radius of half the height turns the rounded rectangle into a
                        // pill shape.
                        canvas.drawRoundRect(previewComponent.mActiveBound, previewComponent.mActiveBound.height() / 2f, previewComponent.mActiveBound.height() / 2f, fillPaint);
                    } else {
                        canvas.drawRect(previewComponent.mActiveBound, fillPaint);
                    }
                    break;
                default:
                    canvas.drawCircle(previewComponent.mCX, previewComponent.mCY, previewComponent.mCircleRadius, fillPaint);
                    break;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPreview(canvas);
    }

    //
    // Setter's
    //

    public void setActive(boolean isActive) {
        // Only the flag changes; the sizes and colours come from previewComponent on the next
        // draw.
        previewComponent.mIsActive = isActive;
        invalidate();
    }

    /**
     * Replaces just the first entry of an existing array and keeps the rest, so a gradient keeps
     * its later colours.
     */
    public void setColor(String color) {
        if (preview == null) {
            preview = new Preview("color", null);
        }

        if (preview.colorArray == null) {
            preview.colorArray = new String[]{color};
        } else {
            preview.colorArray[0] = color;
        }
        invalidate();
    }

    /**
     * Stores the given array itself as colorArray; a preview created here is typed
     * "radial_gradient" rather than "color".
     */
    public void setColor(String[] color) {
        if (preview == null) {
            preview = new Preview("radial_gradient", null);
        }

        preview.colorArray = color;
        invalidate();
    }

    /**
     * Selects which branch of createShader and getGradientColors is used.
     */
    public void setGradientVariant(String gradientId) {
        previewComponent.mGradientVariant = gradientId;
        invalidate();
    }

    /**
     * Replaces the whole preview, type and colours; null makes createShader return null.
     */
    public void setPalette(Preview palette) {
        this.preview = palette;
        invalidate();
    }

    /**
     * Does not invalidate, so the change appears on the next redraw.
     */
    public void setSelection(boolean isSelection) {
        this.previewComponent.mIsSelection = isSelection;
    }

    /**
     * Also does not invalidate; strip mode affects createShader on the next draw.
     */
    public void setStrip(boolean isStrip) {
        this.previewComponent.mIsStrip = isStrip;
    }

    /**
     * Has no effect while preview is null.
     */
    public void setType(String type) {
        if (preview != null) {
            preview.type = type;
            invalidate();
        }
    }
}
