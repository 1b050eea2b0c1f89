/*
 * Renders an Artwork into an off-screen bitmap, then combines it with an optional effect image and
 * filter image into the inherited bitmap that onDraw paints over a solid background. setArtwork
 * rasterizes the artwork at canvasSize. canvasSize stays 512 by 512 until onSizeChanged copies in
 * the view size, so a call made before layout renders at that default. applyEffect, applyFilter
 * and applyFill each rebuild the composite from canvasBitmap and then reapply the other stored
 * choice from the inherited effect and filter strings, so those strings must hold a value before
 * any of them runs. Fill and shadow changes go through renderPicture, which redraws the artwork
 * into canvasBitmap before the composite is rebuilt.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Point;
import android.util.AttributeSet;

import unnamed.Artwork;
import unnamed.ArtworkRecord;
import unnamed.BitmapUtils;
import unnamed.ResourceUtils;
import unnamed.FilterUtils;

public class EnhanceBoard extends BaseEnhanceBoard {
    public static final String TAG2 = EnhanceBoard.class.getName();
    /**
     * The artwork last passed to setArtwork; renderPicture and the apply methods read it, and
     * renderPicture does not check it for null.
     */
    public Artwork artwork;
    public Paint paint;
    /**
     * Raw rasterization of the artwork at canvasSize, with no effect or filter, which every
     * recomposition starts from. For example, at 1080 by 1920, ARGB_8888 uses 4 bytes per pixel,
     * so 8,294,400 bytes.
     */
    public Bitmap canvasBitmap;
    /**
     * Target size for every bitmap built here; it is 512 by 512 until onSizeChanged overwrites it.
     */
    public Point canvasSize;
    public int backgroundColor;
    /**
     * Last Picture recorded from the artwork; each renderPicture call replaces it.
     */
    public Picture picture;

    public EnhanceBoard(Context context) {
        super(context, null);
        initialize(context);
    }

    public EnhanceBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public EnhanceBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    // ==========================================
    // Initialization
    // ==========================================

    public final void initialize(Context context) {
        // Solid colour that onDraw paints under the composite.
        backgroundColor = Color.WHITE;

        // Anti-aliasing, bitmap filtering and dithering smooth the composite when it is drawn.
        paint = new Paint(
                Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG
                        | Paint.DITHER_FLAG
        );
        canvasSize = new Point(512,512);
    }

    // ==========================================
    // LifeCycles Methods
    // ==========================================

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw background
        canvas.drawColor(backgroundColor);

        // The composite is drawn unscaled at the origin, so it fills the view only when it was
        // built at the current canvasSize.
        if (bitmap != null) {
            // Draw the composed bitmap
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Records the new size for later renders only; the existing composite is not rebuilt here,
        // so it keeps its old size until setArtwork runs again.
        canvasSize.set(getWidth(), getHeight());
    }

    // ==========================================
    // Methods
    // ==========================================
    public void setArtwork(Artwork artwork) {
        if (artwork != null) {
            this.artwork = artwork;
            // Records the artwork as a Picture at the current size, then replays it into a fresh
            // ARGB_8888 bitmap.
            picture = artwork.createPicture(canvasSize.x, canvasSize.y);

            canvasBitmap = Bitmap.createBitmap(canvasSize.x, canvasSize.y, Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(canvasBitmap));

            // Combining with a canvas-sized bitmap filled with colour 0 gives the plain composite,
            // which the apply methods also build when no effect is chosen.
            Bitmap emptyBitmap = BitmapUtils.createFilledBitmap(0, canvasSize.x, canvasSize.y);
            bitmap = BitmapUtils.combine(canvasBitmap, emptyBitmap);
            invalidate();
        }
    }

    /**
     * Does the same base render as the one-argument overload, then restores the saved choices in
     * order: effect, then filter, then fill.
     */
    public void setArtwork(Artwork artwork, String effect, String filter, String fill) {
        if (artwork != null) {
            this.artwork = artwork;
            picture = artwork.createPicture(canvasSize.x, canvasSize.y);

            canvasBitmap = Bitmap.createBitmap(canvasSize.x, canvasSize.y, Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(canvasBitmap));

            Bitmap emptyBitmap = BitmapUtils.createFilledBitmap(0, canvasSize.x, canvasSize.y);
            bitmap = BitmapUtils.combine(canvasBitmap, emptyBitmap);

            // Only the none values are stored directly here; other values are stored by
            // applyEffect and applyFilter themselves, and each of those also reads the other
            // stored value.
            if ("effect_none".equals(effect)) {
                this.effect = effect;
            }

            if ("filter_none".equals(filter)) {
                this.filter = filter;
            }

            // Null, empty and the none value skip this step, and "000000" does the same for fill.
            if (effect != null && !effect.isEmpty() && !effect.equals("effect_none")){
                applyEffect(effect);
            }

            if (filter != null && !filter.isEmpty() && !filter.equals("filter_none")){
                applyFilter(filter);
            }

            if (fill != null && !fill.isEmpty() && !fill.equals("000000")){
                applyFill(fill);
            }

            invalidate();
        }
    }

    /**
     * Re-records the picture and redraws it into canvasBitmap; an existing bitmap is cleared with
     * eraseColor and reused rather than reallocated.
     */
    public void renderPicture() {
        if ((picture = artwork.createPicture(canvasSize.x, canvasSize.y)) != null) {
            if (canvasBitmap == null) {
                canvasBitmap = Bitmap.createBitmap(canvasSize.x, canvasSize.y, Bitmap.Config.ARGB_8888);
            } else {
                canvasBitmap.eraseColor(Color.TRANSPARENT);
            }

            picture.draw(new Canvas(canvasBitmap));
        }
    }

    public void applyEffect(String path) {
        if (artwork != null && canvasBitmap != null) {
            // Matching uses contains, so any path that holds the key word selects the branch. The
            // shadow is drawn by the artwork itself, so this branch turns the option on and
            // re-renders before composing with an empty overlay.
            if (path.contains("effect_shadow")) {
                setShadowVisible(true);
                bitmap = BitmapUtils.combine(canvasBitmap, BitmapUtils.createFilledBitmap(0, canvasSize.x, canvasSize.y));
            } else if (path.contains("effect_none")) {
                // The shadow is turned off only when the options have it on, which avoids a
                // needless re-render.
                if (artwork.getOptions().isShadowEnabled()) {
                    setShadowVisible(false);
                }

                bitmap = BitmapUtils.combine(canvasBitmap, BitmapUtils.createFilledBitmap(0, canvasSize.x, canvasSize.y));
            } else {
                if (artwork.getOptions().isShadowEnabled()) {
                    setShadowVisible(false);
                }

                // Any other value is treated as a file path. decodeFile returns null when it
                // cannot read the file, and a colour-0 overlay then stands in so the composite
                // still builds; a decoded image is stretched to canvasSize so that combine gets
                // matching sizes.
                Bitmap reference = BitmapFactory.decodeFile(path);
                if (reference == null) {
                    reference = BitmapUtils.createFilledBitmap(0, canvasSize.x, canvasSize.y);
                } else {
                    reference = Bitmap.createScaledBitmap(reference, canvasSize.x, canvasSize.y, true);
                }

                bitmap = BitmapUtils.combine(canvasBitmap, reference);
            }

            // The stored filter is reapplied on top of the new effect composite; if the filter
            // file cannot be decoded, the composite stays unfiltered.
            effect = path;
            if (!filter.contains("filter_none")) {
                Bitmap reference = BitmapFactory.decodeFile(filter);
                if (reference != null) {
                    bitmap = FilterUtils.applyFilter(context, bitmap, reference);
                }
            }

            invalidate();
        }
    }

    /**
     * Unlike applyEffect, this applies the filter to the raw canvasBitmap and then combines the
     * stored effect overlay on top of the filtered result.
     */
    public void applyFilter(String path) {
        if (artwork == null)
            return;

        if (path.contains("filter_none")) {
            bitmap = BitmapUtils.combine(canvasBitmap, BitmapUtils.createFilledBitmap(0, canvasSize.x, canvasSize.y));
        } else {
            Bitmap reference = BitmapFactory.decodeFile(path);
            // If the filter file cannot be decoded, bitmap keeps its previous composite.
            if (reference != null) {
                bitmap = FilterUtils.applyFilter(context, canvasBitmap, reference);
            }
        }
        filter = path;

        // Shadow needs no overlay here because it is already part of canvasBitmap.
        if (!effect.contains("effect_none") && !effect.contains("effect_shadow")) {
            Bitmap reference = BitmapFactory.decodeFile(effect);
            if (reference == null) {
                reference = BitmapUtils.createFilledBitmap(0, canvasSize.x, canvasSize.y);
            } else {
                reference = Bitmap.createScaledBitmap(reference, canvasSize.x, canvasSize.y, true);
            }

            bitmap = BitmapUtils.combine(bitmap, reference);
        }

        invalidate();
    }

    /**
     * Stores the colour as a fill record with id -1 in the artwork's fill state and re-renders so
     * the fill appears in canvasBitmap. It then rebuilds the composite in effect-then-filter
     * order.
     */
    public void applyFill(String color) {
        if (artwork == null || color == null)
            return;

        artwork.getFillState().update(new ArtworkRecord(
                -1L,
                ResourceUtils.parseColor(color)
        ));
        colorHex = color;

        renderPicture();

        if (!effect.contains("effect_none") && !effect.contains("effect_shadow")) {
            Bitmap reference = BitmapFactory.decodeFile(effect);
            if (reference == null) {
                reference = BitmapUtils.createFilledBitmap(0, canvasSize.x, canvasSize.y);
            } else {
                reference = Bitmap.createScaledBitmap(reference, canvasSize.x, canvasSize.y, true);
            }

            bitmap = BitmapUtils.combine(canvasBitmap, reference);
        } else {
            bitmap = BitmapUtils.combine(canvasBitmap, BitmapUtils.createFilledBitmap(0, canvasSize.x, canvasSize.y));
        }

        if (!filter.contains("filter_none")) {
            Bitmap reference = BitmapFactory.decodeFile(filter);
            if (reference != null) {
                bitmap = FilterUtils.applyFilter(context, bitmap, reference);
            }
        }

        invalidate();
    }

    /**
     * Changes the option and re-renders canvasBitmap only; callers rebuild bitmap afterwards, as
     * applyEffect does.
     */
    public void setShadowVisible(boolean visible) {
        if (artwork == null)
            return;

        artwork.getOptions().setShadowEnabled(visible);
        renderPicture();
    }
}
