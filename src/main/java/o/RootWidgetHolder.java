/*
 * Holds a tag and a lazily created ConstraintNode, exposed as a ConstraintWidget; it offers no
 * tree node of its own.
 */
package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class RootWidgetHolder implements TreeNode, WidgetHolder {

    private ConstraintNode node;
    private Object tag;

    @Override
    public final void setTag(Object obj) {
        tag = obj;
    }

    @Override
    public final Object getTag() {
        return tag;
    }

    @Override
    public final TreeNode getTreeNode() {
        return null;
    }

    @Override
    public final void reset() {
        // Precondition: node must already exist, from getWidget or from setWidget with a
        // ConstraintNode, since reset does not create one.
        node.setMode(0);
        ConstraintNode constraintNode = node;
        constraintNode.fraction = -1.0f;
        constraintNode.offset = 0;
        constraintNode.position = -1;
    }

    @Override
    public final ConstraintWidget getWidget() {
        ConstraintNode constraintNode = node;
        if (constraintNode == null) {
            constraintNode = new ConstraintNode();
        }
        node = constraintNode;
        return constraintNode;
    }

    @Override
    public final void setWidget(ConstraintWidget constraintWidget) {
        // Any other widget, null included, clears the node, so the next getWidget creates a fresh
        // one.
        if (constraintWidget instanceof ConstraintNode) {
            node = (ConstraintNode) constraintWidget;
        } else {
            node = null;
        }
    }
}
