package o

import com.prirero.android.domain.data.model.PrireRoEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Which image addresses the image loader (GesturesDetectorWrapper.resolveUrl) uses as they are and which it
 * builds for the current event's node.
 */
@RunWith(RobolectricTestRunner::class)
class OhighImageUrlTest {

    private val deserializer = UserInfoDeserializer(
        Retrofit.Builder().baseUrl("http://example.invalid/").build().create(UserInfoApi::class.java)
    )

    /**
     * Every argument is named and most are null, so only nodeUrl, eid 42 and pid 7 shape the
     * addresses built below.
     */
    private fun selectEvent(nodeUrl: String) {
        val event = PrireRoEvent(
            eid = "42", pid = "7", appEIDPID = null, actCode = null, authKey = null, imgUrl = null,
            isActivating = false, isInvitation = false, isTestEvent = false, languages = null, mixPanelPID = null,
            activationUUID = null, privateKey = null, manifest = null, nodeUrl = nodeUrl, parentEvent = null,
            categoryId = null, eventDescription = null, eventSettings = null, eventConfig = null,
            eventActions = null, i18n = null, analyticsEndpoint = null, theme = null, allNavs = null,
            menuItems = null, bottomBarItems = null, offlineBannerUrl = null, offlineAgenda = null,
            lastOfflineRefreshMillis = 0L, dynamicExtensions = null, config = null, user = null,
            timeZoneName = null, stage = null, activeEvent = true, isActivationStoryboardChecked = false,
            streamID3Enabled = null, anonymizedPid = null,
        )
        CurrentEventProvider.getInstance().selectEvent(event) {}
    }

    @After
    fun clearEvent() = CurrentEventProvider.getInstance().clear()

    @Test
    fun addressesWithoutAnEvent() {
        // Null and empty input both give an empty string.
        assertEquals("", GesturesDetectorWrapper.resolveUrl(null, deserializer))
        assertEquals("", GesturesDetectorWrapper.resolveUrl("", deserializer))
        // Absolute https and content addresses pass through unchanged, even without an event.
        assertEquals("https://cdn.example.com/a.png", GesturesDetectorWrapper.resolveUrl("https://cdn.example.com/a.png", deserializer))
        assertEquals("content://media/external/1", GesturesDetectorWrapper.resolveUrl("content://media/external/1", deserializer))
        // a relative address needs the event's node
        assertEquals("", GesturesDetectorWrapper.resolveUrl("/files/42/7.png", deserializer))
        // A bare name that is not a path is returned as it is.
        assertEquals("logo", GesturesDetectorWrapper.resolveUrl("logo", deserializer))
    }

    @Test
    fun addressesOfTheEventsNode() {
        selectEvent("https://node.example.com")
        // Addresses on another host, or on the node but outside /files, are left as they are.
        assertEquals("https://cdn.example.com/a.png", GesturesDetectorWrapper.resolveUrl("https://cdn.example.com/a.png", deserializer))
        assertEquals("https://node.example.com/api/img/1", GesturesDetectorWrapper.resolveUrl("https://node.example.com/api/img/1", deserializer))
        // the node's own files: an attachment of their document, or its icon, on the event's node
        assertEquals("https://node.example.com/api/v1/eid/42/attachment/42/7.png",
            GesturesDetectorWrapper.resolveUrl("https://node.example.com/files/42/7.png", deserializer))
        // With the last argument true, the input becomes the node's icon path for eid 42, ending
        // in /icon/42.
        assertEquals("https://node.example.com/api/v1/eid/42/icon/42", GesturesDetectorWrapper.resolveUrl("icon.home/file.png/42/x", deserializer, true))
    }
}
