/*
 * Action whose type is IMPORT_DATA; it adds no state and hands its action list to the superclass.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class ImportDataAction extends Action {
    public ImportDataAction(List<Action> list) {
        super(list);
    }

    @Override // o.Action
    public final ActionType getType() {
        return ActionType.IMPORT_DATA;
    }
}
