package app

import com.prirero.android.domain.data.model.PrireRoEvent
import o.DatadogUserInfoProvider

/** Readies an event before app.EventRepository stores it: it becomes the one that the app's calls are made for. */
object EventPreprocessor {
    fun process(event: PrireRoEvent) = DatadogUserInfoProvider.userInfoDeserializer().prepareEvent(event)
}
