/*
 * Colour picker that keeps the current colour as HSV plus a separate alpha. It turns drags on a
 * hue strip and a saturation/value square into new HSV values and positions both cursors to match.
 * Each touch and each setColor call reports the colour as a lowercase hex string. The cursor math
 * uses measured sizes, so it gives meaningful positions only after layout.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;

import unnamed.ResourceUtils;

@SuppressLint("ValidFragment")
public class PickerLayout extends FrameLayout implements View.OnTouchListener {
    public static final String CLASS_NAME = PickerLayout.class.getName();
    public Context context;
    public InputMethodManager inputMethodManager;
    public View pickerView;
    public ViewGroup colorView;
    public SaturationValueView saturationView;
    public ImageView saturationCursor;
    public ImageView hueStrip;
    public ImageView hueCursor;
    public OnColorListener listener;
    public float[] hsv = new float[3];
    public int alpha;
    public int dragState = 1; // 1 initially, 2 while touching, 0 after release

    public PickerLayout(Context context) {
        super(context);
        initialize(context);
    }

    public PickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public PickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public final String getHexColor() {
        // Takes the RGB bits from the HSV colour and puts alpha in the top byte before formatting.
        // For example, opaque white becomes 0xFFFFFFFF.
        return ResourceUtils.toHex(Color.HSVToColor(hsv) & 0xffffff | alpha << 24).toLowerCase();
    }

    public final float getHue() {
        return hsv[0];
    }

    public final void setHue(float hue) {
        hsv[0] = hue;
    }

    public final float getSaturation() {
        return hsv[1];
    }

    public final void setSaturation(float saturation) {
        hsv[1] = saturation;
    }

    public final float getValue() {
        return hsv[2];
    }

    public final void setValue(float value) {
        hsv[2] = value;
    }

    public void updateHueCursor() {
        // Hue runs right to left across the strip, so hue 0 would fall at the right edge. That
        // edge is mapped to the left instead. For example, on a 360 px strip, hue 90 gives x =
        // 270. The cursor is then centred on x and shifted by colorView's padding.
        float left = hueStrip.getMeasuredWidth() - ((getHue() * hueStrip.getMeasuredWidth()) / 360);
        if (left == hueStrip.getMeasuredWidth()) {
            left = 0;
        }
        double newX = hueStrip.getLeft() + left;
        newX -= Math.floor(hueCursor.getMeasuredWidth() / 2);
        newX -= colorView.getPaddingLeft();
        hueCursor.setX((int) newX);
        hueCursor.invalidate();
    }

    public void updateSaturationCursor() {
        // Saturation maps to x and value to inverted y. For example, on a 200 × 100 square, S 0.25
        // and V 0.8 place the cursor centre at (50, 20) before the padding offset.
        float left = getSaturation() * saturationView.getMeasuredWidth();
        float top = (1 - getValue()) * saturationView.getMeasuredHeight();
        double newX = saturationView.getLeft() + left;
        newX -= Math.floor(saturationCursor.getMeasuredWidth() / 2);
        newX -= colorView.getPaddingLeft();
        saturationCursor.setX((int) newX);
        double newY = saturationView.getTop() + top;
        newY -= Math.floor(saturationCursor.getMeasuredHeight() / 2);
        newY -= colorView.getPaddingTop();
        saturationCursor.setY((int) newY);
        saturationCursor.requestLayout();
    }

    public void initialize(Context context) {
        this.context = context;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        pickerView = LayoutInflater.from(context).inflate(R.layout.layout_picker, null);
        saturationView = (SaturationValueView) pickerView.findViewById(R.id.saturation_view);
        hueStrip = (ImageView) pickerView.findViewById(R.id.hue_strip);
        saturationCursor = (ImageView) pickerView.findViewById(R.id.saturation_cursor);
        hueCursor = (ImageView) pickerView.findViewById(R.id.hue_cursor);
        colorView = (ViewGroup) pickerView.findViewById(R.id.color_view);

        int color = Color.WHITE;
        // Starts as opaque white, which is hue 0, saturation 0 and value 1, with alpha 255.
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        saturationView.setHue(getHue());

        // This view handles touches on both regions and tells them apart by view id in onTouch.
        saturationView.setOnTouchListener(this);
        hueStrip.setOnTouchListener(this);

        addView(pickerView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String color;
        float hue, sat, val;
        switch (event.getActionMasked()) {
            // The up branch repeats the move/down computation. The only difference is that it
            // leaves dragState at 0 instead of 2. listener is not null-checked here, so it must be
            // set before touches arrive.
            case MotionEvent.ACTION_UP:
                if (v.getId() == R.id.hue_strip) {
                    float left = event.getX();
                    if (left < 0) {
                        left = 0;
                    }
                    if (left > hueStrip.getMeasuredWidth()) {
                        // Clamping just inside the right edge keeps the hue a tiny amount above 0
                        // there, instead of 0. For example, on a 360 px strip, x = 90 gives hue
                        // 270. x = 0 gives 360, which wraps to 0.
                        left = hueStrip.getMeasuredWidth() - 0.001f;
                    }

                    hue = (360 - ((360 / (float) hueStrip.getMeasuredWidth()) * left));
                    if (hue == 360) {
                        hue = 0;
                    }
                    setHue(hue);
                    saturationView.setHue(hue);
                    updateHueCursor();
                } else if (v.getId() == R.id.saturation_view) {
                    float left = event.getX();
                    float top = event.getY();
                    if (left < 0) {
                        left = 0;
                    }
                    if (left > saturationView.getMeasuredWidth()) {
                        left = saturationView.getMeasuredWidth();
                    }
                    if (top < 0) {
                        top = 0;
                    }
                    if (top > saturationView.getMeasuredHeight()) {
                        top = saturationView.getMeasuredHeight();
                    }
                    // Out-of-bounds touches are clamped first, so saturation and value stay within
                    // 0 to 1. For example, y = 25 on a 100 px tall square gives value 0.75.
                    sat = (1 / (float) saturationView.getMeasuredWidth()) * left;
                    val = 1 - ((1 / (float) saturationView.getMeasuredHeight()) * top);
                    setSaturation(sat);
                    setValue(val);
                    updateSaturationCursor();
                }

                color = getHexColor();
                listener.onColorChanged(color);
                dragState = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                if (v.getId() == R.id.hue_strip) {
                    float left = event.getX();
                    if (left < 0) {
                        left = 0;
                    }
                    if (left > hueStrip.getMeasuredWidth()) {
                        left = hueStrip.getMeasuredWidth() - 0.001f;
                    }

                    hue = (360 - ((360 / (float) hueStrip.getMeasuredWidth()) * left));
                    if (hue == 360) {
                        hue = 0;
                    }
                    setHue(hue);
                    saturationView.setHue(hue);
                    updateHueCursor();
                } else if (v.getId() == R.id.saturation_view) {
                    float left = event.getX();
                    float top = event.getY();
                    if (left < 0) {
                        left = 0;
                    }
                    if (left > saturationView.getMeasuredWidth()) {
                        left = saturationView.getMeasuredWidth();
                    }
                    if (top < 0) {
                        top = 0;
                    }
                    if (top > saturationView.getMeasuredHeight()) {
                        top = saturationView.getMeasuredHeight();
                    }
                    sat = (1 / (float) saturationView.getMeasuredWidth()) * left;
                    val = 1 - ((1 / (float) saturationView.getMeasuredHeight()) * top);
                    setSaturation(sat);
                    setValue(val);
                    updateSaturationCursor();
                }

                color = getHexColor();
                listener.onColorChanged(color);
                dragState = 2;
                return true;
            // Other actions, such as cancel, are not consumed and leave dragState unchanged.
            default:
                return false;
        }
    }

    public void setColor(String hexColor) {
        // hexColor comes as 6 or 8 hex digits, with or without '#' (palettes carry both); anything
        // else makes parseColor throw IllegalArgumentException. The alpha field is not taken from
        // it, so getHexColor keeps the previous alpha.
        int color = ResourceUtils.parseColor(hexColor);
        Color.colorToHSV(color, hsv);
        saturationView.setHue(hsv[0]);
        updateSaturationCursor();
        updateHueCursor();
        if (listener != null) {
            listener.onColorChanged(getHexColor());
        }
    }

    public void setColorWithoutCallback(String hexColor) {
        // Same conversion and cursor update as setColor, but the listener is not notified. This
        // lets callers set the colour without triggering onColorChanged.
        int color = ResourceUtils.parseColor(hexColor);
        Color.colorToHSV(color, hsv);
        saturationView.setHue(hsv[0]);
        updateSaturationCursor();
        updateHueCursor();
    }

    public void setOnGenericListener(OnColorListener listener) {
        this.listener = listener;
    }

    public interface OnColorListener {
        void onColorChanged(String hexColor);
    }
}
