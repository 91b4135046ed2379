package app

import com.prirero.android.spotmanmenu.rows.Row

/**
 * Immutable snapshot. Use copy() to produce an updated state.
 */
data class OfflineHomeState(
        val refreshing: Boolean,

        /*
         * URL of the banner image.
         */
        val bannerUrl: String,

        /**
         * The menu rows to display.
         */
        val navigationElements: List<Row>
)
