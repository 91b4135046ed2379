/*
 * Picks a fixed toolbar group list from AnnotationToolbarGroups by slot count alone, without
 * consulting itemCount. Slot counts 4, 5 and 6 each have their own list, 7 and 8 share one, and
 * any other value, such as 3 or 9, falls back to defaultGroups.
 */
package o;

import android.content.Context;

import java.util.List;

public final class ConsentOrchestrator extends ToolbarGroupStrategy
{
    public ConsentOrchestrator(final Context context) {
        super(context);
    }
    
    @Override
    public final List<ToolbarGroup> groupsFor(final int slotCount, final int itemCount) {
        List<ToolbarGroup> list;
        if (slotCount == 4) {
            list = AnnotationToolbarGroups.groupsFor4;
        }
        else if (slotCount == 5) {
            list = AnnotationToolbarGroups.groupsFor5;
        }
        else if (slotCount == 6) {
            list = AnnotationToolbarGroups.groupsFor6;
        }
        else if (slotCount >= 7 && slotCount < 9) {
            list = AnnotationToolbarGroups.groupsFor7To8;
        }
        else {
            list = AnnotationToolbarGroups.defaultGroups;
        }
        return list;
    }
}
