/*
 * Sets up a PreviewComponent from defaults and XML attributes, then recomputes its geometry
 * whenever the view is resized. Each constructor runs init, which sets the gradient variant and
 * the selection, active and strip flags. When attributes are given, init overrides selection,
 * active, shape and corner radius from the PaletteView styleable. onSizeChanged then derives
 * bounds, center and circle radii from the new width.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.PreviewComponent;

public class BasePreviewItemView extends View {

    public Context context;
    public PreviewComponent previewComponent;

    public BasePreviewItemView(Context context) {
        super(context);
        init(context, null);
    }

    public BasePreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(11)
    public BasePreviewItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;

        previewComponent = new PreviewComponent(context);

        previewComponent.mGradientVariant = "a";
        previewComponent.mIsSelection = true;
        previewComponent.mIsActive = false;
        previewComponent.mIsStrip = false;

        // Views built in code pass null here, so they keep the defaults set above and read no
        // corner radius.
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PaletteView, 0, 0);

            if (array != null) {
                previewComponent.mIsSelection =
                        array.getBoolean(R.styleable.PaletteView_isSelection, true);
                previewComponent.mIsActive =
                        array.getBoolean(R.styleable.PaletteView_isActive, false);
                previewComponent.mPaletteShape = array.getInt(R.styleable.PaletteView_shape, 0);
                previewComponent.mActiveRoundRadius =
                        array.getDimensionPixelSize(R.styleable.PaletteView_radius, 0);
                // The inactive corner radius is 0.8 of the active one less eight offsets; with
                // radius 20 and mOffset 2 that is 16 - 16 = 0, while radius 10 gives -8, which the
                // next check replaces with the plain 0.8 share, 8.
                if (previewComponent.mActiveRoundRadius > 0) {
                    previewComponent.mInActiveRoundRadius = previewComponent.mActiveRoundRadius * 0.8f -
                            previewComponent.mOffset * 4 * 2;
                }

                if (previewComponent.mInActiveRoundRadius < 0) {
                    previewComponent.mInActiveRoundRadius = previewComponent.mActiveRoundRadius * 0.8f;
                }

                // The array is recycled only after every attribute has been read from it.
                array.recycle();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float offSetBound = 4 * previewComponent.mOffset;
        previewComponent.mBound.set(0, 0, w, h);
        previewComponent.mActiveBound.set(offSetBound, offSetBound, w - offSetBound, h - offSetBound);
        previewComponent.mInActiveBound.set(
                w * 0.1f + offSetBound, h * 0.1f + offSetBound,
                w * 0.9f - offSetBound, h * 0.9f - offSetBound
        );

        previewComponent.mCX = w / 2f;
        previewComponent.mCY = h / 2f;
        // Unlike the item view, these radii are inset by the full four-offset margin; for w = 100
        // and mOffset = 2 the four radii come to 42, 32, 50 and 40.
        previewComponent.mCircleRadius = (w / 2f) - offSetBound;
        previewComponent.mInActiveCircleRadius = (w / 2f) * 0.8f - offSetBound;
        previewComponent.mActiveSelectionRadius = w / 2f;
        previewComponent.mInActiveSelectionRadius = (w / 2f) * 0.8f;
    }
}
