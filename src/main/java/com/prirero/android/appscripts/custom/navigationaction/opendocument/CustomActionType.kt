package com.prirero.android.appscripts.custom.navigationaction.opendocument

/**
 * Open-document actions that an event can replace (event.eventActions), by the key OpenDocumentAction makes:
 * "fp_type:<type>" or, for navigation documents, "fp_type:nav:<nav id>".
 */
enum class CustomActionType(val key: String) {
    HomeFeed("fp_type:nav:nav_home"),
    Session("fp_type:session"),
    Meeting("fp_type:meeting"),
    Scan("fp_type:nav:nav_qr_scanner"),
    ScanBCX("fp_type:nav:nav_bcx_scan");

    companion object {
        @JvmStatic
        fun from(key: String?): CustomActionType? = entries.firstOrNull { it.key == key }
    }
}
