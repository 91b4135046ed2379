/*
 * Runs o.NoteLoadCoroutine directly against a StandInServer on a free port. An event with pid 7 is
 * selected before the test, and the server is stopped and the event cleared after it. The
 * coroutine gets a FlowCollector by having invokeSuspend called inside flow, and its first
 * emission is taken as the note. A second load after the server is stopped must emit exactly one
 * value, taken from the cache. The note is then turned into a map with UserInfoDeserializer's
 * mapper, and AppScriptInfo's postType is checked with and without the image element.
 */
package com.prirero.android.notes

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.AppScriptInfo.AppScriptInfoPostType
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.CurrentEventProvider
import o.NoteLoadCoroutine
import o.UserInfoApi
import o.UserInfoDeserializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import server.StandInServer

/**
 * A note loaded from the event's node (POST, o.NoteLoadCoroutine, the backend stand-in's notes script): the node's
 * answer is read as a NoteDocument, kept as the cached response and read back from it while the node is gone; saved
 * again, a note with an image goes as a multipart notes post.
 */
@RunWith(RobolectricTestRunner::class)
class NoteLoadTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        // Port 0 lets the system pick a free port; baseUrl then gives the address actually bound.
        server = StandInServer.start(0)
        // The pid 7 given here is what the saved note's fp_owner carries below.
        CurrentEventProvider.getInstance().selectEvent(PrireRoEvent(
            eid = "42", pid = "7", appEIDPID = null, actCode = null, authKey = null, imgUrl = null,
            isActivating = false, isInvitation = false, isTestEvent = false, languages = null, mixPanelPID = null,
            activationUUID = null, privateKey = null, manifest = null, nodeUrl = null, parentEvent = null,
            categoryId = null, eventDescription = null, eventSettings = null, eventConfig = null,
            eventActions = null, i18n = null, analyticsEndpoint = null, theme = null, allNavs = null,
            menuItems = null, bottomBarItems = null, offlineBannerUrl = null, offlineAgenda = null,
            lastOfflineRefreshMillis = 0L, dynamicExtensions = null, config = null, user = null,
            timeZoneName = null, stage = null, activeEvent = true, isActivationStoryboardChecked = false,
            streamID3Enabled = null, anonymizedPid = null,
        )) {}
    }

    @After
    fun stop() {
        server.stop()
        CurrentEventProvider.getInstance().clear()
    }

    /**
     * An anonymous subclass keeps the generic map type available to Jackson at runtime.
     */
    private val savedForm = object : TypeReference<Map<String, Any?>>() {}

    @Test
    fun noteIsLoadedCachedAndSavedAsMultipartNotesPost() {
        // The base URL uses the reserved .invalid domain, while the note's own request carries the
        // full server url built below.
        val deserializer = UserInfoDeserializer(
            Retrofit.Builder().baseUrl("http://example.invalid/").build().create(UserInfoApi::class.java))
        val url = server.baseUrl() + "api/v1/eid/spring-summit/script/notes/get"
        // Each call builds a fresh coroutine, so the second load shares nothing with the first
        // except what was cached.
        fun load(refresh: Boolean) = NoteLoadCoroutine(refresh, deserializer, url, mapOf("id" to "note-1"),
            object : TypeReference<NoteDocument>() {}, emptyMap())

        // Refreshing: the node's answer, followed in the cache
        val loaded = runBlocking { flow<Any?> { load(true).invokeSuspend(this) }.first() as NoteDocument }
        // The request body is exactly the params map, serialized as JSON.
        assertEquals("""{"id":"note-1"}""", server.requests("spring-summit/script/notes/get").single().toString())
        assertEquals("note-1", loaded.id)
        assertEquals("Bring slides", loaded.getContent())
        assertEquals("s1", loaded.getParentDocId())
        // Element 1 is the note's image, whose url keeps the relative path the node gave.
        assertEquals("/files/a.png", (loaded.noteElements!![1] as NoteDocument.ImageNoteElement).getUrl())

        // The node is gone: the cached note is read once
        server.stop()
        // toList collects every emission, so single shows the cache yields one value and nothing
        // follows it.
        val cached = runBlocking { flow<Any?> { load(true).invokeSuspend(this) }.toList() }
        assertEquals("Bring slides", (cached.single() as NoteDocument).getContent())

        // Saving: the note as the save script's "note" parameter
        val saved = UserInfoDeserializer.objectMapper().convertValue(loaded, savedForm)
        // fp_owner comes out as the selected event's pid.
        assertEquals("7", saved["fp_owner"])
        // With the image element present, the save is a multipart notes post.
        assertEquals(AppScriptInfoPostType.MULTIPART_NOTES_POST, AppScriptInfo("notes/save", mapOf("note" to saved)).postType)
        // Removing element 1 leaves text only, and the same save becomes a plain POST.
        loaded.noteElements!!.removeAt(1)
        val textOnly = UserInfoDeserializer.objectMapper().convertValue(loaded, savedForm)
        assertEquals(AppScriptInfoPostType.POST, AppScriptInfo("notes/save", mapOf("note" to textOnly)).postType)
    }
}
