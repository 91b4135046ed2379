package com.prirero.android.bottombar.data

/** A tab's badge as its data source answers it: the count, and whether a zero count still shows the badge. */
data class Badge(
    val badge: Int = 0,
    val displayEmptyBadge: Boolean = false,
)
