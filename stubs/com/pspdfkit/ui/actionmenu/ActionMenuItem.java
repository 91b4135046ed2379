// Stand-in for PSPDFKit's ActionMenuItem (PSPDFKit is not served by any registry): an entry of the action (share) menu.
package com.pspdfkit.ui.actionmenu;

import android.graphics.drawable.Drawable;

public class ActionMenuItem {
    public enum MenuItemType {
        STANDARD, FIXED
    }

    public final int id;
    public final MenuItemType type;
    public final Drawable icon;
    public final String label;

    public ActionMenuItem(int id, MenuItemType type, Drawable icon, String label) {
        this.id = id;
        this.type = type;
        this.icon = icon;
        this.label = label;
    }
}
