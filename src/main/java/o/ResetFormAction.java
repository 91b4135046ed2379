/*
 * Form-reset action that extends BaseAction with one boolean flag, passing field names and
 * follow-on actions to it. Equality, hash and string form each combine the superclass result with
 * the flag, so they also depend on what BaseAction itself compares. Its type is RESET_FORM.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;
import java.util.Objects;

public final class ResetFormAction extends BaseAction {
    public final boolean excludeFormFields;

    public ResetFormAction(List<String> fieldNames, boolean excludeFormFields, List<Action> nextActions) {
        super(fieldNames, nextActions);
        this.excludeFormFields = excludeFormFields;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetFormAction)) {
            return false;
        }
        // The instanceof check above keeps the cast safe from failure; the inherited state is
        // compared first, and the flag only matters when that matches.
        if (super.equals(obj)) {
            ResetFormAction resetFormAction = (ResetFormAction) obj;
            return this.excludeFormFields == resetFormAction.excludeFormFields;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the superclass hash together with the flag, mirroring equals, which checks both.
        return Objects.hash(Integer.valueOf(super.hashCode()), Boolean.valueOf(this.excludeFormFields));
    }

    public final String toString() {
        StringBuilder builder = v.a("ResetFormAction{");
        // The superclass text is nested inside these braces, before the flag.
        builder.append(super.toString());
        builder.append(", excludeFormFields=");
        builder.append(this.excludeFormFields);
        builder.append("}");
        return builder.toString();
    }

    @Override // o.Action
    public final ActionType getType() {
        return ActionType.RESET_FORM;
    }
}
