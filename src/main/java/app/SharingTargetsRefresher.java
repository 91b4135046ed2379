/*
 * Rebuilds a menu from a list of sharing targets. Standard items are removed first, then one
 * SharingMenuItem per target is appended with that target's label and icon. The menu's items
 * callback, if set, then receives the full item list, and an optional end action runs last.
 */
package app;

import com.pspdfkit.internal.f;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SharingTargetsRefresher  implements ValueConsumer {

    private SharingTargetMenu copyStartValue;
    private Callable endAction;

    @Override
    public final void accept(Object value) {
        BaseMenu menuTarget = this.copyStartValue;
        Callable endAction = this.endAction;
        List<SharingTarget> sharingTargets = (List<SharingTarget>) value;
        menuTarget.removeMenuItemsOfType(ActionMenuItem.MenuItemType.STANDARD);
        int size;
        // A null list counts as empty: standard items are still cleared and nothing is added.
        if (sharingTargets != null) {
            size = sharingTargets.size();
        } else {
            size = 0;
        }
        ArrayList sharingTargetItems = new ArrayList(size);
        if (sharingTargets != null) {
            for (SharingTarget sharingTarget : sharingTargets) {
                sharingTargetItems.add(new SharingMenuItem(sharingTarget, sharingTarget.label, sharingTarget.icon));
            }
        }
        menuTarget.menuItems.addAll(sharingTargetItems);
        f callback = menuTarget.itemsCallback;
        if (callback != null) {
            callback.a(menuTarget.menuItems);
        }
        // Exceptions from the end action are logged and not rethrown, so they never reach the
        // caller of accept.
        if (endAction != null) {
            try {
                endAction.call();
            } catch (Exception e) {
                PdfLog.e("PSPDFKit.SharingMenu", e, "Error in endAction while refreshing sharing targets.");
            }
        }
    }

    public SharingTargetsRefresher(SharingTargetMenu target, Callable endAction) {
        this.copyStartValue = target;
        this.endAction = endAction;
    }
}
