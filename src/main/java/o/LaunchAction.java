/*
 * Action holding a launch path and typed as LAUNCH, with equality, hashing and a readable string
 * all based on that path alone. Unlike the script action, a null path is kept as null.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;
import java.util.Objects;

public final class LaunchAction extends Action {
    public final String path;

    public LaunchAction(String path, List<Action> list) {
        super(list);
        this.path = path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchAction)) {
            return false;
        }
        // Objects.equals tolerates null, so two actions that both lack a path are equal; the list
        // held by the superclass takes no part.
        return Objects.equals(this.path, ((LaunchAction) obj).path);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.path);
    }

    public final String toString() {
        StringBuilder builder = v.a("LaunchAction{path='");
        builder.append(this.path);
        builder.append('\'');
        // The text ends with "} " including a trailing space, and a null path is appended as the
        // word null.
        builder.append("} ");
        return builder.toString();
    }

    @Override // o.Action
    public final ActionType getType() {
        return ActionType.LAUNCH;
    }
}
