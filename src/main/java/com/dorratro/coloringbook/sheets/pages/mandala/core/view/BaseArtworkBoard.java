package com.dorratro.coloringbook.sheets.pages.mandala.core.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Holds zoom, rotation and screen/artwork coordinate conversion for the board views.
 */
public class BaseArtworkBoard extends View {
    public Rect clipRect;
    public Point size;
    public PointF center;
    public PointF lastCenter;
    public float scale;
    public float scaleX;
    public int zoomMode;
    public float maxZoom;
    public boolean animating;
    public float baseScale;
    public int rotation;
    public float fitZoom;
    public int rotationMode;
    public int defaultRotation;
    public PointF offset;
    public float maxSize;

    public BaseArtworkBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBoard(context);
    }

    public BaseArtworkBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBoard(context);
    }

    public BaseArtworkBoard(Context context) {
        super(context);
        initBoard(context);
    }

    public final void initBoard(Context context) {
        // Uses a hardware layer only on SDK levels above 27, and a software layer otherwise.
        int layerType = Build.VERSION.SDK_INT > 27 ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE;
        setLayerType(layerType, null);
        rotation = 0;
        rotationMode = 2;
        zoomMode = 1;

        size = new Point();
        scaleX = 1f;
        scale = 1f;
        // This runs before layout, when width, height and size are zero, so the result is NaN or
        // an infinity. NaN fails the fitZoom > 0 test in mode 3.
        fitZoom = getFitZoom();
        maxZoom = 12f;
        baseScale = 1f;
        maxSize = 512;
    }

    public float clampZoom(float value) {
        // Keeps the zoom between the current fit zoom, recomputed on every call, and maxZoom (12).
        return Math.min(maxZoom, Math.max(getFitZoom(), value));
    }

    public float distance(float x1, float x2, float y1, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0));
    }

    public int getBoardRotation() {
        // A rotation of -1 means use defaultRotation.
        return rotation == -1 ? defaultRotation : rotation;
    }

    public final PointF getCenter() {
        return screenToArtwork(getWidth() / 2F, getHeight() / 2F);
    }

    public int getRotatedHeight() {
        final int rotation = getBoardRotation();
        // At 90 or 270 degrees, width and height swap.
        return (rotation == 90 || rotation == 270) ? size.x : size.y;
    }

    public int getRotatedWidth() {
        final int rotation = getBoardRotation();
        return (rotation == 90 || rotation == 270) ? size.y : size.x;
    }

    public float getFitZoom() {
        float zoomX;
        float zoomY;
        final int paddingY = getPaddingTop() + getPaddingBottom();
        final int paddingX = getPaddingLeft() + getPaddingRight();
        // Modes 2 and 4 take the larger ratio, so the artwork covers the view. Other modes take
        // half the smaller ratio: a 1000x800 view and 500x500 size give min(2, 1.6) / 2 = 0.8.
        if (zoomMode == 2 || zoomMode == 4) {
            zoomX = (float) (getWidth() - paddingX) / getRotatedWidth();
            zoomY = (float) (getHeight() - paddingY) / getRotatedHeight();
            return Math.max(zoomX, zoomY);
        } else {
            // mode 3 uses the preset fit zoom when it is positive
            if (zoomMode == 3 && fitZoom > 0) {
                return fitZoom;
            }
            // calculate the standard fit zoom
            zoomX = (float) (getWidth() - paddingX) / getRotatedWidth();
            zoomY = (float) (getHeight() - paddingY) / getRotatedHeight();
            return Math.min(zoomX, zoomY) / 2;// half of the fit zoom
        }
    }

    public final PointF artworkToScreen(PointF artworkCoords) {
        return artworkToScreen(artworkCoords.x, artworkCoords.y, new PointF());
    }

    public final PointF artworkToScreen(float tx, float ty, PointF screen) {
        if (this.center == null) {
            // Returns null before center is set, whereas screenToArtwork returns the passed point
            // unchanged.
            return null;
        }
        screen.set(
                toScreenX(tx),
                toScreenY(ty));
        return screen;
    }

    public final float toArtworkX(float x) {
        if (center == null)
            return Float.NaN;
        // This is the inverse of toScreenX. Rotation is not applied in any of these conversions.
        return (x - center.x) / scale;
    }

    public float toScreenX(float tx) {
        if (center == null)
            return Float.NaN;
        return tx * scale + center.x;
    }

    public float toScreenY(float ty) {
        if (center == null)
            return Float.NaN;
        return ty * scale + center.y;
    }

    public final float toArtworkY(float y) {
        if (center == null)
            return Float.NaN;
        return (y - center.y) / scale;
    }

    public final PointF screenToArtwork(float x, float y) {
        return screenToArtwork(x, y, new PointF());
    }

    public final PointF screenToArtwork(float x, float y, PointF artworkCoords) {
        if (this.center == null) {
            return artworkCoords;
        }
        artworkCoords.set(
                toArtworkX(x),
                toArtworkY(y));
        return artworkCoords;
    }
}
