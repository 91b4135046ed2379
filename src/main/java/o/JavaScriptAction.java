/*
 * Action carrying a script string and typed as JAVASCRIPT, whose equality and hash depend on that
 * script alone.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class JavaScriptAction extends Action {
    public final String script;

    public JavaScriptAction(String script, List<Action> list) {
        super(list);
        // A missing script is stored as an empty one.
        this.script = script == null ? "" : script;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JavaScriptAction)) {
            return false;
        }
        // Since the constructor never stores null, the script is compared directly; the list
        // passed to the superclass is not compared, so actions with equal scripts but different
        // lists are equal.
        return this.script.equals(((JavaScriptAction) obj).script);
    }

    @Override
    public final int hashCode() {
        return this.script.hashCode();
    }

    @Override // o.Action
    public final ActionType getType() {
        return ActionType.JAVASCRIPT;
    }
}
