package com.prirero.android.utils.analytics.events

/** Sent when the app is opened from one of its notifications. */
class ReadNotificationEvent : TimedEvent("read_notification_evt")
