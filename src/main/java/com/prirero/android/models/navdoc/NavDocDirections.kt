@file:JvmName("NavDocDirections")

package com.prirero.android.models.navdoc

import com.prirero.android.NavDirectionsType
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory

/**
 * The nav type of the doc's screen: the NavDirectionsType whose nav string is the doc's type
 * (NavDirectionsType.find, which also gets the doc's id), UNKNOWN for a type no screen has.
 */
val NavDoc.navDirectionsType: NavDirectionsType
    get() = NavDirectionsType.find(id ?: "", type ?: "")

/**
 * A nav doc's map read as the doc class that the screen of its type takes (and casts its doc to); a type without a
 * class of its own stays a NavDoc.
 */
fun navDocOf(map: Map<*, *>): NavDoc {
    val mapper = ObjectMapperFactory.getMapper()
    val plainDoc = mapper.convertValue(map, NavDoc::class.java)
    return when (plainDoc.navDirectionsType) {
        NavDirectionsType.EnumNav -> mapper.convertValue(map, EnumNavDoc::class.java)
        NavDirectionsType.BetterBlocksNav, NavDirectionsType.ComposeBlocksNav -> mapper.convertValue(map, BlocksListNavDoc::class.java)
        NavDirectionsType.ConversationNav, NavDirectionsType.NewMessageNav -> mapper.convertValue(map, MessageNavDoc::class.java)
        NavDirectionsType.ListNav -> mapper.convertValue(map, DecoratedNavDoc::class.java)
        NavDirectionsType.NoteNav -> mapper.convertValue(map, NoteNavDoc::class.java)
        NavDirectionsType.NewMeetingNav -> mapper.convertValue(map, MeetingNavDoc::class.java)
        NavDirectionsType.ScannerNav -> mapper.convertValue(map, ScannerNavDoc::class.java)
        NavDirectionsType.SessionsNav -> mapper.convertValue(map, SessionsNavDoc::class.java)
        NavDirectionsType.ScanNav, NavDirectionsType.WebViewNav -> mapper.convertValue(map, WebViewNavDoc::class.java)
        NavDirectionsType.DocumentNav -> mapper.convertValue(map, DocumentNavDoc::class.java)
        else -> plainDoc
    }
}
