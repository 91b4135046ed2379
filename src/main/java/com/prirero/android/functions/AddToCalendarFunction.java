/*
 * Opens the calendar's new-event screen prefilled from the function's parameters. Title, notes,
 * location and URL are read as strings that default to empty, and there is an all-day flag. Start
 * and end times are given in seconds. The export is tracked and the screen opened only when some
 * activity can handle the insert intent; otherwise only a log entry is written.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.analytics.events.ExportCalendarEvent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import o.ErrorReporter;
import shared.EventTracker;

import org.joda.time.DateTime;

@SuppressWarnings("SpellCheckingInspection")
class AddToCalendarFunction extends PrireRoFunction {

    /**
     * Both time values are in seconds and are converted to milliseconds below.
     */
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";
    private static final String allDayKey = "is_all_day";
    private static final String titleKey = "title";
    private static final String descriptionKey = "notes";
    private static final String locationKey = "location";
    private static final String urlKey = "url";


    @Override
    public void execute(Fragment fragment) {
        final Map<String, Object> intentData = getParameters();
        final Object titleObj = intentData.get(titleKey);
        final String title = (titleObj == null ? "" : titleObj.toString());

        final Object descriptionObj = intentData.get(descriptionKey);
        final String description = (descriptionObj == null ? "" : descriptionObj.toString());

        final Object locationObj = intentData.get(locationKey);
        final String location = (locationObj == null ? "" : locationObj.toString());

        // False is the fallback value handed to CouchTyper for the all-day flag.
        final boolean allday = CouchTyper.asBoolean(intentData.get(allDayKey), false);

        final Object urlObj = intentData.get(urlKey);
        final String url = (urlObj == null ? "" : urlObj.toString());

        // A missing start becomes the current time; a value of 90 becomes 90000 ms.
        final Number startSeconds = CouchTyper.asLong(intentData.get(startSecondsKey));
        final long startMils = startSeconds != null
                ? TimeUnit.SECONDS.toMillis(startSeconds.longValue())
                : new DateTime().getMillis();

        // The end also defaults to now, so with neither time given the event starts and ends at
        // the same moment.
        final Number endSeconds = CouchTyper.asLong(intentData.get(endSecondsKey));
        final long endMils = endSeconds != null
                ? TimeUnit.SECONDS.toMillis(endSeconds.longValue())
                : new DateTime().getMillis();

        // The URL is appended after a blank line in the description, so with no notes and no URL
        // the description is just two newlines. Availability is always set to busy.
        Intent calendarEntryIntent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMils)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMils)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allday)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description + "\n\n" + url)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        // resolveActivity returns null when no installed app handles the intent, and
        // startActivityForResult would throw in that case.
        if (calendarEntryIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            EventTracker.getInstance().track(new ExportCalendarEvent());
            fragment.startActivityForResult(calendarEntryIntent, 27083);
        } else {
            ErrorReporter.log("Calendar app not found");
        }

    }


}
