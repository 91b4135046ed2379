package com.prirero.android.utils.analytics.events

/** Sent each time the app comes to the front with a signed-in user. */
class UsageEvent : TimedEvent("usage_evt")
