/*
 * Holds one shared InputStates built from three ListItemImp values, each cast to
 * RoomDatabase.IconCompatParcelizer. The first two use a corner size of 4 and the third uses 0.
 */
package o

import androidx.room.RoomDatabase

object DefaultSizes {
    @JvmStatic
    val sizes = InputStates(
        ListItemImpl.ListItemImp(CornerSizes.of(4.0f)) as RoomDatabase.IconCompatParcelizer,
        ListItemImpl.ListItemImp(CornerSizes.of(4.0f)) as RoomDatabase.IconCompatParcelizer,
        ListItemImpl.ListItemImp(CornerSizes.of(0.0f)) as RoomDatabase.IconCompatParcelizer
    )
}
