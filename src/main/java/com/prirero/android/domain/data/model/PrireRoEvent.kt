package com.prirero.android.domain.data.model

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.lock.data.LockProperties
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.Serializable

/**
 * An installed event: one row of the Room table `events` (primary key appEIDPID = "eid-pid").
 * The constructor takes the 39 columns in table order, as PrireRoDaoImpl and EventLoader pass them.
 * The node info, session and bootstrap data are filled in by the sync and are not stored.
 */
class PrireRoEvent(
    eid: String?,
    pid: String?,
    appEIDPID: String?,
    actCode: String?,
    authKey: String?,
    imgUrl: String?,
    var isActivating: Boolean,
    var isInvitation: Boolean,
    var isTestEvent: Boolean,
    languages: List<String>?,
    mixPanelPID: String?,
    activationUUID: String?,
    privateKey: String?,
    manifest: Map<String, Any>?,
    nodeUrl: String?,
    parentEvent: String?,
    categoryId: String?,
    eventDescription: Map<String, Any>?,
    eventSettings: Map<String, Any>?,
    eventConfig: Map<String, Any>?,
    eventActions: Map<String, Any>?,
    i18n: Map<String, Any>?,
    analyticsEndpoint: String?,
    theme: Map<String, Any>?,
    allNavs: Map<String, Any>?,
    menuItems: Map<String, Any>?,
    bottomBarItems: Map<String, Any>?,
    offlineBannerUrl: String?,
    offlineAgenda: Map<String, Any>?,
    var lastOfflineRefreshMillis: Long,
    dynamicExtensions: Map<String, Any>?,
    config: Map<String, Any>?,
    user: Map<String, Any>?,
    timeZoneName: String?,
    stage: String?,
    var activeEvent: Boolean,
    var isActivationStoryboardChecked: Boolean,
    streamID3Enabled: Map<String, Any>?,
    anonymizedPid: String?,
) : Serializable {

    var eid: String = eid ?: ""
    var pid: String = pid ?: ""
    var appEIDPID: String = appEIDPID ?: "${this.eid}-${this.pid}"
    var actCode: String = actCode ?: ""
    var authKey: String = authKey ?: ""
    var imgUrl: String = imgUrl ?: ""
    var languages: List<String> = languages ?: emptyList()
    var mixPanelPID: String = mixPanelPID ?: ""
    var activationUUID: String = activationUUID ?: ""
    var privateKey: String = privateKey ?: ""
    var manifest: Map<String, Any> = manifest ?: emptyMap()
    var nodeUrl: String = nodeUrl ?: ""
    var parentEvent: String = parentEvent ?: ""
    var categoryId: String = categoryId ?: ""
    var eventDescription: Map<String, Any> = eventDescription ?: emptyMap()
    var eventSettings: Map<String, Any> = eventSettings ?: emptyMap()
    var eventConfig: Map<String, Any> = eventConfig ?: emptyMap()
    var eventActions: Map<String, Any> = eventActions ?: emptyMap()
    var i18n: Map<String, Any> = i18n ?: emptyMap()
    var analyticsEndpoint: String = analyticsEndpoint ?: ""
    var theme: Map<String, Any> = theme ?: emptyMap()
    var allNavs: Map<String, Any> = allNavs ?: emptyMap()
    var menuItems: Map<String, Any> = menuItems ?: emptyMap()
    var bottomBarItems: Map<String, Any> = bottomBarItems ?: emptyMap()
    var offlineBannerUrl: String = offlineBannerUrl ?: ""
    var offlineAgenda: Map<String, Any> = offlineAgenda ?: emptyMap()
    var dynamicExtensions: Map<String, Any> = dynamicExtensions ?: emptyMap()
    var config: Map<String, Any> = config ?: emptyMap()
    var user: Map<String, Any> = user ?: emptyMap()
    var timeZoneName: String = timeZoneName ?: ""
    var stage: String = stage ?: ""
    var streamID3Enabled: Map<String, Any> = streamID3Enabled ?: emptyMap()
    var anonymizedPid: String = anonymizedPid ?: ""

    /** Read and written under this name by EventRepository; the column is activeEvent. */
    var isActiveEvent: Boolean
        get() = activeEvent
        @JvmName("setIsActiveEvent")
        set(value) {
            activeEvent = value
        }

    @Transient
    var nodeInfo: NodeInfo? = null

    /** The event's region as the crash reports tag it; no server answer holds one. */
    @Transient
    var region: String? = null

    /** Whether the event's feeds show the user's initials; off, as the home feed starts. */
    @Transient
    var shouldShowUserInitials: Boolean = false

    @Transient
    var sessionData: Session? = null

    @Transient
    var bootstrapData: Map<String, Any>? = null

    /** The header image of the event's blocks list, as its screen resolved it. */
    @Transient
    var headerImageUrl: String? = null

    /** The per-event lock settings: the manifest's "event-lock" entry (as SettingsFragment reads it); null while the event has none. */
    @Suppress("UNCHECKED_CAST")
    val eventLockProperties: LockProperties?
        get() = (manifest["event-lock"] as? Map<String, Any?>)?.let { LockProperties(it) }

    /** The header the node server authenticates this person with. */
    val serverAuthHeaders: Map<String, String>
        get() = mapOf("X-Auth-Key" to authKey)

    val eventName: String?
        get() = eventDescription["title"] as? String

    /** The signed-in person's id: the event's pid (their photo is the "<pid>-photo" document). */
    val userId: String
        get() = pid

    /** The signed-in person's first and last name and e-mail, from the event's user document (fname, lname, email). */
    val userFirstName: String
        get() = user["fname"] as? String ?: ""

    val userLastName: String
        get() = user["lname"] as? String ?: ""

    val userEmail: String
        get() = user["email"] as? String ?: ""

    val startDateTime: DateTime
        get() = dateOf("start_date")

    val endDateTime: DateTime
        get() = dateOf("end_date")

    fun getTimeZone(): DateTimeZone =
        if (timeZoneName.isEmpty()) DateTimeZone.getDefault()
        else try {
            DateTimeZone.forID(timeZoneName)
        } catch (e: IllegalArgumentException) {
            DateTimeZone.getDefault()
        }

    fun isEventLocked(): Boolean = eventLockProperties?.isLockEnabled == true

    // Seconds since the epoch in the event description; UNKNOWN_DATE_TIME when absent.
    private fun dateOf(key: String): DateTime {
        val seconds = (eventDescription[key] as? Number)?.toLong() ?: return UNKNOWN_DATE_TIME
        return DateTime(seconds * 1000, getTimeZone())
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is PrireRoEvent && other.appEIDPID == appEIDPID)

    override fun hashCode(): Int = appEIDPID.hashCode()

    companion object {
        private const val serialVersionUID = 1L

        /** Sentinel for an unknown start or end; compared by reference. */
        @JvmStatic
        val UNKNOWN_DATE_TIME: DateTime = DateTime(0L)
    }
}
