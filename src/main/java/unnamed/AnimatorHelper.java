/*
 * Forwards a boolean to ObjectAnimator.setAutoCancel on the given animator.
 */
package unnamed;

import android.animation.ObjectAnimator;

public class AnimatorHelper {
    public static void setAutoCancelFlag(ObjectAnimator objectAnimator, boolean flag) {
        objectAnimator.setAutoCancel(flag);
    }
}
