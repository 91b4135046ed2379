// Stand-in for PSPDFKit's ContextualToolbarMenuItem (PSPDFKit is not served by any registry): an item (or a group of
// items) of a contextual toolbar.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

public class ContextualToolbarMenuItem {
    public enum Position {
        START, END
    }

    private final int id;
    /** Where the item sits. */
    public final Position MediaBrowserCompat$ItemReceiver;
    /** The submenu items (null for a plain item). */
    public List<ContextualToolbarMenuItem> MediaBrowserCompat$CustomActionResultReceiver;
    /** The submenu item shown as the group's face. */
    public ContextualToolbarMenuItem read;
    private Drawable icon;
    private String title;
    private int iconColor;
    private int iconColorActivated;
    private boolean selectable;
    private boolean openSubmenuOnClick = true;
    private boolean closeSubmenuOnItemClick = true;

    private ContextualToolbarMenuItem(int id, Position position) {
        this.id = id;
        this.MediaBrowserCompat$ItemReceiver = position;
    }

    /** A plain item. */
    public static ContextualToolbarMenuItem RemoteActionCompatParcelizer(Context context, int id, Drawable icon, String title,
            int iconColor, int iconColorActivated, Position position, boolean selectable) {
        ContextualToolbarMenuItem item = new ContextualToolbarMenuItem(id, position);
        item.icon = icon;
        item.title = title;
        item.iconColor = iconColor;
        item.iconColorActivated = iconColorActivated;
        item.selectable = selectable;
        return item;
    }

    /** A group of items, showing the default item as its face. */
    public static ContextualToolbarMenuItem RemoteActionCompatParcelizer(int id, Position position, boolean selectable,
            List<ContextualToolbarMenuItem> items, ContextualToolbarMenuItem defaultItem) {
        ContextualToolbarMenuItem item = new ContextualToolbarMenuItem(id, position);
        item.selectable = selectable;
        item.setSubMenuItems(items, defaultItem);
        return item;
    }

    public int getId() {
        return id;
    }

    public Drawable getIcon() {
        return read != null ? read.getIcon() : icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSubMenuItems(List<ContextualToolbarMenuItem> items, ContextualToolbarMenuItem defaultItem) {
        this.MediaBrowserCompat$CustomActionResultReceiver = items;
        this.read = defaultItem;
    }

    public void setOpenSubmenuOnClick(boolean open) {
        this.openSubmenuOnClick = open;
    }

    public void setCloseSubmenuOnItemClick(boolean close) {
        this.closeSubmenuOnItemClick = close;
    }

    public boolean isOpenSubmenuOnClick() {
        return openSubmenuOnClick;
    }
}
