/*
 * Grid RecyclerView that picks its span count while it is measured. An explicit column count wins.
 * Otherwise a positive column width, read from android:columnWidth or set in code, divides the
 * measured width, giving at least two columns unless forced. configure installs a two-span
 * GridLayoutManager, which stays in force when neither value is set.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutoFitRecyclerView extends RecyclerView {
    public int columnWidth = -1;
    public boolean forced;
    @Nullable
    public GridLayoutManager layoutManager;
    public int numColumns = -1;

    public AutoFitRecyclerView(@NotNull Context context) {
        super(context);
        configure(context, null);
    }

    public AutoFitRecyclerView(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
        configure(context, attributeSet);
    }

    public AutoFitRecyclerView(@NotNull Context context, @NotNull AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        configure(context, attributeSet);
    }

    public final void configure(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.columnWidth});
            // Without the attribute the width stays -1, which turns off width-based spans.
            this.columnWidth = obtainStyledAttributes.getDimensionPixelSize(0, -1);
            obtainStyledAttributes.recycle();
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        this.layoutManager = gridLayoutManager;
        setLayoutManager(gridLayoutManager);
    }

    /**
     * Takes effect at the next measure pass, since no layout is requested here.
     */
    public final void setColumnWidth(int i) {
        this.columnWidth = i;
    }

    public final void setForced(boolean z) {
        this.forced = z;
    }

    public final void setNumColumns(int i) {
        // Counts of two or less are ignored, leaving the previous value, which is -1 at first.
        if (i > 2) {
            this.numColumns = i;
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        if (this.numColumns != -1 || this.columnWidth <= 0) {
            GridLayoutManager gridLayoutManager = this.layoutManager;
            if (this.numColumns != -1) {
                gridLayoutManager.setSpanCount(this.numColumns);
            }
            return;
        }
        // Derive the span count from the measured width, at least two unless forced
        GridLayoutManager gridLayoutManager2 = this.layoutManager;
        // For a measured width of 1080, a column width of 300 gives 3 spans and 600 gives 1,
        // raised to 2. A width of 1200 gives 0, lifted to 1 and then to 2 unless forced.
        int max = Math.max(1, getMeasuredWidth() / this.columnWidth);
        if (max < 2 && !this.forced) {
            max = 2;
        }
        gridLayoutManager2.setSpanCount(max);
    }
}
