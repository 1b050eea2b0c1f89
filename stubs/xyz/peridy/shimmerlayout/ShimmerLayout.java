// Stand-in for xyz.peridy ShimmerLayout (not to be had): a plain FrameLayout holding its children, without the shimmer animation.
package xyz.peridy.shimmerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerLayout extends FrameLayout {
    public ShimmerLayout(Context context) {
        super(context);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the shimmer; the stand-in draws none. */
    public void startAnimation() {
    }

    /** Stops the shimmer; the stand-in draws none. */
    public void stopAnimation() {
    }
}
