/*
 * Translates enum ordinals of FilterType and EventTimeStatus into the case numbers used by switch
 * statements on those enums, 1 to 5 and 1 to 4. Each entry is set in its own try, so a constant
 * missing at run time raises NoSuchFieldError, leaves its slot at zero and does not stop the
 * others.
 */
package o;

import com.prirero.android.eventlist.EventListViewModel;
import com.prirero.android.eventlist.view.EventListFilterLayout;

final class EventListSwitchMaps {
    /**
     * Indexed by FilterType ordinal; PAST is 1 through ALL at 5, and any other constant stays 0.
     */
    static final int[] $SwitchMap$com$prirero$android$eventlist$view$EventListFilterLayout$FilterType = new int[EventListFilterLayout.FilterType.values().length];
    static final int[] $SwitchMap$com$prirero$android$eventlist$EventListViewModel$EventTimeStatus;

    static {
        try {
            $SwitchMap$com$prirero$android$eventlist$view$EventListFilterLayout$FilterType[EventListFilterLayout.FilterType.PAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirero$android$eventlist$view$EventListFilterLayout$FilterType[EventListFilterLayout.FilterType.FUTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirero$android$eventlist$view$EventListFilterLayout$FilterType[EventListFilterLayout.FilterType.ONGOING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirero$android$eventlist$view$EventListFilterLayout$FilterType[EventListFilterLayout.FilterType.TESTING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirero$android$eventlist$view$EventListFilterLayout$FilterType[EventListFilterLayout.FilterType.ALL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // SELECTED and UNKNOWN get no entry, so their slots stay 0 and a switch over this map
        // sends them to its default branch.
        $SwitchMap$com$prirero$android$eventlist$EventListViewModel$EventTimeStatus = new int[EventListViewModel.EventTimeStatus.values().length];
        try {
            $SwitchMap$com$prirero$android$eventlist$EventListViewModel$EventTimeStatus[EventListViewModel.EventTimeStatus.PAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirero$android$eventlist$EventListViewModel$EventTimeStatus[EventListViewModel.EventTimeStatus.UPCOMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirero$android$eventlist$EventListViewModel$EventTimeStatus[EventListViewModel.EventTimeStatus.CURRENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirero$android$eventlist$EventListViewModel$EventTimeStatus[EventListViewModel.EventTimeStatus.TESTING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
