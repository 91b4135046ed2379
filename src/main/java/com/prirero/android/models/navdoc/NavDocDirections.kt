@file:JvmName("NavDocDirections")

package com.prirero.android.models.navdoc

import com.prirero.android.NavDirectionsType

/**
 * The nav type of the doc's screen: the NavDirectionsType whose nav string is the doc's type
 * (NavDirectionsType.find, which also gets the doc's id), UNKNOWN for a type no screen has.
 */
val NavDoc.navDirectionsType: NavDirectionsType
    get() = NavDirectionsType.find(id ?: "", type ?: "")
