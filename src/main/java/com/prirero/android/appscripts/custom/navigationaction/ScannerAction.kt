/*
 * Opens a scanner navigation document filled with the user's scan data. The document given at
 * construction is copied and overlaid with a qr value, an image path and optional tab and parent
 * ids from the script. The copy is then flagged for whether the QR code shows first and returned
 * as one presentNav or openNav event.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.TranslationProvider as SignalStrength

class ScannerAction(private val navDoc: Map<String, Any>?) : NavigationAction() {
    override fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, strength: SignalStrength): Map<String, Any>? {
        navDoc ?: return null
        // Works on a copy, so the document passed in stays as it was; added keys replace existing
        // ones of the same name.
        val updatedNavDoc = navDoc.toMutableMap()

        val scanNavParams = info.params ?: emptyMap()
        // pid 42 with privateKey k gives qr "DB42-k", and userId u7 gives image path
        // "u7-photo/photo".
        val updateParams = mapOf(
            "qr" to ("DB${event.pid}" + "-" + event.privateKey),
            "qr_image_embed" to (event.userId + "-photo" + "/" + "photo")
        ).toMutableMap()
        (scanNavParams["_tab_id"] as? String)?.let { tabId -> updateParams["_tab_id"] = tabId }
        (scanNavParams["_parent_nav_id"] as? String)?.let { parentNavId -> updateParams["_parent_nav_id"] = parentNavId }
        updatedNavDoc.putAll(updateParams)
        // is_qr_code_first is false only for the QR scanner document itself, and true for any
        // other, such as nav_bcx_scan.
        val isScanningDirectly = navDoc["_id"] == "nav_qr_scanner" || navDoc["fp_ext_id"] == "nav_qr_scanner"
        updatedNavDoc.put("is_qr_code_first", !isScanningDirectly)

        val navFn = if (scanNavParams["source"] == "spotman" || scanNavParams["source"] == "home") {
            "presentNav"
        } else {
            "openNav"
        }

        return wrapAsMapOfEvents(listOf(mapOf(
            "method" to navFn,
            "params" to updatedNavDoc
        )))
    }
}
