package com.prirero.android.fragments.sync.data

import java.io.Serializable

/**
 * How an event sync was started: from the event list (so going back returns there) and/or to accept
 * an invitation. Built as SyncParams.openedFromEventList(true).isAnInvitation(false); passed to the
 * sync screen as a navigation argument.
 */
class SyncParams private constructor(
    var openedFromEventList: Boolean = false,
    var invitation: Boolean = false
) : Serializable {

    fun openedFromEventList(value: Boolean): SyncParams = apply { openedFromEventList = value }

    fun isAnInvitation(value: Boolean): SyncParams = apply { invitation = value }

    override fun toString(): String = "SyncParams(openedFromEventList=$openedFromEventList, invitation=$invitation)"

    companion object {
        private const val serialVersionUID = 1L

        fun openedFromEventList(value: Boolean): SyncParams = SyncParams(openedFromEventList = value)

        fun isAnInvitation(value: Boolean): SyncParams = SyncParams(invitation = value)
    }
}
