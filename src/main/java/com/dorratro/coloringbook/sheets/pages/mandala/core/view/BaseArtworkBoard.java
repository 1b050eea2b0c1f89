/*
 * Custom view that keeps the zoom and pan of a square artwork. The artwork origin sits at center
 * on screen and is scaled by scale, so screen = artwork × scale + center. onTouchEvent sorts
 * gestures into taps, drags that shift center, and pinches that a ScaleGestureDetector feeds to
 * zoomTo. Subclasses draw and handle taps through the overridable hooks. center stays null until
 * initArtwork, and drawing, zooming, dragging and coordinate conversion skip their work or return
 * early until then.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.core.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class BaseArtworkBoard extends View {
    public Rect clipRect;
    public Point size;
    /**
     * Screen position of the artwork origin; null until initArtwork.
     */
    public PointF center;
    public PointF lastCenter;
    public float scale;
    /**
     * Target scale for the fit animation; reset sets it to baseScale.
     */
    public float scaleX;
    /**
     * Picks the getFitZoom branch: 2 or 4 fill the view, 3 uses a positive fitZoom, others take
     * half the fitting zoom.
     */
    public int zoomMode;
    public float maxZoom;
    public boolean animating;
    public float baseScale;
    /**
     * Degrees; -1 means use defaultRotation, and 90 or 270 swap width and height.
     */
    public int rotation;
    public float fitZoom;
    public int rotationMode;
    public int defaultRotation;
    public PointF offset;
    public float maxSize;
    public Point viewSize;
    /**
     * Set by onTouchEvent while a gesture is under way; the subclass draws its cache while either
     * one is true.
     */
    public boolean zooming;
    public boolean scrolling;
    /**
     * Set by release so the subclass stops rebuilding its cache.
     */
    public boolean cacheLocked;
    public boolean cacheInvalid;
    public Rect regionBounds;
    public PointF downPoint;
    public ScaleGestureDetector scaleDetector;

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
        // Hardware layers above API 27, software layers otherwise.
        int layerType = Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE;
        setLayerType(layerType, null);
        rotation = 0;
        rotationMode = 2;
        zoomMode = 1;

        size = new Point();
        scaleX = 1f;
        scale = 1f;
        fitZoom = getFitZoom();
        maxZoom = 12f;
        baseScale = 1f;
        maxSize = 512;
        downPoint = new PointF();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the scale by the factor since the last pinch event, focused on the
                // pinch midpoint.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    // Hooks of the drawing board

    public int getFillMode() {
        return -1;
    }

    public int getFillWith() {
        return 0;
    }

    public boolean hasArtwork() {
        return false;
    }

    public void onReset() {
    }

    public void drawArtwork(Canvas canvas) {
    }

    public void onTouchDown(PointF point) {
    }

    public void onTouchUp(PointF point, int pointerId) {
    }

    public void onScaleChanged(float currentScale) {
    }

    public void release() {
        cacheLocked = true;
    }

    /**
     * Lays a w-by-w artwork at the current scale in the middle of a w-by-h view.
     */
    public void initArtwork(int w, int h) {
        // Example: w 1080, h 1920 and scale 0.96 give center (21.6, 441.6), which puts the
        // 1036.8-pixel square in the middle.
        size.set(w, w);
        center = new PointF((w - w * scale) / 2f, (h - w * scale) / 2f);
        lastCenter = new PointF(center.x, center.y);
    }

    /**
     * Back to the first zoom and position; the board then resets its content in onReset.
     */
    public void reset() {
        scale = baseScale;
        scaleX = baseScale;
        // Position is restored only after a first initArtwork; onReset runs in both cases.
        if (center != null) {
            initArtwork(getWidth(), getHeight());
        }
        onReset();
    }

    /** Zooms to the given scale, keeping the artwork point under the focus in place. */
    public void zoomTo(float newScale, float focusX, float focusY) {
        if (center == null) return;
        // Clamped to [baseScale × 0.5, maxZoom]; with baseScale 0.96 the lower bound is 0.48.
        newScale = Math.max(baseScale * 0.5f, Math.min(maxZoom, newScale));
        // Keeps the artwork point under the focus fixed. Example: center.x 0, scale 1, focus 100
        // and new scale 2 give center.x -100, and artwork x stays 100 at the focus.
        center.set(focusX - (focusX - center.x) * newScale / scale, focusY - (focusY - center.y) * newScale / scale);
        scale = newScale;
        onScaleChanged(scale);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until there is an artwork and a center.
        if (hasArtwork() && center != null) {
            drawArtwork(canvas);
        }
    }

    /**
     * A touch that ends where it began is a tap and reaches onTouchUp; a drag moves the artwork
     * and two fingers zoom it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector first so pinches keep updating the scale.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(event.getX(), event.getY());
                scrolling = false;
                zooming = false;
                onTouchDown(new PointF(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger marks the gesture as a zoom, so it can't end as a tap or a drag
                // until the next down.
                zooming = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts once the pointer passes the touch slop from the down point; after
                // that every move counts.
                if (!zooming && center != null && (scrolling || distance(event.getX(), downPoint.x, event.getY(), downPoint.y)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    scrolling = true;
                    // Moves by the delta since the last move, then resets downPoint so the next
                    // delta is incremental.
                    center.offset(event.getX() - downPoint.x, event.getY() - downPoint.y);
                    downPoint.set(event.getX(), event.getY());
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture that neither dragged nor zoomed counts as a tap.
                if (!scrolling && !zooming) {
                    onTouchUp(new PointF(event.getX(), event.getY()), event.getPointerId(0));
                }
                scrolling = false;
                zooming = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the flags without a tap or a redraw.
                scrolling = false;
                zooming = false;
                break;
        }
        return true;
    }

    /**
     * Animates the zoom to a scale about a focus point.
     */
    public class AnimationBuilder {
        private final float targetScale;
        private final PointF focus;
        /**
         * Defaults to 500 ms and can be interrupted.
         */
        private long duration = 500L;
        private int interpolator;
        private boolean interruptible = true;

        public AnimationBuilder(float targetScale, PointF focus) {
            this.targetScale = targetScale;
            this.focus = focus;
        }

        public AnimationBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /** 1 eases in and out; anything else is linear. */
        public AnimationBuilder setInterpolator(int interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public AnimationBuilder setInterruptible(boolean interruptible) {
            this.interruptible = interruptible;
            return this;
        }

        public void start() {
            // Starts from the current scale; each frame goes through zoomTo, which clamps and
            // reports the scale.
            ValueAnimator animator = ValueAnimator.ofFloat(scale, targetScale);
            animator.setDuration(duration);
            animator.setInterpolator(interpolator == 1 ? new AccelerateDecelerateInterpolator() : new LinearInterpolator());
            animator.addUpdateListener(a -> {
                // An interruptible animation cancels itself on the first frame in which the user
                // is dragging.
                if (interruptible && scrolling) {
                    a.cancel();
                    return;
                }
                zoomTo((float) a.getAnimatedValue(), focus.x, focus.y);
            });
            animator.start();
        }
    }

    public float clampZoom(float value) {
        // Bounded below by the fit zoom and above by maxZoom.
        return Math.min(maxZoom, Math.max(getFitZoom(), value));
    }

    /**
     * The arguments are the two x values, then the two y values.
     */
    public float distance(float x1, float x2, float y1, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0));
    }

    public int getBoardRotation() {
        return rotation == -1 ? defaultRotation : rotation;
    }

    public final PointF getCenter() {
        // The artwork point under the middle of the view.
        return screenToArtwork(getWidth() / 2F, getHeight() / 2F);
    }

    public int getRotatedHeight() {
        final int rotation = getBoardRotation();
        return (rotation == 90 || rotation == 270) ? size.x : size.y;
    }

    public int getRotatedWidth() {
        final int rotation = getBoardRotation();
        return (rotation == 90 || rotation == 270) ? size.y : size.x;
    }

    /**
     * Example: a 1080 x 1920 view without padding, a 1080 square and rotation 0 give zoomX 1 and
     * zoomY 1.78. Modes 2 and 4 return 1.78, and mode 1 returns 0.5.
     */
    public float getFitZoom() {
        float zoomX;
        float zoomY;
        final int paddingY = getPaddingTop() + getPaddingBottom();
        final int paddingX = getPaddingLeft() + getPaddingRight();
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
        // Inverse of toScreenX; rotation is not taken into account. NaN before initArtwork.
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
            // With no center, the given point comes back unchanged, while artworkToScreen returns
            // null.
            return artworkCoords;
        }
        artworkCoords.set(
                toArtworkX(x),
                toArtworkY(y));
        return artworkCoords;
    }
}
