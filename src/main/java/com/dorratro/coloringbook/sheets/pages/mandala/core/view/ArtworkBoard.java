/*
 * A view that replays an artwork's list of canvas commands under the base board's zoom, rotation
 * and pan, and hands taps to the artwork's fill controller. setArtwork must run first: it takes
 * the command list, fill controller and fill state from the artwork, sizes a square board inside
 * the view, and sets the zoom. While a drag or pinch is in progress, drawArtwork draws a cached
 * bitmap of the commands; otherwise it replays them and copies changed node styles onto path
 * paints. Fill, undo and redo events reach the host through BoardListener.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import com.dorratro.coloringbook.core.R;

import java.util.List;

import logcat.LogPriority;

import org.jetbrains.annotations.Nullable;

import unnamed.Artwork;
import unnamed.ArtworkInfo;
import unnamed.ArtworkLayer;
import unnamed.BasePathEntry;
import unnamed.BitmapOp;
import unnamed.BoundedColor;
import unnamed.ClipRectOp;
import unnamed.ColorChangeModel;
import unnamed.ColorStop;
import unnamed.ConcatOp;
import unnamed.FillController;
import unnamed.FillState;
import unnamed.GradientFill;
import unnamed.IntValueHolder;
import unnamed.LoggerKt;
import unnamed.MathUtils;
import unnamed.Node2;
import unnamed.PathEntry;
import unnamed.PathOp;
import unnamed.PatternFill;
import unnamed.PlainBase;
import unnamed.ResourceUtils;
import unnamed.RestoreOp;
import unnamed.SaveLayerOp;
import unnamed.SetMatrixOp;
import unnamed.Style;
import unnamed.TextOnPathOp;
import unnamed.TextOp;
import unnamed.TranslateOp;
import unnamed.Vector2D;

public class ArtworkBoard extends BaseArtworkBoard {
    public static final String TAG = ArtworkBoard.class.getName();
    /**
     * Built by artwork.buildCommands in setArtwork and replayed in list order by renderCommands.
     */
    public List<BasePathEntry> commands;
    public FillController fillController;

    public FillState fillState;
    public BoardListener listener;
    public Paint borderPaint;
    public Paint bitmapPaint;
    public RectF boardRect;
    public ArtworkLayer artworkLayer;
    public boolean border;
    public Matrix matrix;
    public Artwork artwork;

    public int backgroundColor;
    /**
     * A value of 1 makes a tap also report onFillStart.
     */
    public int fillWith;
    /**
     * Starts at -1; only modes 0 and 1 make a tap fill.
     */
    public int fillMode;

    /**
     * Reused for each touch; its y is shifted by topOffset before it goes to the fill controller.
     */
    public PointF touchPoint;

    /**
     * Artwork-space snapshot of the commands, sized to viewSize, drawn instead of the commands
     * while zooming or scrolling.
     */
    public Bitmap cacheBitmap;
    public Canvas cacheCanvas;
    /**
     * These are thresholds reported through onZoomLimitChanged, not clamps; zoomTo in the base
     * class clamps on its own.
     */
    public float minZoom;
    public float maxZoomLimit;
    public float baseZoom;
    /**
     * Vertical gap between the view top and the square board, (h - w) / 2.
     */
    public float topOffset;

    public interface BoardListener {
        void onZoomLimitChanged(boolean reached);

        void onFillStateChanged(@Nullable boolean[] state);

        void onFillStart();

        void onBoardReset();

        void onFillModelChanged(ColorChangeModel model);

        void onGestureEnd();
    }

    public ArtworkBoard(Context context) {
        super(context, null);
        setupBoard(context);
    }

    public ArtworkBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBoard(context);
    }

    public ArtworkBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupBoard(context);
    }

    /**
     * Sets defaults only; setArtwork later replaces minZoom and maxZoomLimit with multiples of
     * baseZoom.
     */
    private void setupBoard(Context context) {
        matrix = new Matrix();
        fillMode = -1;
        fillWith = 0;
        touchPoint = new PointF();

        viewSize = new Point();
        minZoom = 0.75f;
        maxZoomLimit = 1.25f;

        topOffset = 0;
        baseZoom = 1.f;

        boardRect = new RectF();
        backgroundColor = 0xFFFFFFFF;

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border stroke is twice the core_offset dimension.
        borderPaint.setStrokeWidth(ResourceUtils.getDimension(context, R.dimen.core_offset) * 2);
        borderPaint.setColor(Color.BLACK);
    }

    @Override
    public int getFillMode() {
        return fillMode;
    }

    @Override
    public int getFillWith() {
        return fillWith;
    }

    @Override
    public boolean hasArtwork() {
        return artwork != null;
    }

    @Override
    public void onReset() {
        // Runs from the base reset after zoom and position are restored, then reapplies the fills
        // with persist set.
        if (listener != null) {
            listener.onBoardReset();
        }

        refreshFill(true);
        invalidate();
    }

    @Override
    public void drawArtwork(Canvas canvas) {
        if (artwork == null)
            return;

        // Scale, then rotate about the origin, then move to center. Example: at scale 0.96,
        // rotation 0 and center (21.6, 441.6), artwork point (100, 100) lands at (117.6, 537.6).
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postRotate(getBoardRotation());
        matrix.postTranslate(center.x, center.y);

        canvas.drawColor(backgroundColor);
        canvas.concat(matrix);

        // During a gesture the cached bitmap stands in for the full replay. It is drawn at 0,0
        // under the same matrix, because the commands were rendered into it in artwork space.
        if ((zooming || scrolling) && cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        } else {
            // A cache refresh runs only when cacheLocked is false and the cache is stale,
            // absent or flagged by needsRedraw. This frame still renders the commands directly.
            if (!cacheLocked && (cacheInvalid || cacheBitmap == null || artwork.needsRedraw())) {
                refreshCache();
            }

            renderCommands(canvas);
        }

        // Drawn after the concat, so the border scales and moves with the artwork.
        if (border) {
            canvas.drawRect(boardRect, borderPaint);
        }
    }

    private void refreshCache() {
        // The bitmap is created once at viewSize; later refreshes only clear it to transparent and
        // render again.
        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(
                    viewSize.x, viewSize.y, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
        } else {
            cacheBitmap.eraseColor(Color.TRANSPARENT);
        }

        renderCommands(cacheCanvas);
    }


    @Override
    public void onTouchDown(PointF tp) {
        // Subtracting topOffset makes y count from the top of the square board instead of the
        // view.
        touchPoint.set(tp.x, tp.y - topOffset);
        fillController.touchDown(this, touchPoint);
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void onTouchUp(PointF tp, int pointerId) {
        touchPoint.set(tp.x, tp.y - topOffset);
        // Other modes, including the default -1, skip filling, but the listener below is still
        // told.
        switch (fillMode) {
            case 0:
            case 1:
                fillController.fill(this, touchPoint, fillMode, fillWith, pointerId);
                break;
        }

        if (listener != null) {
            if (fillWith == 1) {
                listener.onFillStart();
            }
            // The undo/redo state is sent after every tap, whether or not anything was filled.
            listener.onFillStateChanged(getFillState());
            listener.onGestureEnd();
        }
    }

    @Override
    public void onScaleChanged(float currentScale) {
        if (listener != null) {
            // True at or past either threshold. With baseZoom 0.96, the thresholds are 0.72 and
            // 1.2, so a scale of 1.2 reports true.
            listener.onZoomLimitChanged(currentScale <= minZoom || currentScale >= maxZoomLimit);
        }
    }

    @Override
    public void release() {
        // Calls super first, so cacheLocked is set before the matrix is dropped and the artwork
        // recycled.
        super.release();

        matrix = null;

        if (artwork != null)
            artwork.recycle();
    }

    public BoardListener getListener() {
        return listener;
    }

    public boolean[] getFillState() {
        // A new {hasUndo, hasRedo} array on each call, or null when there is no fill state yet.
        return fillState != null ? new boolean[]{fillState.hasUndo(), fillState.hasRedo()} : null;
    }

    public void setClipRegion(Region region) {
        // Only the bounding box of the region is kept; null clears it.
        this.regionBounds = region == null ? null : region.getBounds();
        invalidate();
    }

    public boolean isBorder() {
        return border;
    }

    public void renderCommands(Canvas canvas) {
        // Commands act on the canvas in order, so save and layer commands stay in effect until a
        // matching RestoreOp.
        for (BasePathEntry cmd : commands) {
            if (cmd instanceof ConcatOp) {
                canvas.concat(((ConcatOp) cmd).matrix);
            } else if (cmd instanceof SetMatrixOp) {
                canvas.setMatrix(((SetMatrixOp) cmd).matrix);
            } else if (cmd instanceof TranslateOp) {
                TranslateOp o = (TranslateOp) cmd;
                canvas.translate(o.dx, o.dy);
            } else if (cmd instanceof Vector2D) {
                // The dx and dy of a Vector2D are used as scale factors.
                Vector2D o = (Vector2D) cmd;
                canvas.scale(o.dx, o.dy);
            } else if (cmd instanceof PlainBase) {
                // A PlainBase entry pushes a canvas save.
                canvas.save();
            } else if (cmd instanceof RestoreOp) {
                try {
                    // An unbalanced restore makes Canvas throw; it is caught and logged so the
                    // rest of the list still draws.
                    canvas.restore();
                } catch (Exception e) {
                    LoggerKt.logLazily(TAG, LogPriority.INFO, () -> "renderWithCache: Exception: Can't restore canvas");
                }
            } else if (cmd instanceof PathOp) {
                final PathOp path = (PathOp) cmd;
                // Paths with no matching node are drawn with their stored paint as is.
                final Node2 node = artwork.findNode(path.key);
                final boolean isNode = node != null;
                if (isNode) {
                    final Style style = node.getStyle();
                    // apply the node's changed fill to the path paint once
                    if (style != null && node.dirty) {
                        // paintCopy keeps the paint as it was before this style change is applied.
                        path.paintCopy = new Paint(path.paint);
                        if (style.fillPaint instanceof ColorStop) {
                            // A missing opacity means fully opaque. The RGB of the fill color is
                            // kept and only its alpha is replaced by MathUtils.toAlpha(opacity).
                            final float opacity = style.fillOpacity == null ? 1f : style.fillOpacity;
                            final int originalColor = ((ColorStop) style.fillPaint).getColor();
                            final int color = Color.argb(
                                    MathUtils.toAlpha(opacity),
                                    Color.red(originalColor),
                                    Color.green(originalColor),
                                    Color.blue(originalColor)
                            );
                            path.paint.setColor(color);
                            // Clearing the shader stops an earlier gradient from covering the new
                            // plain color.
                            path.paint.setShader(null);
                            // Clearing dirty makes later frames skip this copy until the node
                            // changes again.
                            node.dirty = false;
                        } else if (style.fillPaint instanceof PatternFill) {
                            // Pattern fills only clear the flag here; the paint is left unchanged.
                            node.dirty = false;
                        } else if (style.fillPaint instanceof GradientFill) {
                            // Opaque black keeps the paint alpha at full, so the gradient shader
                            // shows unfaded.
                            path.paint.setColor(Color.parseColor("#FF000000"));
                            path.paint.setShader(style.fillShader);
                            node.dirty = false;
                        }
                    }
                }

                canvas.drawPath(path.path, path.paint);
            } else if (cmd instanceof IntValueHolder) {
                IntValueHolder o = (IntValueHolder) cmd;
                // Fills the whole current clip with this color.
                canvas.drawColor(o.value);
            } else if (cmd instanceof TextOp) {
                TextOp o = (TextOp) cmd;
                canvas.drawText(o.text, o.x, o.y, o.paint);
            } else if (cmd instanceof TextOnPathOp) {
                TextOnPathOp o = (TextOnPathOp) cmd;
                canvas.drawTextOnPath(o.text, o.path, o.hOffset, o.vOffset, o.paint);
            } else if (cmd instanceof BitmapOp) {
                BitmapOp o = (BitmapOp) cmd;
                canvas.drawBitmap(o.bitmap, o.left, o.top, o.paint);
            } else if (cmd instanceof SaveLayerOp) {
                SaveLayerOp o = (SaveLayerOp) cmd;
                // Both layer kinds need a later RestoreOp to composite back.
                canvas.saveLayer(o.bounds, o.paint, o.flags);
            } else if (cmd instanceof BoundedColor) {
                BoundedColor o = (BoundedColor) cmd;
                canvas.saveLayerAlpha(o.bounds, o.alpha);
            } else if (cmd instanceof ClipRectOp) {
                ClipRectOp o = (ClipRectOp) cmd;
                // Clips intersect the current clip until the next restore.
                canvas.clipRect(o.left, o.top, o.right, o.bottom);
            } else if (cmd instanceof PathEntry) {
                PathEntry o = (PathEntry) cmd;
                canvas.clipPath(o.path);
            }
        }
    }

    /**
     * Takes back (undo) or puts back the fills of the last gesture.
     */
    public void undoOrRedo(boolean undo) {
        // Redraws only when the controller reports that something changed; the listener is told
        // either way.
        if (fillController != null && fillController.undoOrRedo(undo)) {
            invalidate();
        }
        if (listener != null) {
            listener.onFillStateChanged(getFillState());
        }
    }

    public void toggleBorder() {
        border = !border;
        invalidate();
    }

    public void refreshFill(boolean persist) {
        if (artwork != null) {
            artwork.applyFills(this, persist);
        }
        // The listener is used without a null check, so setOnGenericListener must be called before
        // this.
        listener.onFillStateChanged(getFillState());
    }

    public void animateFit() {
        // Runs only while animating is true. It animates the scale to scaleX, which setArtwork and
        // reset set to the base zoom, about the middle of the square, over 250 ms with
        // ease-in-out, and a drag can't stop it.
        if (animating) {
            new AnimationBuilder(scaleX, new PointF(size.x / 2F, size.y / 2F))
                    .setDuration(250L)
                    .setInterpolator(1)
                    .setInterruptible(false)
                    .start();
            // Reports the scale at the start; later values come from zoomTo on each frame.
            onScaleChanged(scale);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    public void setArtwork(Artwork artwork) {
        requestLayout();
        final ArtworkInfo info = artwork.getInfo();
        this.artwork = artwork;
        this.fillController = artwork.getFillController();
        this.fillState = artwork.getFillState();

        // Reads the current view size, so it expects to run after layout. With a 0 size, the board
        // and offsets come out as zero.
        final int w = getWidth();
        final int h = getHeight();
        // Without info, the viewBox size falls back to maxSize, but the fill scale then stays 1.
        final float width = info == null ? maxSize : info.viewBox.width;
        final float height = info == null ? maxSize : info.viewBox.height;

        viewSize.set(w, h); // getWidth() getHeight
        // Example: a 1080 x 1920 view gives topOffset 420 and a board rect of (0, 420, 1080,
        // 1500).
        this.topOffset = (h - w) / 2f;
        artworkLayer = new ArtworkLayer();
        artworkLayer.setBounds(0, 0, w, h);
        boardRect.set(0, topOffset, w, topOffset + w);
        // Fill coordinates are scaled from viewBox units to view pixels. A viewBox 540 wide in a
        // 1080-wide view gives 2.
        fillController.setScale(info == null ? 1 : w / width);

        // baseZoom is assigned, not multiplied, so every call sets it to 0.96.
        baseZoom = 0.96f;

        scale = baseZoom;
        scaleX = baseZoom;
        baseScale = baseZoom;

        // With baseZoom 0.96 these are 0.72 and 1.2.
        minZoom = 0.75f * baseZoom;
        maxZoomLimit = baseZoom * 1.25f;
        commands = artwork.buildCommands(artworkLayer);

        // Must follow the scale assignment, because initArtwork centers the board using the
        // current scale.
        super.initArtwork(w, h);
        invalidate();
    }

    public void setBorder(boolean value) {
        border = value;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    public void setFillModel(ColorChangeModel model) {
        if (fillController != null) {
            fillController.setFillModel(model);
        }
    }

    public void setFillWith(int fillWith) {
        this.fillWith = fillWith;
    }

    public void setOnGenericListener(BoardListener boardListener) {
        listener = boardListener;
        // The new listener first receives null, meaning no undo or redo state yet.
        boardListener.onFillStateChanged(null);
    }
}
