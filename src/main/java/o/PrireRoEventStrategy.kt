/*
 * Sends analytics events over HTTP and keeps events that failed for a later batch upload. logEvent
 * first checks three things: that the deserializer has a current event, that an endpoint is
 * configured, and that the event is a trackable PrireRoAnalyticsEvent. It then launches a delayed
 * post on the shared scope. If that post fails with an unknown-host error, the event map is stored
 * in the offline store under the app id. uploadEvents later posts all stored events for an id in
 * one request and clears them only after a successful response.
 */
package o

import android.content.Context
import android.net.Uri
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.DatadogUserInfoProvider as DatadogInstance
import o.GesturesTracker as OfflineEventStore
import o.UserInfoApi as Api
import o.UserInfoDeserializer as Deserializer
import shared.EventTracker as AnalyticsConfig

class PrireRoEventStrategy
private constructor(
	private val deserializer : Deserializer,
	private val api : Api,
	private val mapper : ObjectMapper,
	private val scope : CoroutineScope,
	private val tracker : OfflineEventStore,
	private val dispatcher : CoroutineDispatcher
) : AnalyticsProvider {

	// Builds every dependency from the shared provider object and posts on Dispatchers.IO.
	constructor() : this(
		DatadogInstance.userInfoDeserializer(),
		DatadogInstance.userInfoDeserializer().api,
		ObjectMapperFactory.create(),
		DatadogInstance.scope,
		EventTracker(DatadogInstance.userInfoDeserializer().database),
		Dispatchers.IO
	)

	@Suppress("TooGenericExceptionCaught")
	override fun logEvent(event : Event) : Boolean {
		// Returns true once the send is launched, not when it succeeds. Untracked, non-PrireRo or
		// unconfigured events return false.
		val path = AnalyticsConfig.getInstance().endpoint
		if (deserializer.currentEvent != null) {
			if (!path.isNullOrEmpty() &&
				event is PrireRoAnalyticsEvent
				&& !event.doNotTrack
			) {
				scope.launch(dispatcher) {
					delay(event.jitter)
					// The current event is read again after the jitter delay because it may have
					// been cleared in the meantime; if so, the send is dropped silently.
					val prireRoEvent = deserializer.currentEvent ?: return@launch
					// With nodeUrl N and endpoint /p, the result is
					// N/p?platform=android&env=native.
					val eventUrl = Uri.parse("${prireRoEvent.nodeUrl}$path")
						.buildUpon()
						.appendQueryParameter("platform", "android")
						.appendQueryParameter("env", "native")
						.build()
						.toString()
					// The event is flattened to a map so the same data can be posted or stored
					// offline.
					val eventMap : Map<String, Any> = mapper.convertValue(event, MapTypeReference())
					try {
						api.post(
							eventUrl, eventMap
						)
					} catch (error : Throwable) {
						// Only unknown-host failures are kept, with an offline_event flag added;
						// any other error drops the event.
						if (error is UnknownHostException) { //there was some network related error
							prireRoEvent.appEIDPID.let { pid ->
								tracker.trackEvent(pid,
									eventMap.toMutableMap()
										.apply { this["offline_event"] = true }
								)
							}
						}
					}
				}
				return true
			}
		}
		return false
	}

	override fun isEnabled() : Boolean = true

	override fun initialize(context : Context) = true

	// Must run in a coroutine; nothing is uploaded or cleared when there is no current event, no
	// endpoint or no stored event for the id.
	suspend fun uploadEvents(pid : String) {
		val path = AnalyticsConfig.getInstance().endpoint
		val sourceId = pid
		val events = tracker.loadEvents(sourceId) //get all events that have not been uploaded for this pid
		if (deserializer.currentEvent != null &&
			!path.isNullOrEmpty() &&
			events.isNotEmpty()
		) {
			val eventUrl = Uri.parse("${deserializer.currentEvent!!.nodeUrl}$path")
				.buildUpon()
				.appendQueryParameter("platform", "android")
				.appendQueryParameter("env", "native")
				.build()
			// All events go in one body under the key events, and runCatching turns any thrown
			// error into a null response.
			val response = runCatching { api.post(eventUrl.toString(), mapOf("events" to events)) }.getOrNull()
			// A null or unsuccessful response leaves the stored events in place for the next call.
			if (response?.isSuccessful == true) {
				tracker.clearEvents(sourceId) //upload success
			} // an error occured in upload, try again next time
		}
	}

	// Holds a context and two settings sources; only the injected constructor fills them, so
	// context stays uninitialised after the private one.
	class Settings
	private constructor() {
		@JvmField
		var secondarySource : SettingsSource? = null
		@JvmField
		var primarySource : SettingsSource? = null
		lateinit var context : Context

		@InjectConstructor
		constructor(
			context : Context, primarySource : SettingsSource, secondarySource : SettingsSource
		) : this() {
			this.context = context
			this.primarySource = primarySource
			this.secondarySource = secondarySource
		}
	}
}
