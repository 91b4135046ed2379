/*
 * Posts device and app details to the current event's status endpoint. updateDeviceStatusDocument
 * acts only when the event session has a current event; requestDeviceStatus then launches a
 * coroutine on the replaceable IO dispatcher. That coroutine POSTs the parameter map to the node
 * event URL plus "/log/app/status" and closes the response. Exceptions raised while the request is
 * built or sent go to WarningLogger and do not propagate.
 */
package com.prirero.android.models

import android.graphics.Color
import android.view.ViewConfiguration

import com.prirero.android.domain.data.model.PrireRoEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import o.NodeApi
import o.DatadogUserInfoProvider
import o.DeviceUtils as DeviceInfoUtils
import o.JsonHttpClient
import o.SurfaceCloseTask
import o.WarningLogger

object DeviceStatus {
    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"

    /**
     * Replaced through setIoDispatcher, so tests can run the launch on their own dispatcher.
     */
    private var defaultIoDispatcher = Dispatchers.IO

    fun updateDeviceStatusDocument() {
        if (DatadogUserInfoProvider.eventSession().hasCurrentEvent()) {
            // The !! depends on the hasCurrentEvent check just before it.
            requestDeviceStatus(DatadogUserInfoProvider.eventSession().currentEvent!!)
        }
    }

    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        DatadogUserInfoProvider.scope.launch(defaultIoDispatcher) {
            try {
                // The parameters are built inside the try, so a failure there is also logged; if
                // post throws, close is never reached.
                createRemoteUrlLoader(
                    getDeviceStatusEndpoint(prireRoEvent), hashMapOf()
                ).post(getDeviceStatusParams()).close()
            } catch (e: Exception) {
                logWarning(e)
            }
        }
    }

    fun createRemoteUrlLoader(deviceStatusEndpoint: String, headers: Map<String, String>): JsonHttpClient {
        return JsonHttpClient(deviceStatusEndpoint, headers)
    }

    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent) = nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)

    /**
     * Six string fields, keyed exactly as below.
     */
    fun getDeviceStatusParams() = hashMapOf<String, String>().apply {
        this["platform"] = platformName()
        this["device"] = deviceLongName()
        this["device_id"] = udId()
        this["app_version"] = appVersion()
        this["os_version"] = osVersion()
        this["system_locale"] = systemDefaultLocaleString()
    }

    fun platformName(): String {
        return "android"
    }

    /**
     * Example: if NodeApi.eventUrl returns "X", the result is "X/log/app/status".
     */
    fun nodeApiEventUrl(nodeUrl: String, eventId: String): String {
        return StringBuilder().apply {
            val eventUrl = NodeApi.eventUrl(nodeUrl, eventId)
            append(eventUrl)
            append(DEVICES_STATUS_ENDPOINT)
        }.toString()
    }

    fun deviceLongName(): String {
        return DeviceInfoUtils.getDeviceName()
    }

    fun udId(): String {
        return SurfaceCloseTask.deviceId()
    }

    fun appVersion(): String {
        // A missing or null "version" gives ""; a non-String value throws ClassCastException,
        // which requestDeviceStatus catches and logs.
        return AppManifest(DatadogUserInfoProvider.application).manifestMap["version"] as String? ?: ""
    }

    fun osVersion(): String {
        return DeviceInfoUtils.getAndroidVersionName()
    }

    fun systemDefaultLocaleString(): String {
        return DeviceInfoUtils.getLocale().toString()
    }

    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        defaultIoDispatcher = testIoDispatcher
    }

    fun logWarning(throwable: Throwable) {
        WarningLogger.write(throwable)
    }
}
