package com.prirero.android.models

/**
 * A button the server describes for a feed item: its label and icon, whether it is shown selected,
 * and the app script it runs.
 */
class AppScriptButton(
    val label: String? = null,
    val iconUrl: String? = null,
    val isSelected: Boolean = false,
    val action: AppScriptInfo? = null
)
