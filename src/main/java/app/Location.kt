package app

/**
 * Data class, so equality and copy cover all five fields, including isSelected.
 */
internal data class Location(

        /** Location ID. */
        val id: String,

        /** Title of the location. */
        val title: String,

        /** Subtitle of the location. */
        val subtitle: String,

        /** True if this location is currently selected. */
        val isSelected: Boolean,

        /** Capacity for this location. */
        val capacity: Int

)
