package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

/**
 * A node of the constraint tree that stands for one widget.
 */
public interface TreeNode {
    ConstraintWidget getWidget();
}
