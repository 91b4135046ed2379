package com.prirero.android.appscripts.custom.navigationaction

/**
 * The app scripts that the app answers itself (LocalAppScriptsExecutor), by script path. The paths the callers
 * name are "actions/open-document", "actions/open-agenda", "actions/compose-post" and "actions/scan-bcx"; the
 * others follow the same "actions/<name>" form.
 */
enum class NavigationActionType(val path: String) {
    MorselVisibility("actions/morsel-visibility"),
    OpenNewMeeting("actions/open-new-meeting"),
    ComposePost("actions/compose-post"),
    OpenAgenda("actions/open-agenda"),
    EditProfile("actions/edit-profile"),
    OpenDocument("actions/open-document"),
    OpenOnlineDocument("actions/open-online-document"),
    HomeLauncher("actions/home-launcher"),
    Scanner("actions/scan-bcx"),
    OpenContacts("actions/open-contacts");

    companion object {
        /** The type of a script path, or null when the app does not answer that script itself. */
        @JvmStatic
        fun from(path: String?): NavigationActionType? = entries.firstOrNull { it.path == path }
    }
}
