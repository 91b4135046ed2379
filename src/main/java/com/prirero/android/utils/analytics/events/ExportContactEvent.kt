package com.prirero.android.utils.analytics.events

/** Sent when a contact is handed to the address book (the nativeaddressbook function). */
class ExportContactEvent : TimedEvent("export_contact_evt")
