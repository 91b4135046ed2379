package o;

import com.pspdfkit.ui.actionmenu.ActionMenuItem;

/* Callbacks for preparing, showing and removing an action menu and for clicks on its items. */
public interface DataFlusher {
    boolean onPrepareActionMenu(ActionMenuTarget actionMenuTarget);

    void onDisplayActionMenu(ActionMenuTarget actionMenuTarget);

    void onRemoveActionMenu(ActionMenuTarget actionMenuTarget);

    boolean onActionMenuItemClicked(ActionMenuTarget actionMenuTarget,
            ActionMenuItem actionMenuItem);

    boolean onActionMenuItemLongClicked(ActionMenuTarget actionMenuTarget,
            ActionMenuItem actionMenuItem);
}
