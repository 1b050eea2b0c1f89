package unnamed;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * ConstraintWidget that holds an ordered list of child widgets.
 */
public class ConstraintWidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public ConstraintWidgetGroup() {
    }

    public void addChild(ConstraintWidget widget) {
        // The widget is appended before it leaves its old group. The cast below assumes getParent() of any
        // child is a ConstraintWidgetGroup.
        this.children.add(widget);
        if (widget.getParent() != null) {
            ((ConstraintWidgetGroup) widget.getParent()).removeChild(widget);
        }

        widget.setParent(this);
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return this.children;
    }

    /**
     * Recurses only into nested groups; leaf children are visited but not changed.
     */
    public void updateAllChildren() {
        if (this.children != null) {
            int count = this.children.size();

            for (int j = 0; j < count; ++j) {
                ConstraintWidget widget = this.children.get(j);
                if (widget instanceof ConstraintWidgetGroup) {
                    ((ConstraintWidgetGroup) widget).updateAllChildren();
                }
            }

        }
    }

    public void removeChild(ConstraintWidget widget) {
        // Removes one occurrence and then calls reset() on the removed widget.
        this.children.remove(widget);
        widget.reset();
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void reset() {
        // Children are cleared before the superclass call. They are only dropped from the list,
        // not passed to reset().
        this.children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(Cache collector) {
        // The collector goes to this widget first, then to each child in list order.
        super.resetSolverVariables(collector);
        int count = this.children.size();

        for (int j = 0; j < count; ++j) {
            ConstraintWidget widget = this.children.get(j);
            widget.resetSolverVariables(collector);
        }

    }
}
