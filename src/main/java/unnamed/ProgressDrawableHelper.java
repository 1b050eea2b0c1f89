/*
 * Rewrites the drawables a ProgressBar gets from its style attributes. applyStyle reads the
 * indeterminate and progress drawables. tileDrawable walks wrapper and layer drawables recursively
 * and turns every bitmap it meets into a rounded ShapeDrawable that repeats the bitmap
 * horizontally, clipping progress layers. convertAnimation applies the same conversion to each
 * frame of an animation, and the first bitmap met is kept in tileBitmap.
 */
package unnamed;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressDrawableHelper {
    /**
     * Order matters: applyStyle reads index 0 as the indeterminate drawable and index 1 as the
     * progress drawable.
     */
    public static final int[] PROGRESS_ATTRS = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    public final ProgressBar progressBar;
    public Bitmap tileBitmap;

    public ProgressDrawableHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final Shape createTileShape() {
        // The eight values give x and y radii for each of the four corners, so every corner is
        // rounded by 5 pixels.
        float[] outerRadii = new float[]{5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
        return new RoundRectShape(outerRadii, null, null);
    }

    public Bitmap getTileBitmap() {
        return this.tileBitmap;
    }

    public void applyStyle(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(this.progressBar.getContext(), attrs, PROGRESS_ATTRS, defStyleAttr, 0);
        Drawable drawable = attributes.getDrawable(0);
        if (drawable != null) {
            this.progressBar.setIndeterminateDrawable(this.convertAnimation(drawable));
        }

        drawable = attributes.getDrawable(1);
        if (drawable != null) {
            // The top level is not clipped; only layers inside a LayerDrawable that carry a
            // progress id are.
            this.progressBar.setProgressDrawable(this.tileDrawable(drawable, false));
        }

        attributes.recycle();
    }

    public Drawable tileDrawable(Drawable drawable, boolean clip) {
        Drawable result = drawable;
        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable wrapper = (WrappedDrawable) drawable;
            Drawable wrappedDrawable = wrapper.getWrappedDrawable();
            if (wrappedDrawable != null) {
                // The wrapper is updated in place and itself returned, so callers keep the same
                // object.
                wrapper.setWrappedDrawable(this.tileDrawable(wrappedDrawable, clip));
            }
        } else {
            if (drawable instanceof LayerDrawable) {
                LayerDrawable background = (LayerDrawable) drawable;
                int N = background.getNumberOfLayers();
                Drawable[] outDrawables = new Drawable[N];

                int i;
                for (i = 0; i < N; ++i) {
                    int id = background.getId(i);
                    // android.R.id.progress and android.R.id.secondaryProgress layers get clipped
                    outDrawables[i] = this.tileDrawable(background.getDrawable(i), id == 16908301 || id == 16908303);
                }

                // A new LayerDrawable is built from the converted layers, and each layer id is
                // copied afterwards at the same index.
                LayerDrawable newBackground = new LayerDrawable(outDrawables);

                for (i = 0; i < N; ++i) {
                    newBackground.setId(i, background.getId(i));
                    // Gravity, size and insets of each layer are copied only on API 23 and later;
                    // older releases keep only the ids.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ProgressDrawableHelper.Api23Helper.copyLayerProperties(background, newBackground, i);
                    }
                }

                return newBackground;
            }

            // Drawables that are neither wrappers, layers nor bitmaps come back unchanged.
            if (!(drawable instanceof BitmapDrawable)) {
                return result;
            }

            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap tileBitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap is kept; later ones are tiled but do not replace it.
            if (this.tileBitmap == null) {
                this.tileBitmap = tileBitmap;
            }

            ShapeDrawable shapeDrawable = new ShapeDrawable(this.createTileShape());
            result = shapeDrawable;
            // REPEAT along x and CLAMP along y tile the bitmap horizontally and extend its edge
            // pixels vertically.
            BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // The original paint's colour filter carries over, so tinting still applies.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (clip) {
                result = new ClipDrawable(result, 3, 1);
            }
        }

        return result;
    }

    public final Drawable convertAnimation(Drawable drawable) {
        Drawable result = drawable;
        // Any drawable that is not an AnimationDrawable is returned as it was.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            int n = animation.getNumberOfFrames();
            AnimationDrawable newAnimation = new AnimationDrawable();
            newAnimation.setOneShot(animation.isOneShot());

            for (int i = 0; i < n; ++i) {
                Drawable frame = this.tileDrawable(animation.getFrame(i), true);
                // Frames are tiled with clipping and set to level 10000, the maximum drawable
                // level, so a ClipDrawable frame shows in full.
                frame.setLevel(10000);
                newAnimation.addFrame(frame, animation.getDuration(i));
            }

            newAnimation.setLevel(10000);
            result = newAnimation;
        }

        return result;
    }

    public static class Api23Helper {
        /**
         * Copies the layout properties of one layer index; these setters need API 23, which is why
         * the caller checks the SDK level.
         */
        public static void copyLayerProperties(LayerDrawable inLayer, LayerDrawable outLayer, int layerIndex) {
            outLayer.setLayerGravity(layerIndex, inLayer.getLayerGravity(layerIndex));
            outLayer.setLayerWidth(layerIndex, inLayer.getLayerWidth(layerIndex));
            outLayer.setLayerHeight(layerIndex, inLayer.getLayerHeight(layerIndex));
            outLayer.setLayerInsetLeft(layerIndex, inLayer.getLayerInsetLeft(layerIndex));
            outLayer.setLayerInsetRight(layerIndex, inLayer.getLayerInsetRight(layerIndex));
            outLayer.setLayerInsetTop(layerIndex, inLayer.getLayerInsetTop(layerIndex));
            outLayer.setLayerInsetBottom(layerIndex, inLayer.getLayerInsetBottom(layerIndex));
            outLayer.setLayerInsetStart(layerIndex, inLayer.getLayerInsetStart(layerIndex));
            outLayer.setLayerInsetEnd(layerIndex, inLayer.getLayerInsetEnd(layerIndex));
        }
    }
}
