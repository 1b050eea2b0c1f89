/*
 * A FrameLayout holding two round NavigationView buttons, previous at the start edge and next at
 * the end edge, each a square of the ui_color_item dimension. init builds both buttons,
 * setNavigation gives each its NavigationColor or null, and setNavigationVisible fades in only the
 * buttons that have one. A click on a button comes back through dispatchNavigation, which maps its
 * direction to onPrevious or onNext on the listener.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;

import unnamed.NavigationColor;

public class NavigationLayout extends FrameLayout {

    /**
     * Side in pixels of each square button, read once from resources in init.
     */
    public int itemSize;
    public NavigationView previousView;
    public NavigationView nextView;
    public NavigationListener listener;

    public NavigationLayout(Context context) {
        super(context);
        init(context);
    }

    public NavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Values other than PREVIOUS and NEXT, or a missing listener, are ignored.
     */
    public void dispatchNavigation(int direction) {
        if (listener != null) {
            switch (direction) {
                case NavigationView.PREVIOUS:
                    listener.onPrevious();
                    break;
                case NavigationView.NEXT:
                    listener.onNext();
                    break;
            }
        }
    }

    /**
     * Showing fades each button that has a colour from alpha 0 to 1 in 250 ms and keeps those
     * without one INVISIBLE; hiding sets both INVISIBLE at once, without animation.
     */
    public void setNavigationVisible(boolean visible) {
        if (visible) {
            if (previousView != null) {
                if (previousView.getNavigation() != null) {
                    previousView.setAlpha(0f);
                    previousView.setVisibility(VISIBLE);
                    previousView.animate().alpha(1f).setDuration(250);
                } else {
                    previousView.setVisibility(INVISIBLE);
                }
            }
            if (nextView != null) {
                if (nextView.getNavigation() != null) {
                    nextView.setAlpha(0f);
                    nextView.setVisibility(VISIBLE);
                    nextView.animate().alpha(1f).setDuration(250);
                } else {
                    nextView.setVisibility(INVISIBLE);
                }
            }
        } else {
            if (previousView != null) {
                previousView.setVisibility(INVISIBLE);
            }
            if (nextView != null) {
                nextView.setVisibility(INVISIBLE);
            }
        }
    }

    public void init(Context context) {

        Resources resources = context.getResources();
        itemSize = resources.getDimensionPixelSize(R.dimen.ui_color_item);

        // Both buttons start with no colour and invisible, and stay so until setNavigation
        // supplies one.
        previousView = new NavigationView(this, null, NavigationView.PREVIOUS);
        previousView.setId(R.id.previous_navigation);
        FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(itemSize, itemSize);
        // START and END follow the layout direction, so the previous button moves to the right
        // side in RTL.
        p1.gravity = Gravity.START;
        previousView.setLayoutParams(p1);
        previousView.setVisibility(INVISIBLE);
        addView(previousView);

        nextView = new NavigationView(this, null, NavigationView.NEXT);
        nextView.setId(R.id.next_navigation);
        FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(itemSize, itemSize);
        p2.gravity = Gravity.END;
        nextView.setLayoutParams(p2);
        nextView.setVisibility(INVISIBLE);
        addView(nextView);

    }

    /**
     * A null argument hides that button at once; a non-null one makes it visible without the fade
     * that setNavigationVisible uses.
     */
    public void setNavigation(NavigationColor previous, NavigationColor next) {
        previousView.setNavigation(previous);
        nextView.setNavigation(next);
    }

    public void setOnNavigationListener(NavigationListener listener) {
        this.listener = listener;
    }

    public interface NavigationListener {
        void onPrevious();

        void onNext();
    }
}
