/*
 * Keeps this device's push token registered with each event's server, with all per-event state
 * held in prefs under prefs.key(event). checkRegistration compares the stored token and version
 * for the current event and calls register when either is missing or outdated. register and
 * sendUnregistration each run one request in a coroutine on scope and update prefs from the
 * NetworkResult. A failed request or a thrown exception is reported and handed to
 * prefs.markFailed. resendAll later retries pending registrations and unregistrations from those
 * stores.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.DatadogUserInfoProvider.deserializer
import o.DatadogUserInfoProvider.scope
import o.DeviceUtils as DeviceNameProvider
import o.PushTokenPreferences as PushPrefs
import o.SurfaceCloseTask as DeviceIdProvider

object PushRegistration {

    /**
     * Every coroutine launched here runs on this dispatcher; being a var, it can be swapped.
     */
    private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private var prefs = PushPrefs()

    /**
     * Checks whether registration should be performed because it is a new app version or if it is a new app installation.
     * If it is - registration is triggered.
     */
    @JvmStatic
    fun checkRegistration() {
        // Returns early until an event is initialized, because the preference key below is derived
        // from it.
        if (!deserializer().isEventInitialized()) return
        val event = deserializer().event

        // Must equal the literal stored on success in register, or every call would register
        // again.
        val versionName = "2.20.0"
        val cachedVersionName = prefs.versions.getString(prefs.key(event), null)
        val sameVersion = versionName == cachedVersionName

        val hasToken = prefs.tokens.contains(prefs.key(event))
        val hasLegacyToken = prefs.ids.contains(prefs.key(event))

        // Example: a stored token plus cached "2.20.0" skips the request, while a cached "2.19.0"
        // or no token and no legacy id leads to register.
        if ((hasToken || hasLegacyToken) && sameVersion) return

        register(event)
    }

    /** The sync's start of the registration, once an event is loaded and selected. */
    fun initPushToken(appEIDPID: String) = checkRegistration()

    fun load(appEIDPID: String) = initPushToken(appEIDPID)

    /**
     * Triggers registration request.
     *
     * @param event [event] which should register for push.
     */
    fun register(event: PrireRoEvent) {
        scope.launch(ioDispatcher) {
            try {
                // The endpoint is the event's node URL, read for its eid, followed by
                // "/push/register".
                val url = "${event.nodeUrl.read(event.eid)}/push/register"
                val params = buildRegistrationParams()
                val result = deserializer().sendRegistration(url, params)
                // On success, the returned pushTokenId and current version are stored and the
                // legacy id is dropped, so checkRegistration then skips this event.
                if (result is NetworkResult.Success) {
                    val eventNr = prefs.key(event)
                    val e = result.data
                    prefs.tokens.edit().putString(eventNr, e.pushTokenId).apply()
                    prefs.versions.edit().putString(eventNr, "2.20.0").apply()
                    prefs.ids.edit().remove(eventNr).apply()
                }
                if (result is NetworkResult.Error) {
                    ErrorReporter.report(result.exception, result.httpCode.toString())
                    prefs.markFailed(event)
                }
            } catch (e: Exception) {
                e.reportError()
                prefs.markFailed(event)
            }
        }
    }

    /**
     * Builds parameters for the push registration request.
     */
    private suspend fun buildRegistrationParams(): Map<String, String> {
        // Bridges the token Task callbacks into this suspend function; a failure resumes with an
        // exception that reaches register's catch block.
        val token = suspendCoroutine<String> { c ->
            TokenFetcher.instance().token.addOnSuccessListener {
                c.resume(it)
            }.addOnFailureListener {
                c.resumeWithException(IllegalArgumentException("Impossible to retrieve fcm token"))
            }
        }

        // app_version carries the "+1" suffix, unlike the plain version string stored in prefs.
        return mapOf(
            "platform" to "android",
            "app_version" to "2.20.0+1",
            "token" to token,
            "device_name" to DeviceNameProvider.getDeviceName(),
            "device_id" to DeviceIdProvider.deviceId(),
            "device_type" to "POD",
            "udid" to "N/A"
        )
    }

    /**
     * Unregister push notifications.
     *
     * @param event [event] which should unregister from push.
     */
    fun unregister(event: PrireRoEvent) {
        val key = prefs.key(event)
        // The legacy id is removed before any request, so resendAll no longer retries registration
        // for this event.
        prefs.ids.edit().remove(key).apply()
        // With no stored token, no unregistration request is sent.
        prefs.tokens.getString(prefs.key(event), null)?.let { tokenId ->
            val url = "${event.nodeUrl.read(event.eid)}/push/$tokenId"
            sendUnregistration(key, url)
        }
    }

    /**
     * Sends unregistration request.
     *
     * @param key String preference key.
     * @param url to unregister token
     */
    private fun sendUnregistration(key: String, url: String) {
        scope.launch(ioDispatcher) {
            try {
                val result = deserializer().sendUnregistration(url)
                if (result is NetworkResult.Success) {
                    // Clearing all three entries means a later checkRegistration for this key
                    // registers again.
                    prefs.sent.edit().remove(key).apply()
                    prefs.tokens.edit().remove(key).apply()
                    prefs.versions.edit().remove(key).apply()
                }
                if (result is NetworkResult.Error) {
                    ErrorReporter.report(result.exception, result.httpCode.toString())
                    prefs.markFailed(key, url)
                }
            } catch (e: Exception) {
                e.reportError()
                prefs.markFailed(key, url)
            }
        }
    }

    fun Throwable.reportError() = ErrorReporter.report(this)

    /**
     * Retries registration for the events still marked as pending and resends the pending unregistrations.
     */
    @JvmStatic
    fun resendAll() {
        scope.launch(ioDispatcher) {
            // A null map becomes empty, so no event is retried.
            val ids: Map<String, Any?> = prefs.ids.all ?: HashMap()
            val events = deserializer().loadEvents()
            // An event is retried when its eid appears among the values of the ids store.
            events.filter { ids.containsValue(it.eid) }.forEach {
                register(it)
            }
        }

        // Runs on the calling thread, outside the coroutine above, so these unregistrations can
        // start before the registration retries; each entry's value is used as the request URL.
        prefs.tokensMap()?.let { map ->
            map.forEach { sendUnregistration(it.key, it.value.toString()) }
        }
    }
}
