/*
 * A saturation/value picker area for one hue, drawn as a rounded rectangle on Lollipop and later.
 * A fixed white-to-black vertical gradient is multiplied by a white-to-hue horizontal gradient, so
 * the top left is white, the top right is the pure hue and the bottom edge is black. setHue
 * changes the hue and triggers a redraw.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class SaturationValueView extends View {
    public Paint paint;
    public Shader shader;

    /**
     * Hue, saturation, value; setHue changes only the hue, so the horizontal gradient always ends
     * at a fully saturated, full-value colour.
     */
    public final float[] hsv = new float[]{1, 1, 1};

    public SaturationValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaturationValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint();

            // Built once, on the first draw, from the height measured at that time.
            shader = new LinearGradient(
                    0, 0,
                    0, getMeasuredHeight(),
                    Color.WHITE, Color.BLACK,
                    Shader.TileMode.CLAMP);
        }

        // Rebuilt on every draw so it picks up the current hue.
        Shader shader1 = new LinearGradient(
                0, 0,
                getMeasuredWidth(), 0,
                Color.WHITE, Color.HSVToColor(hsv),
                Shader.TileMode.CLAMP);

        // MULTIPLY keeps the hue where the vertical gradient is white and turns it to black toward
        // the bottom.
        ComposeShader composeShader = new ComposeShader(shader, shader1, PorterDuff.Mode.MULTIPLY);
        paint.setShader(composeShader);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), 24, 24, paint);
        } else {
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
        }
    }

    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }
}
