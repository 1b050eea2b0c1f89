/*
 * Draws a card background with a shadow, keeping all card state in a ShadowRoundRect installed as
 * the host's background. initialize creates and installs that drawable, and every getter and
 * setter afterwards reaches it through getRoundRect. The elevation and maximum-elevation setters
 * and onCornerSettingChanged re-run updatePadding, so the host's minimum size and shadow padding
 * follow those changes. initStatic separately installs the static corner painter.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class CardViewDelegate implements CardShadowImpl {
    /**
     * Scratch rectangle reused by the static painter for every corner arc.
     */
    public final RectF shadowBounds = new RectF();

    public CardViewDelegate() {
    }

    @Override
    public void initialize(CardHost host, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        ShadowRoundRect roundRectDrawable = createRoundRect(context, backgroundColor, radius, elevation, maxElevation);
        // updatePadding runs last because it reads the installed drawable back through
        // getRoundRect.
        roundRectDrawable.setCornerSetting(host.getCornerSetting());
        host.setCardBackground(roundRectDrawable);
        this.updatePadding(host);
    }

    @Override
    public void setMaxElevation(CardHost host, float maxElevation) {
        this.getRoundRect(host).setMaxShadowSize(maxElevation);
        this.updatePadding(host);
    }

    @Override
    public void onCardChanged(CardHost host) {
    }

    @Override
    public float getMaxElevation(CardHost host) {
        return this.getRoundRect(host).getMaxShadowSize();
    }

    @Override
    public ColorStateList getBackgroundColor(CardHost host) {
        return this.getRoundRect(host).getColor();
    }

    @Override
    public float getRadius(CardHost host) {
        return this.getRoundRect(host).getCornerRadius();
    }

    @Override
    public float getElevation(CardHost host) {
        return this.getRoundRect(host).getShadowSize();
    }

    @Override
    public float getMinWidth(CardHost host) {
        return this.getRoundRect(host).getMinWidth();
    }

    @Override
    public float getMinHeight(CardHost host) {
        return this.getRoundRect(host).getMinHeight();
    }

    @Override
    public void setBackgroundColor(CardHost host, ColorStateList color) {
        this.getRoundRect(host).setColor(color);
    }

    @Override
    public void setRadius(CardHost host, float radius) {
        // Unlike setElevation, this setter and setBackgroundColor do not re-run updatePadding.
        this.getRoundRect(host).setCornerRadius(radius);
    }

    @Override
    public void setElevation(CardHost host, float elevation) {
        this.getRoundRect(host).setShadowSize(elevation);
        this.updatePadding(host);
    }

    @Override
    public void onCornerSettingChanged(CardHost host) {
        this.getRoundRect(host).setCornerSetting(host.getCornerSetting());
        this.updatePadding(host);
    }

    /**
     * Assigns a static field, so the painter applies to every ShadowRoundRect and draws with this
     * delegate's shadowBounds.
     */
    @Override
    public void initStatic() {
        // Draws the rounded rectangle as four quarter arcs plus filler rectangles
        ShadowRoundRect.cornerPainter = new ShadowRoundRect.CornerPainter() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
                // With bounds 100 by 60 and cornerRadius 8, contentWidth is 100 − 16 − 1 = 83 and
                // contentHeight is 60 − 16 − 1 = 43, the distances between neighbouring corner
                // centres.
                float insetShadow = cornerRadius * 2.0F;
                float contentWidth = bounds.width() - insetShadow - 1.0F;
                float contentHeight = bounds.height() - insetShadow - 1.0F;
                // Radii below one pixel skip the corners and strips, and only the middle band is
                // drawn.
                if (cornerRadius >= 1.0F) {
                    float rectRadius = cornerRadius + 0.5F;
                    RectF cornerRect = CardViewDelegate.this.shadowBounds;
                    cornerRect.set(-rectRadius, -rectRadius, rectRadius, rectRadius);
                    int saved = canvas.save();
                    canvas.translate(bounds.left + rectRadius, bounds.top + rectRadius);
                    canvas.drawArc(CardViewDelegate.this.shadowBounds, 180.0F, 90.0F, true, paint);
                    // Each translate along the rotated x axis reaches the next corner centre
                    // clockwise (8.5 to 91.5 across the top, then 43 down), and each 90-degree
                    // turn points the same 180 to 270 degree wedge at that corner.
                    canvas.translate(contentWidth, 0.0F);
                    canvas.rotate(90.0F);
                    canvas.drawArc(CardViewDelegate.this.shadowBounds, 180.0F, 90.0F, true, paint);
                    canvas.translate(contentHeight, 0.0F);
                    canvas.rotate(90.0F);
                    canvas.drawArc(CardViewDelegate.this.shadowBounds, 180.0F, 90.0F, true, paint);
                    canvas.translate(contentWidth, 0.0F);
                    canvas.rotate(90.0F);
                    canvas.drawArc(CardViewDelegate.this.shadowBounds, 180.0F, 90.0F, true, paint);
                    canvas.restoreToCount(saved);
                    // Top and bottom strips are rectRadius deep and reach one pixel past each
                    // corner centre, so they overlap the wedges.
                    canvas.drawRect(bounds.left + rectRadius - 1.0F, bounds.top, bounds.right - rectRadius + 1.0F, bounds.top + rectRadius, paint);
                    canvas.drawRect(bounds.left + rectRadius - 1.0F, bounds.bottom - rectRadius, bounds.right - rectRadius + 1.0F, bounds.bottom, paint);
                }

                canvas.drawRect(bounds.left, bounds.top + cornerRadius, bounds.right, bounds.bottom - cornerRadius, paint);
            }
        };
    }

    public final ShadowRoundRect createRoundRect(Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        return new ShadowRoundRect(context.getResources(), backgroundColor, radius, elevation, maxElevation);
    }

    public final ShadowRoundRect getRoundRect(CardHost host) {
        // The cast fails unless initialize has already made a ShadowRoundRect the host's
        // background.
        return (ShadowRoundRect) host.getCardBackground();
    }

    @Override
    public void updatePadding(CardHost host) {
        Rect shadowPadding = new Rect();
        this.getRoundRect(host).getPadding(shadowPadding);
        // Minimum sizes round up, so a minimum width of 20.2 becomes 21.
        host.setMinimumSize((int) Math.ceil(this.getMinWidth(host)), (int) Math.ceil(this.getMinHeight(host)));
        host.setShadowPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom);
    }
}
