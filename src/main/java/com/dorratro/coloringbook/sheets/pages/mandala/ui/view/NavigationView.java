/*
 * A round navigation button drawn from a NavigationColor. setNavigation picks a solid or
 * radial-gradient type from the number of colours, onDraw builds a fresh shader on every pass and
 * paints a circle with it, and a click hands the button's direction to its NavigationLayout.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.base.BaseItemView;

import unnamed.NavigationColor;
import unnamed.ColorUtils;

public class NavigationView extends BaseItemView implements View.OnClickListener {

    public static final int PREVIOUS = 1;
    public static final int NEXT = 2;
    /**
     * Null means no target; createShader then returns null and setNavigation makes the button
     * INVISIBLE.
     */
    public NavigationColor navigation;
    public NavigationLayout layout;
    public int direction;
    public Paint paint;

    public NavigationView(NavigationLayout layout, NavigationColor navigation, int direction) {
        super(layout.getContext());
        this.layout = layout;
        this.navigation = navigation;
        this.direction = direction;
        initPaint(layout.getContext());
    }

    private void initPaint(Context context) {

        // Clears the will-not-draw flag so onDraw runs and the circle gets painted.
        setWillNotDraw(false);
        this.context = context;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);

        paint.setStyle(Paint.Style.FILL);

        setOnClickListener(this);
    }

    public NavigationColor getNavigation() {
        return navigation;
    }

    public final Shader createShader() {

        if (navigation != null && navigation.colors.length > 0) {
            switch (navigation.type) {
                case "color":
                    // Both gradient stops use the first colour, so this is a solid fill laid out
                    // as a diagonal gradient.
                    return new LinearGradient(0, 0, 2 * (itemComponent.mCX - itemComponent.mOffset), 2 * (itemComponent.mCY - itemComponent.mOffset), new int[]{
                            ColorUtils.parseColor(navigation.colors[0]),
                            ColorUtils.parseColor(navigation.colors[0])}, null, Shader.TileMode.CLAMP);
                case "radial_gradient":
                    int[] colors = new int[navigation.colors.length];
                    for (int i = 0; i < colors.length; ++i) {
                        colors[i] = ColorUtils.parseColor(navigation.colors[i]);
                    }
                    // For example, with mCX 50 the centre is (40, 40) and the radius 40 × 1.6 =
                    // 64, so the gradient origin sits up and to the left of the circle centre.
                    float boundSize = itemComponent.mCX;
                    float coefficient = 0.8f;
                    float spreadCoefficient = 1.6f;
                    float cx = boundSize * coefficient;
                    float cy = cx;
                    float radius = cx * spreadCoefficient;
                    return new RadialGradient(cx, cy, radius, colors, null, Shader.TileMode.CLAMP);
            }
        }

        // With no navigation or no colours, null is returned and clears any shader left on paint.
        return null;
    }

    public void drawNavigation(Canvas canvas) {
        paint.setShader(createShader());
        // The circle is centred on an edge, x 0 for PREVIOUS and mBound.right otherwise, rather
        // than on mCX.
        float x = direction == NavigationView.PREVIOUS
                ? 0 : itemComponent.mBound.right;
        canvas.drawCircle(x, itemComponent.mCY, itemComponent.mCircleRadius, paint);
    }

    @Override
    public void onClick(View v) {
        layout.dispatchNavigation(direction);
    }

    public void setNavigation(NavigationColor navigation) {
        if (navigation == null) {
            setVisibility(INVISIBLE);
        } else {
            // RadialGradient needs at least two colours, so one colour or none is drawn as a solid
            // and two or more get the radial type. The chosen type is written into the passed
            // object.
            switch (navigation.colors.length) {
                case 0:
                case 1:
                    navigation.type = "color";
                    break;
                default:
                    navigation.type = "radial_gradient";
                    break;
            }
            setVisibility(VISIBLE);
        }
        this.navigation = navigation;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNavigation(canvas);
    }
}
