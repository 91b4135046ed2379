package o

import androidx.preference.PreferenceGroup

/**
 * Maps a visible [PreferenceGroup.IconCompatParcelizer] item to a [LazyListItem].
 */
object LazyListItemMapper : (PreferenceGroup.IconCompatParcelizer) -> LazyListItem {
    override fun invoke(item: PreferenceGroup.IconCompatParcelizer): LazyListItem {
        return LazyListItemImpl(item)
    }
}
