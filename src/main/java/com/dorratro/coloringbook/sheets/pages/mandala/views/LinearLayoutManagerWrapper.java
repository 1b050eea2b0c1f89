package com.dorratro.coloringbook.sheets.pages.mandala.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean M1() {
        return false;
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only IndexOutOfBoundsException is swallowed; any other exception from the superclass call
     * still propagates.
     */
    @Override
    public void X0(RecyclerView.u recycler, RecyclerView.y state) {
        try {
            super.X0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Inconsistent adapter data is ignored instead of crashing the layout pass
        }
    }
}
