package com.prirero.android.api

/** Names of the node's document fields, by document type (fp_type). */
object PrireRoApi {
    object FpType {
        /** A local_notification document: an entry may hold its notifications as a list or a single one. */
        object LocalNotification {
            const val NOTIFICATIONS = "notifications"
        }
    }
}
