package com.prirero.android.utils.analytics.events

/** Sent when a session is handed to the calendar app (the nativecalendar function). */
class ExportCalendarEvent : TimedEvent("export_calendar_evt")
