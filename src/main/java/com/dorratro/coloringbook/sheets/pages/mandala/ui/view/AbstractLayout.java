/*
 * A RelativeLayout that tells an optional TouchListener when a touch goes down on it, then leaves
 * the event to RelativeLayout's own handling.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class AbstractLayout extends RelativeLayout {
    public TouchListener listener;
    public AbstractLayout(Context context) {
        super(context);
    }

    public AbstractLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onTouchDown();
            }
        }

        // The listener never consumes the event; the return value comes from the base class. As a
        // ViewGroup, this only receives touches that no child handled.
        return super.onTouchEvent(event);
    }

    public void setOnGenericListener(TouchListener listener) {
        this.listener = listener;
    }

    public interface TouchListener {
        public void onTouchDown();
    }

}
