/*
 * Node tied to a constraint State and a State.Helper that gathers child objects and reports its
 * child as its widget.
 */
package o;

import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Collections;

public class StateBackedNode extends BaseNode implements TreeNode {

    private ChildNode child;
    public ArrayList<Object> children = new ArrayList<>();
    public final State state;
    final State.Helper helper;

    public StateBackedNode(State state, State.Helper helper) {
        super(state);
        this.state = state;
        this.helper = helper;
    }

    /**
     * Appends in the given order, keeping duplicates, and returns this for chaining.
     */
    public final StateBackedNode addChildren(Object... objects) {
        Collections.addAll(children, objects);
        return this;
    }

    /**
     * child is private and never assigned in this class, so this returns null unless a subclass
     * overrides it.
     */
    public ChildNode getChild() {
        return child;
    }

    @Override
    public final ConstraintWidget getWidget() {
        return getChild();
    }

    @Override
    public void reset() {
    }
}
