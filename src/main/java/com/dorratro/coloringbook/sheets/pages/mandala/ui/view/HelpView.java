/*
 * A Lottie animation view that reports a stored index to a HelpListener whenever a touch goes down
 * on it.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;

public class HelpView extends LottieAnimationView {

    public HelpListener listener;
    /**
     * Reported by onHelp; stays 0 until one of the two-argument setAnimation overloads sets it.
     */
    public int index = 0;

    public HelpView(Context context) {
        super(context);
    }

    public HelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event still goes to the base class after the listener is told, so the view's own
        // touch handling is kept.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onHelp(index);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Loads the animation by asset name and records the index a touch will report; the resource-id
     * overload below does the same.
     */
    public void setAnimation(String animationAssetName, int index) {
        setAnimation(animationAssetName);
        this.index = index;
    }

    public void setAnimation(int id, int index) {
        setAnimation(id);
        this.index = index;
    }

    public void setOnHelpListener(HelpListener listener) {
        this.listener = listener;
    }

    public interface HelpListener {
        void onHelp(int index);
    }

}
