/*
 * Builds toolbar sections from a flat list of menu items, following group layouts that a subclass
 * supplies, and then passes those sections to the parent delegate for arranging. A group either
 * picks a single existing item by id, or gathers several items under a header. The header is
 * reused when an item with the group id already exists and is created otherwise. Ids that match no
 * item are dropped without notice.
 */
package app;

import android.content.Context;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract delegate of items toolbar which could perform item grouping using provided groups layout.
 */
public abstract class GroupingToolbarItemsDelegate extends ToolbarItemsDelegate {

    protected GroupingToolbarItemsDelegate(Context context) {
        super(context);
    }

    @Override
    public final List<ContextualToolbarMenuItem> arrangeItems(List<ContextualToolbarMenuItem> data, int columnsCount) {
        // Subclasses choose the layout from the column count and the item count, and the order of
        // the returned groups becomes the order of the sections.
        final List<ToolbarItemGroup> groups = getGroups(columnsCount, data.size());
        final List<ContextualToolbarMenuItem> sections = new ArrayList<>(groups.size());
        for (ToolbarItemGroup group : groups) {
            if (group.itemIds == null) {
                final ContextualToolbarMenuItem item = findMenuItem(data, group.groupId);
                if (item != null) {
                    sections.add(item);
                }
            } else {
                final List<ContextualToolbarMenuItem> groupItems = new ArrayList<>(group.itemIds.length);
                for (int itemId : group.itemIds) {
                    final ContextualToolbarMenuItem groupItem = findMenuItem(data, itemId);
                    if (groupItem != null) {
                        groupItems.add(groupItem);
                    }
                }
                // If none of a group's ids resolve, the group adds no section, so no empty header
                // is created.
                if (!groupItems.isEmpty()) {
                    ContextualToolbarMenuItem groupHeader = findMenuItem(data, group.groupId);
                    if (groupHeader == null) {
                        // A newly created header takes its second argument and its last argument
                        // from the first resolved item, and it does not open its submenu on click.
                        groupHeader = ContextualToolbarMenuItem.RemoteActionCompatParcelizer(group.groupId, groupItems.get(0).MediaBrowserCompat$ItemReceiver, getGroupItemOption(), groupItems, groupItems.get(0));
                        groupHeader.setOpenSubmenuOnClick(false);
                    } else {
                        groupHeader.setSubMenuItems(groupItems, groupHeader.read);
                    }
                    sections.add(groupHeader);
                }
            }
        }
        return super.arrangeItems(sections, columnsCount);
    }

    public abstract List<ToolbarItemGroup> getGroups(int columnsCount, int itemsCount);

    /**
     * Searches linearly, checking each top-level item first and then its nested item list one
     * level deep, and returns the first match in list order or null. Because each group id
     * triggers a full scan, the cost grows with items times groups.
     */
    private static ContextualToolbarMenuItem findMenuItem(List<ContextualToolbarMenuItem> data, int id) {
        for (ContextualToolbarMenuItem contextualToolbarMenuItem : data) {
            if (contextualToolbarMenuItem.getId() == id) {
                return contextualToolbarMenuItem;
            }
            if (contextualToolbarMenuItem.MediaBrowserCompat$CustomActionResultReceiver != null) {
                for (ContextualToolbarMenuItem submenuItem : contextualToolbarMenuItem.MediaBrowserCompat$CustomActionResultReceiver) {
                    if (submenuItem.getId() == id) {
                        return submenuItem;
                    }
                }
            }
        }
        return null;
    }
}
