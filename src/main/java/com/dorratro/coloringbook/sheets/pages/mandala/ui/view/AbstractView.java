/*
 * A plain View that turns a touch-down into a tap callback when its TapListener allows it.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public class AbstractView extends View {

    public TapListener listener;

    public AbstractView(Context context) {
        super(context);
    }

    public AbstractView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // With taps enabled, the down event is claimed by returning true without calling the
            // base class, so the view keeps receiving the rest of the gesture; with no listener or
            // taps disabled, View's default handling runs instead.
            if (listener != null && listener.isTapEnabled()) {
                listener.onTap();
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setOnGenericListener(TapListener listener) {
        this.listener = listener;
    }

    public interface TapListener {
        boolean isTapEnabled();
        void onTap();
    }
}
