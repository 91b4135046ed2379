package com.prirero.android.appscripts.custom.navigationaction

/**
 * The contacts (business cards) script. No navigation document of the app's own names the contacts screen, so
 * this action answers nothing (null) and the script is left to the node.
 */
class OpenContactsAction : NavigationAction()
