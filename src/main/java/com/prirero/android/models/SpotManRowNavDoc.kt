package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.RowNavDoc

/**
 * A row of the side menu as the server's navigation documents describe it. ObjectMapperFactory
 * reads it through SpotManRowNavDocDeserializer; a row shown in the bottom navigation bar
 * ("is_in_nav_bar", the key the bottom bar reads) is left out of the menu's rows.
 */
open class SpotManRowNavDoc : RowNavDoc() {
    @JsonProperty("is_in_nav_bar")
    var isInNavBar: Boolean = false
}
