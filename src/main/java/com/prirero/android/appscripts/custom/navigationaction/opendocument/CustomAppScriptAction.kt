package com.prirero.android.appscripts.custom.navigationaction.opendocument

/** An open-document action answered by the app itself: [response] is the script's result. */
abstract class CustomAppScriptAction {
    abstract val response: Map<String, Any>?
}
