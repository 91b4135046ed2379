package com.prirero.android.eventlist.data

/** What the event list screen is asked to do by its view model (EventListAction's type). */
enum class EventListActionType {
    POP_FRAGMENT,
    SWITCH_EVENT,
    CLEAR_TOOLBAR_NAVIGATION,
    INSTALL_INVITATION
}
