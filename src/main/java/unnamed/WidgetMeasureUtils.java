/*
 * For each axis, when layoutParams is not WRAP_CONTENT on it and enclosingWidget is MATCH_PARENT
 * on it, the method stores values from solverFactory.q on that axis's two anchors and passes each
 * with an offset to solverFactory.f. It then sets that axis's field to 2 and calls L0 or c1 with
 * the offset pair. hasFlag tests bit masks.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public class WidgetMeasureUtils {

    public static boolean[] flags = new boolean[3];

    // Pins a MATCH_PARENT widget directly to the bounds of a container that does not wrap its content.
    public static void applyMatchParentConstraints(u2 layoutParams,
                                                   T1 solverFactory,
                                                   ConstraintWidget enclosingWidget) {
        // Both fields start at -1, and only an axis that takes its branch below changes to 2.
        enclosingWidget.t = -1;
        enclosingWidget.u = -1;
        ConstraintWidget.DimensionBehaviour horizontalBehaviour = layoutParams.b0[0];
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (horizontalBehaviour != wrapContent
                && enclosingWidget.b0[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int constraintsType = enclosingWidget.Q.g;
            // The second offset is V() of layoutParams minus g of the right anchor; for example
            // V() of 500 and S.g of 16 give x = 484.
            int x = layoutParams.V() - enclosingWidget.S.g;
            ConstraintAnchor leftAnchor = enclosingWidget.Q;
            leftAnchor.i = solverFactory.q(leftAnchor);
            ConstraintAnchor rightAnchor = enclosingWidget.S;
            rightAnchor.i = solverFactory.q(rightAnchor);

            solverFactory.f(enclosingWidget.Q.i, constraintsType);
            solverFactory.f(enclosingWidget.S.i, x);

            enclosingWidget.t = 2;
            enclosingWidget.L0(constraintsType, x);
        }
        if (layoutParams.b0[1] != wrapContent
                && enclosingWidget.b0[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int top = enclosingWidget.R.g;
            // Built the same way as x: z() of 300 with T.g of 20 gives bottom = 280.
            int bottom = layoutParams.z() - enclosingWidget.T.g;
            ConstraintAnchor topAnchor = enclosingWidget.R;
            topAnchor.i = solverFactory.q(topAnchor);
            ConstraintAnchor bottomAnchor = enclosingWidget.T;
            bottomAnchor.i = solverFactory.q(bottomAnchor);

            solverFactory.f(enclosingWidget.R.i, top);
            solverFactory.f(enclosingWidget.T.i, bottom);

            // The baseline anchor is handled only when n0 is positive or U() returns 8, and its
            // offset is n0 added to top, so n0 of 30 with top of 10 gives 40.
            if (enclosingWidget.n0 > 0 || enclosingWidget.U() == 8) {
                ConstraintAnchor baselineAnchor = enclosingWidget.U;
                baselineAnchor.i = solverFactory.q(baselineAnchor);
                solverFactory.f(enclosingWidget.U.i, enclosingWidget.n0 + top);
            }

            enclosingWidget.u = 2;
            enclosingWidget.c1(top, bottom);
        }
    }

    /**
     * True only when every bit of flag is set in mask: mask 5 with flag 4 gives true, flag 6 gives
     * false, and flag 0 always gives true.
     */
    public static final boolean hasFlag(int mask, int flag) {
        return (mask & flag) == flag;
    }

}
