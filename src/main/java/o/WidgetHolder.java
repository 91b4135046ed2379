/*
 * Pairs a tag with a replaceable constraint widget, plus reset and tree-node access.
 */
package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface WidgetHolder {

    Object getTag();

    void setTag(Object tag);

    ConstraintWidget getWidget();

    void setWidget(ConstraintWidget constraintWidget);

    TreeNode getTreeNode();

    void reset();
}
