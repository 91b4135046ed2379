package o

import com.prirero.android.models.AppScriptInfo

/** A moderator's button of a feed item: its label, icon, whether it shows selected, and the script it runs. */
data class ModeratorButton(
    val label: String?,
    val iconUrl: String?,
    val isSelected: Boolean,
    val action: AppScriptInfo?,
)

/** A row of moderator buttons as drawn: the section's title (the key its taps report) and its buttons. */
data class ModeratorSection(val title: String, val items: List<ModeratorButtonModel>)

/** A moderator button as drawn: its text, icon, whether it is highlighted, and the script a tap runs. */
data class ModeratorButtonModel(
    val description: String?,
    val icon: String?,
    val isHighlighted: Boolean,
    val info: AppScriptInfo,
)
