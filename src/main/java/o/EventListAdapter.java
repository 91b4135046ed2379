/*
 * Feeds a RecyclerView with event and invitation rows grouped under category headers, with
 * filtering by time status and by search text. setData sorts the incoming rows with RowComparator,
 * puts a header row before the first row of each category and keeps the result in allRows, while
 * rows holds what is currently shown. setFilterType and setSearchQuery rebuild a row-to-visibility
 * map over allRows and apply it to rows one row at a time, with insert and remove notifications.
 * The category tables are static and rebuilt by updateCategories, so every adapter instance and
 * RowComparator share them.
 */
package o;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.eventlist.EventListViewModel;
import com.prirero.android.eventlist.data.EventRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.android.models.Invitation;
import com.prirero.android.models.InvitationResponse;
import com.prirero.android.utils.ObjectMapperFactory;

import common.Logger;
import kotlin.Pair;
import shared.ClassLoaderHelper;
import shared.ReflectionState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EventListAdapter extends RecyclerModelAdapter<RowInfo, RecyclerModelAdapter.ViewHolder> {
    // Key used to decode the encoded preference key, set in initKey()
    private static long stringKey;
    /**
     * Byte deltas read by methodName; with the zero arguments decryptString passes, methodName
     * builds a one-byte name and never reads this array.
     */
    public static final byte[] METHOD_NAME_DATA = {};
    public static final int DECODE_SEED;
    /**
     * Copied from ScheduledWriterCompanion when the class initializes, so that field must already
     * be set by then; the constructor uses it to reach the default SharedPreferences.
     */
    private static Application contextProvider;
    /**
     * Every category keyed by id, including the SELECTED pseudo-category, in the order
     * Collections.sort left them; passed to EventRowInfo.category for lookups.
     */
    private static LinkedHashMap<String, InvitationResponse.Category> categoriesById;
    /**
     * The same ids mapped to the category paired with its header row; SELECTED has no entry here,
     * so it never gets a header.
     */
    private static LinkedHashMap<String, Pair<InvitationResponse.Category, EventRowInfo>> categoryRows;
    /**
     * Full sorted list with headers from the last setData, minus rows taken out by removeFromAll;
     * both filters are computed from it.
     */
    private List<EventRowInfo> allRows = new ArrayList<>();
    private Callbacks callbacks;
    /**
     * Null or empty means no text filter.
     */
    private String searchQuery;
    private boolean showUsername;
    /**
     * Null or ALL means no time-status filter.
     */
    private EventListFilterLayout.FilterType filterType;
    /**
     * Rows currently displayed, a subset of allRows kept in RowComparator order; every adapter
     * position indexes into this list.
     */
    private List<EventRowInfo> rows = new ArrayList<>();

    static {
        DECODE_SEED = 188;
        // initKey must run before decryptString is used, which the constructor does; the two maps
        // start empty until the first updateCategories.
        initKey();
        contextProvider = ScheduledWriterCompanion.application;
        categoriesById = new LinkedHashMap<>();
        categoryRows = new LinkedHashMap<>();
    }

    public EventListAdapter(Callbacks callbacks) {
        this.callbacks = callbacks;
        // The show-username flag is read once here; a later change to the preference does not
        // reach this instance.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(contextProvider.getApplicationContext());
        int offset = TextUtils.indexOf("", "", 0);
        char[] data = {};
        Object[] objArr = new Object[1];
        // decryptString writes the decoded preference key into objArr[0]; intern() returns the
        // canonical String instance for it.
        decryptString(offset, data, objArr);
        showUsername = defaultSharedPreferences.getBoolean(((String) objArr[0]).intern(), false);
        // Installs the built-in time-status categories so rows can be compared and headed before
        // setData supplies server categories.
        updateCategories((List<InvitationResponse.Category>) null);
    }

    /**
     * Appends the six built-in time-status categories to the given list, which is itself extended
     * when not null, sorts it, then rebuilds both static maps. The built-in orders run from -1 for
     * SELECTED through 1000 to 1003 and 9999 for UNKNOWN, and RowComparator sorts by these
     * numbers.
     */
    private static void updateCategories(List<InvitationResponse.Category> categories) {
        List<InvitationResponse.Category> categories2;
        if (categories == null) {
            categories2 = new ArrayList<>();
        } else {
            categories2 = categories;
        }
        categories2.add(createCategory(EventListViewModel.EventTimeStatus.SELECTED, -1));
        categories2.add(createCategory(EventListViewModel.EventTimeStatus.TESTING, 1000));
        categories2.add(createCategory(EventListViewModel.EventTimeStatus.CURRENT, 1001));
        categories2.add(createCategory(EventListViewModel.EventTimeStatus.UPCOMING, 1002));
        categories2.add(createCategory(EventListViewModel.EventTimeStatus.PAST, 1003));
        categories2.add(createCategory(EventListViewModel.EventTimeStatus.UNKNOWN, 9999));
        Collections.sort(categories2);
        // Both maps are cleared, so categories from an earlier call vanish unless passed again.
        categoriesById.clear();
        categoryRows.clear();
        for (InvitationResponse.Category next : categories2) {
            categoriesById.put(next.id, next);
            // createCategory lowercases ids, so the id is uppercased before comparing: "selected"
            // becomes "SELECTED" and matches the enum name.
            if (next.id.toUpperCase().equals(EventListViewModel.EventTimeStatus.SELECTED.name())) {
                continue;
            } else {
                categoryRows.put(next.id, new Pair<>(next, createCategoryRow(next)));
            }
        }
    }

    /**
     * FUTURE maps to UPCOMING and ONGOING to CURRENT; null and ALL give null, which
     * rowsForFilterType reads as no time filter.
     */
    private static EventListViewModel.EventTimeStatus toTimeStatus(EventListFilterLayout.FilterType filterType2) {
        if (!(filterType2 != null)) {
            return null;
        }
        switch (filterType2) {
            case PAST:
                return EventListViewModel.EventTimeStatus.PAST;
            case FUTURE:
                return EventListViewModel.EventTimeStatus.UPCOMING;
            case ONGOING:
                return EventListViewModel.EventTimeStatus.CURRENT;
            case TESTING:
                return EventListViewModel.EventTimeStatus.TESTING;
            case ALL:
            default:
                return null;
        }
    }

    private static void dropSelectedHeader(List<EventRowInfo> list) {
        // Removes at most one leading SELECTED row; its order -1 is below every other built-in
        // category, so after sorting such a row comes before those.
        if (!list.isEmpty() && list.get(0).timeStatus() == EventListViewModel.EventTimeStatus.SELECTED) {
            list.remove(0);
        }
    }

    // Inserts each category header in front of the first row of its category
    private List<EventRowInfo> withCategoryHeaders(List<EventRowInfo> list) {
        // Locks the adapter while walking the shared header table. Example with rows A and B in
        // the upcoming category and C in past: A gets the upcoming header inserted before it, B
        // finds no pending match, C gets the past header, giving header, A, B, header, C.
        synchronized (this) {
            // Holds the header pairs not yet placed; a pair leaves once its header is inserted or
            // found already in the list, and the outer loop stops when none are left.
            List headers = new ArrayList<>(categoryRows.values());
            Iterator it = headers.iterator();
            for (int i = 0; i < list.size() && !headers.isEmpty(); i++) {
                EventRowInfo eventRowInfo = list.get(i);
                if (eventRowInfo.type != EventRowInfo.Type.HEADER) {
                    while (it.hasNext()) {
                        EventRowInfo eventRowInfo2 = (EventRowInfo) ((Pair) it.next()).getSecond();
                        // A header already in the list is dropped from the pending set, not
                        // inserted a second time.
                        if (list.contains(eventRowInfo2)) {
                            it.remove();
                            continue;
                        }
                        // Categories are compared with ==, so both rows must resolve to the same
                        // Category instance.
                        if (eventRowInfo.category(categoriesById, categoryRows)
                                == eventRowInfo2.category(categoriesById, categoryRows)) {
                            list.add(i, eventRowInfo2);
                            // After inserting at i the current row moved right; this step plus the
                            // loop step moves past it, so each row is examined once.
                            i++;
                            it.remove();
                            break;
                        }
                    }
                    // Restarted for every non-header row because remove and break leave the
                    // iterator partway through.
                    it = headers.iterator();
                }
            }
        }
        return list;
    }

    @Override
    public RecyclerModelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 2 is an event or invitation row, any other a category header
        if (i == 2) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131624368, viewGroup, false);
            return new RowHolder(inflate);
        }
        // Header rows use the other layout; bindRow sets only titleView on them.
        return new RowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131624369, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerModelAdapter.ViewHolder viewHolder, int i) {
        bindRow((RowHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Returns 1 for headers and 2 otherwise, matching the check in onCreateViewHolder.
        if (this.rows.get(i).type == EventRowInfo.Type.HEADER) {
            return 1;
        }
        return 2;
    }

    public final void setData(List<EventRowInfo> list, List<InvitationResponse.Category> list2) {
        // Categories must be rebuilt before sorting because RowComparator reads the static maps;
        // the given list is then sorted and extended in place. rows is reset to every row, so the
        // current search and filter are not applied here.
        updateCategories(list2);
        Collections.sort(list, new RowComparator());
        dropSelectedHeader(list);
        this.allRows.clear();
        this.allRows.addAll(withCategoryHeaders(list));
        this.rows.clear();
        this.rows.addAll(this.allRows);
        notifyDataSetChanged();
    }

    public final void removeFromAll(EventRowInfo eventRowInfo) {
        // A row not in allRows is ignored here even if it is shown.
        int indexOf = this.allRows.indexOf(eventRowInfo);
        if (indexOf < 0) {
            return;
        }
        this.allRows.remove(indexOf);
        removeRow(eventRowInfo);
    }

    public static EventRowInfo fromEvent(PrireRoEvent prireRoEvent) {
        if (prireRoEvent == null) {
            return null;
        }
        // The label falls back to the event id when the description has no title key; responseKey
        // carries the category id, the same field createCategoryRow fills on headers.
        EventRowInfo eventRowInfo = new EventRowInfo(EventRowInfo.Type.EVENT, prireRoEvent.getEid(), prireRoEvent.getPid());
        eventRowInfo.event = prireRoEvent;
        if (!prireRoEvent.getEventDescription().containsKey("title")) {
            eventRowInfo.label = prireRoEvent.getEid();
        } else {
            eventRowInfo.label = DatadogUserInfoProvider.localization().localize("title", prireRoEvent.getEventDescription());
        }
        prireRoEvent.getImgUrl();
        eventRowInfo.startDate = prireRoEvent.getStartDateTime();
        eventRowInfo.endDate = prireRoEvent.getEndDateTime();
        eventRowInfo.timeZone = prireRoEvent.getTimeZone();
        prireRoEvent.isEventLocked();
        eventRowInfo.responseKey = prireRoEvent.getCategoryId();
        eventRowInfo.stageStatus = EventRowInfo.StageStatus.fromCode(prireRoEvent.getStage());
        return eventRowInfo;
    }

    public static EventRowInfo fromInvitation(Invitation invitation) {
        EventRowInfo eventRowInfo = new EventRowInfo(EventRowInfo.Type.INVITATION, invitation.eid, invitation.pid);
        // The invitation is converted to a Map with Jackson so localize can read its fields by
        // key.
        ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
        eventRowInfo.invitation = invitation;
        eventRowInfo.label = invitation.title != null ? DatadogUserInfoProvider.localization().localize("title", mapper.convertValue(invitation, Map.class)) : "";
        eventRowInfo.subtitle = invitation.subtitle != null ? DatadogUserInfoProvider.localization().localize("subtitle", mapper.convertValue(invitation, Map.class)) : "";
        // startDate and endDate are epoch seconds, turned into milliseconds for DateTime; for
        // example 1 becomes 1000 ms. A null value throws on longValue.
        eventRowInfo.startDate = new DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate.longValue()));
        eventRowInfo.endDate = new DateTime(TimeUnit.SECONDS.toMillis(invitation.endDate.longValue()));
        // Without a timezone the field stays unset and bindRow prints in the formatter's default
        // zone.
        if (invitation.timezone != null) {
            eventRowInfo.timeZone = DateTimeZone.forID(invitation.timezone);
        }
        eventRowInfo.responseKey = invitation.categoryId;
        eventRowInfo.stageStatus = EventRowInfo.StageStatus.fromCode(invitation.stage);
        return eventRowInfo;
    }

    private void bindRow(RowHolder rowHolder, int i) {
        EventRowInfo eventRowInfo = this.rows.get(i);
        rowHolder.titleView.setText(eventRowInfo.label);
        // Headers show only their label.
        if (eventRowInfo.type == EventRowInfo.Type.HEADER) {
            return;
        }
        DateTimeFormatter shortDate = DateTimeFormat.shortDate();
        // Dates are compared by reference with the UNKNOWN_DATE_TIME object; if either end is that
        // object the dates line is blanked.
        if (eventRowInfo.startDate != PrireRoEvent.getUNKNOWN_DATE_TIME()
                && eventRowInfo.endDate != PrireRoEvent.getUNKNOWN_DATE_TIME()) {
            if (eventRowInfo.timeZone != null) {
                shortDate = shortDate.withZone(eventRowInfo.timeZone);
            }
            rowHolder.datesView.setText(shortDate.print(eventRowInfo.startDate) + " - " + shortDate.print(eventRowInfo.endDate));
        } else {
            rowHolder.datesView.setText("");
        }
        String location;
        try {
            // The venue is an untyped map: a missing venue or a value of another type throws,
            // which is logged and shown as empty text, while a missing city yields null.
            if (eventRowInfo.event != null) {
                location = (String) ((LinkedHashMap) eventRowInfo.event.getEventDescription().get("venue")).get("city");
            } else if (eventRowInfo.invitation != null) {
                location = (String) ((LinkedHashMap) eventRowInfo.invitation.venue).get("city");
            } else {
                location = "";
            }
        } catch (Exception e) {
            Logger.log("Couldn't get venue location");
            location = "";
        }
        rowHolder.locationView.setText(location);
        View view = rowHolder.overlayView;
        // The overlay is shown for invitation rows only.
        view.setVisibility(eventRowInfo.invitation != null ? View.VISIBLE : View.GONE);
        bindImage(rowHolder, eventRowInfo);
        // Listeners are set on every bind because holders are recycled and the position and row
        // change.
        rowHolder.itemView.setOnClickListener(new RowClickListener(this, i, eventRowInfo));
        rowHolder.itemView.setOnLongClickListener(clicked -> onItemLongClicked(eventRowInfo, clicked));
        // When the preference is off the username line is hidden and nothing more is set;
        // otherwise it shows the row's rating, or empty text when there is none.
        if (!showUsername) {
            rowHolder.usernameView.setVisibility(View.GONE);
            return;
        }
        rowHolder.usernameView.setVisibility(View.VISIBLE);
        if (eventRowInfo.rating != null) {
            rowHolder.usernameView.setText(eventRowInfo.rating);
        } else {
            rowHolder.usernameView.setText("");
        }
    }

    private static void bindImage(RowHolder rowHolder, EventRowInfo eventRowInfo) {
        // Node URL and id come from the event if present, else the invitation, so a row with
        // neither throws. Node N and id 7 give the request N/api/v1/7; without a node URL no image
        // request is made.
        String nodeUrl;
        String eid;
        if (eventRowInfo.event != null) {
            nodeUrl = eventRowInfo.event.getNodeUrl();
        } else {
            nodeUrl = eventRowInfo.invitation.nodeUrl;
        }
        if (eventRowInfo.event != null) {
            eid = eventRowInfo.event.getEid();
        } else {
            eid = eventRowInfo.invitation.eid;
        }
        if (!(nodeUrl == null)) {
            GesturesDetectorWrapper.loadImage(nodeUrl + "/api/v1/" + eid, rowHolder.iconView, null, Integer.valueOf(com.prirero.sisii16.R.drawable.event_placeholder), null, false, true, false, null, null, false);
        }
    }

    final void onItemClicked(EventRowInfo eventRowInfo, View view) {
        callbacks.onItemClick(view, eventRowInfo);
    }

    final boolean onItemLongClicked(EventRowInfo eventRowInfo, View view) {
        // Returning true marks the long click as consumed, so no plain click follows it.
        callbacks.onItemLongClick(view, eventRowInfo);
        return true;
    }

    public final void setSearchQuery(String str) {
        this.searchQuery = str;
        // Visibility is recomputed over allRows from both criteria, so setting one keeps the other
        // in effect.
        removeRowsFromView(filterRows());
    }

    public final void setFilterType(EventListFilterLayout.FilterType filterType2) {
        this.filterType = filterType2;
        removeRowsFromView(filterRows());
    }

    private Map<EventRowInfo, Boolean> filterRows() {
        // Starts from the time-filter map and narrows only the rows it made visible. With a query,
        // a visible non-header row stays visible when its label or subtitle contains the query
        // ignoring case: "fest" keeps "Summer Festival" and hides "Expo". Headers keep their
        // time-filter value.
        Map<EventRowInfo, Boolean> rowsForFilterType = rowsForFilterType();
        Boolean visible = Boolean.TRUE;
        List<EventRowInfo> selectedRows = selectedRows(rowsForFilterType);
        if (TextUtils.isEmpty(this.searchQuery)) {
            Iterator<EventRowInfo> it = selectedRows.iterator();
            while (it.hasNext()) {
                rowsForFilterType.put(it.next(), visible);
            }
        } else {
            for (EventRowInfo eventRowInfo : selectedRows) {
                if (eventRowInfo.type == EventRowInfo.Type.HEADER) {
                    continue;
                }
                String title = eventRowInfo.label != null ? eventRowInfo.label : "";
                String subtitle = eventRowInfo.subtitle != null ? eventRowInfo.subtitle : "";
                if (title.toLowerCase().contains(this.searchQuery.toLowerCase()) || subtitle.toLowerCase().contains(this.searchQuery.toLowerCase())) {
                    rowsForFilterType.put(eventRowInfo, visible);
                } else {
                    rowsForFilterType.put(eventRowInfo, Boolean.FALSE);
                }
            }
        }
        return rowsForFilterType;
    }

    private void removeRowsFromView(Map<EventRowInfo, Boolean> map) {
        // False removes and true inserts; both calls do nothing for a row already in that state.
        // insertRow finds the sorted place itself, so the HashMap's iteration order does not
        // affect final positions.
        for (Map.Entry next : map.entrySet()) {
            if (!((Boolean) next.getValue()).booleanValue()) {
                removeRow((EventRowInfo) next.getKey());
            } else {
                insertRow((EventRowInfo) next.getKey());
            }
            // onRowsChanged runs once per map entry, not once per call.
            if (callbacks != null) {
                callbacks.onRowsChanged();
            }
        }
    }

    private static List<EventRowInfo> selectedRows(Map<EventRowInfo, Boolean> map) {
        // Keeps the keys mapped to true in the map's iteration order; null in gives null out.
        if (map == null) {
            return null;
        }
        List<EventRowInfo> arrayList = new ArrayList<>();
        for (Map.Entry<EventRowInfo, Boolean> next : map.entrySet()) {
            if (next.getValue().booleanValue()) {
                arrayList.add(next.getKey());
            }
        }
        return arrayList;
    }

    private void removeRow(EventRowInfo eventRowInfo) {
        // indexOf matches with equals; the notified position is the index before removal.
        int indexOf = this.rows.indexOf(eventRowInfo);
        if (indexOf < 0) {
            return;
        }
        this.rows.remove(indexOf);
        notifyItemRemoved(indexOf);
    }

    private void insertRow(EventRowInfo eventRowInfo) {
        if (this.rows.contains(eventRowInfo)) {
            return;
        }
        // Linear scan for the first shown row that sorts after the new one; the new row goes
        // before it, or at the end when none does. With shown orders 1000 and 1002, a row of order
        // 1001 lands at index 1.
        int size = this.rows.size();
        for (int i3 = 0; i3 < this.rows.size(); i3++) {
            if (RowComparator.compareRows(eventRowInfo, this.rows.get(i3)) < 0) {
                size = i3;
                break;
            }
        }
        this.rows.add(size, eventRowInfo);
        notifyItemInserted(size);
    }

    private Map<EventRowInfo, Boolean> rowsForFilterType() {
        Map<EventRowInfo, Boolean> hashMap = new HashMap<>();
        // With a time filter only non-header rows of that status are true and every header is
        // false. Without one, all rows start true and matchCategories then overrides each header,
        // hiding those whose category has no row.
        EventListViewModel.EventTimeStatus status = toTimeStatus(this.filterType);
        Boolean visible = Boolean.TRUE;
        if (status != null) {
            for (EventRowInfo next : this.allRows) {
                if (next.timeStatus() == status && next.type != EventRowInfo.Type.HEADER) {
                    hashMap.put(next, visible);
                    continue;
                }
                hashMap.put(next, Boolean.FALSE);
            }
            return hashMap;
        }
        for (EventRowInfo next : this.allRows) {
            hashMap.put(next, visible);
        }
        hashMap.putAll(matchCategories(this.allRows));
        return hashMap;
    }

    // A category header is visible only if some row of the list belongs to its category
    private static Map<EventRowInfo, Boolean> matchCategories(List<EventRowInfo> list) {
        Map<EventRowInfo, Boolean> hashMap = new HashMap<>();
        Iterator<Pair<InvitationResponse.Category, EventRowInfo>> it = categoryRows.values().iterator();
        while (it.hasNext()) {
            Pair androidComposeView = it.next();
            boolean found = false;
            for (EventRowInfo next : list) {
                // Header rows are skipped, since a header always matches its own category.
                if (next.type != EventRowInfo.Type.HEADER
                        && next.category(categoriesById, categoryRows) == ((EventRowInfo) androidComposeView.getSecond()).category(categoriesById, categoryRows)) {
                    found = true;
                    break;
                }
            }
            hashMap.put((EventRowInfo) androidComposeView.getSecond(), found);
        }
        return hashMap;
    }

    private static InvitationResponse.Category createCategory(EventListViewModel.EventTimeStatus eventTimeStatus, int i) {
        String str;
        InvitationResponse.Category category = new InvitationResponse.Category();
        // The id is the lowercased enum name, for example UPCOMING gives "upcoming"; SELECTED and
        // UNKNOWN both take the default translation key.
        category.id = eventTimeStatus.name().toLowerCase();
        category.order = i;
        switch (eventTimeStatus) {
            case PAST:
                str = "past_events";
                break;
            case UPCOMING:
                str = "future_events";
                break;
            case CURRENT:
                str = "ongoing_events";
                break;
            case TESTING:
                str = "testing_event";
                break;
            default:
                str = "unknown";
                break;
        }
        category.name = DatadogUserInfoProvider.localization().translate("eventslist.sections." + str);
        return category;
    }

    private static EventRowInfo createCategoryRow(InvitationResponse.Category category) {
        // Builds a header row labelled with the category name, with the category id as
        // responseKey.
        EventRowInfo eventRowInfo = new EventRowInfo(category.id);
        eventRowInfo.label = category.getName();
        eventRowInfo.responseKey = category.id;
        return eventRowInfo;
    }

    // Decodes an encoded string into out[0] through reflectively loaded helpers
    private static void decryptString(int offset, char[] data, Object[] out) {
        // The first commit left the encoded key empty: an empty table gives an empty value.
        if (data.length == 0) { out[0] = ""; return; }
        try {
            ReflectionState state = new ReflectionState();
            // Derives the working buffer from the table, the offset and stringKey mixed with a
            // constant; the loop starts after the first four chars and the result leaves them out.
            char[] chars = ReflectionState.decode(stringKey ^ 0xb65b4f72235603ffL, data, offset);
            state.position = 4;
            // Nothing in this method moves state.position, so the loop relies on the called
            // helpers to advance it.
            while (state.position < chars.length) {
                byte b;
                byte b1;
                Object result;
                try {
                    Object[] args = new Object[3];
                    args[2] = chars;
                    args[1] = state;
                    args[0] = state;
                    // Loads a helper class through ClassLoaderHelper and invokes its static
                    // three-argument method with the state twice and the buffer; the returned
                    // array receives the computed char.
                    Class c = (Class) ClassLoaderHelper.loadClass(AndroidCharacter.getMirror('0') + 770,
                            (char) (36333 - (android.os.Process.myTid() >> 22)),
                            3 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    b = (byte) 0;
                    b1 = (byte) b;
                    result = c.getMethod(methodName(b, b1, (byte) b1), Object.class, Object.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps a helper's exception; its cause is rethrown so callers see
                    // the helper's own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char[] decoded = (char[]) result;
                int position = state.position;
                // Mixes the current char with one of the first four, picked by position modulo 4:
                // position 6 pairs with index 2.
                long mixed = chars[state.position] ^ chars[state.position % 4];
                long stateKey = state.key;
                long key = stringKey;
                char charValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = stateKey;
                    args[0] = mixed;
                    charValue = (Character) ((Class) ClassLoaderHelper.loadClass(1118
                            - (ViewConfiguration.getScrollBarSize() >> 8), (char) (42334 - Color.argb(0, 0, 0, 0)),
                            34 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("", long.class, long.class, long.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Written at the position read before the second helper ran.
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    int classId = TextUtils.indexOf("", '0', 0, 0) + 115;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    ((Class) ClassLoaderHelper.loadClass(classId,
                            (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                            24 - View.resolveSizeAndState(0, 0, 0)))
                            .getMethod(methodName(b, b1, (byte) (b1 + 1)), Object.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Drops the four-char prefix.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Builds the name of a reflectively called method from METHOD_NAME_DATA
    private static String methodName(short s, short s1, int i) {
        // Output length is 1 - 3s and the starting table index 4 - 2s1; each later byte is the
        // previous value plus the next table delta. With s of 0 the name is one byte long and the
        // loop returns before reading the table.
        int length = 1 - s * 3;
        byte[] nameData = METHOD_NAME_DATA;
        int index = 4 - s1 * 2;
        int value = i * 6 + 66;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (nameData == null) {
            int start = index;
            position = 0;
            index++;
            value = last + start;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            position++;
            byte b = nameData[index];
            index++;
            value += b;
        }
    }

    static void initKey() {
        // Sets the key decryptString mixes into its decode; the static initializer calls it before
        // any instance exists.
        stringKey = 7487369261838187119L;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException
        // return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * onRowsChanged runs after each entry removeRowsFromView applies; the click methods receive
     * the clicked view and its row.
     */
    public interface Callbacks {
        void onRowsChanged();

        void onItemClick(View view, EventRowInfo eventRowInfo);

        void onItemLongClick(View view, EventRowInfo eventRowInfo);
    }

    /**
     * Orders by category order, then puts a header before its rows, then by label: a row of order
     * 1002 sorts after one of 1001.
     */
    public static final class RowComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            return compareRows((EventRowInfo) obj, (EventRowInfo) obj2);
        }

        public static int compareRows(EventRowInfo eventRowInfo, EventRowInfo eventRowInfo2) {
            int order = eventRowInfo.category(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order;
            int order2 = eventRowInfo2.category(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order;
            if (order == order2) {
                if (eventRowInfo.type == EventRowInfo.Type.HEADER) {
                    return -1;
                }
                if (eventRowInfo2.type == EventRowInfo.Type.HEADER) {
                    return 1;
                }
                // String.compareTo is case-sensitive, so "Zoo" sorts before "apple".
                return eventRowInfo.label.compareTo(eventRowInfo2.label);
            }
            int order3 = eventRowInfo.category(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order;
            int order4 = eventRowInfo2.category(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order;
            if (order3 < order4) {
                return -1;
            }
            if (order3 == order4) {
                return 0;
            }
            return 1;
        }
    }

    public static final class RowHolder extends RecyclerModelAdapter.ViewHolder {
        public ImageView iconView;
        public View overlayView;
        public TextView titleView;
        public TextView datesView;
        public TextView locationView;
        public TextView usernameView;

        /**
         * Every view is looked up once per holder, for header and row layouts alike.
         */
        public RowHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(com.prirero.sisii16.R.id.eventIcon);
            this.overlayView = view.findViewById(com.prirero.sisii16.R.id.notInstalledOverlay);
            this.titleView = (TextView) view.findViewById(com.prirero.sisii16.R.id.title);
            this.datesView = (TextView) view.findViewById(com.prirero.sisii16.R.id.eventDates);
            this.locationView = (TextView) view.findViewById(com.prirero.sisii16.R.id.eventLocation);
            this.usernameView = (TextView) view.findViewById(com.prirero.sisii16.R.id.eventUsername);
        }
    }
}
