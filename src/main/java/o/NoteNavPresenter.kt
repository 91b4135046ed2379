package o

import android.content.Context
import android.net.Uri
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import common.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime

/**
 * The presenter of the note screen (NoteNavUi): it holds the screen's nav doc and loads the note's parent with the
 * doc's layout script (NoteParentLoader), which shows it on the screen. It loads the note from the doc's own data
 * source (an app script on the event's node, NoteLoadCoroutine) and saves it with the notes' save script.
 */
class NoteNavPresenter(private val noteNavUi: NoteNavUi, val doc: NavDoc?) {

    /** The note on the screen: the loaded one, or a new one of the data source's parent when there is none. */
    var note: NoteDocument = NoteDocument()
        private set

    fun ui(): NoteNavUi? = noteNavUi

    /** Loads the note's parent; a doc without a layout script has no parent to show. */
    suspend fun loadNoteParent() {
        val layoutScript = (doc as? NoteNavDoc)?.layoutScript ?: return
        NoteParentLoader(layoutScript, this)
    }

    /**
     * Loads the note with the doc's app-script data source and shows it, again each time its cached answer changes.
     * A source that answers no note (and has none cached) gives a new, empty note of the parent its params name.
     */
    suspend fun loadNote() {
        val source = doc?.dataSource
        val loader = source?.let { SourceLoader(it) }
        val params = loader?.getRenderedParams().orEmpty()
        val deserializer = DatadogUserInfoProvider.userInfoDeserializer()
        var shown = false
        if (loader != null && source?.sourceType == DataSource.Type.JavaScript && deserializer.hasEvent()) {
            val url = NodeApi.eventUrl(deserializer.event.nodeUrl, deserializer.event.eid, "script",
                loader.getRenderedString(source.jsPath))
            if (url != null) {
                flow<Any?> {
                    @Suppress("UNCHECKED_CAST")
                    NoteLoadCoroutine(true, deserializer, url, params as Map<String, String>, ReadNoteDocumentTypeReference(),
                        loader.getRenderedHeaders()).invokeSuspend(this)
                }.catch { Logger.log("Note not loaded: $it") }.collect {
                    shown = true
                    note = it as NoteDocument
                    ui()?.showNote(note)
                }
            }
        }
        if (!shown) {
            note = NoteDocument().apply { setParentDocId(params["parent_doc_id"]?.toString()) }
            ui()?.showNote(note)
        }
    }

    /**
     * Saves the note with the notes' save script (multipart when it holds images, see [multipartParts]): its body is
     * the text of its text elements, edited now. The saved note's id and revision are kept for the next save.
     */
    fun saveNote() {
        val note = note
        note.setContent(note.noteElements?.filterIsInstance<NoteDocument.TextNoteElement>()?.joinToString("\n") { it.getText().orEmpty() })
        note.setTimestampEdited(DateTime.now().millis)
        val form = UserInfoDeserializer.objectMapper().convertValue(note, Map::class.java)
        DatadogUserInfoProvider.applicationScope.launch(Dispatchers.IO) {
            val saved = runCatching { DatadogUserInfoProvider.appScriptsExecutor().run(AppScriptInfo(SAVE_SCRIPT, mapOf("note" to form))) }
                .onFailure { Logger.log("Note not saved: $it") }
                .getOrNull()?.get("response") ?: return@launch
            UserInfoDeserializer.objectMapper().convertValue(saved, WriteNoteDocumentTypeReference()).let {
                note.setId(it.getId())
                note.setRevision(it.getRevision())
            }
        }
    }

    companion object {
        /** The app script that saves a note (its "note" param). */
        const val SAVE_SCRIPT = "notes/save"

        @JvmStatic
        fun onNoteParentLoaded(parent: NoteParentInfo) {
            Logger.log("Note parent loaded: ${parent.title}")
        }

        /**
         * The parts of a multipart notes post ([body]: the app script's body): the body as JSON, then each image of
         * the note that is still on the device (a content Uri), named by its url.
         */
        @JvmStatic
        fun multipartParts(context: Context, body: Map<String, Any?>): List<MultipartBody.Part> {
            val json = UserInfoDeserializer.objectMapper().writeValueAsString(body)
            val parts = mutableListOf(MultipartBody.Part.createFormData("body", null, json.toRequestBody("application/json".toMediaType())))
            val note = (body["params"] as? Map<*, *>)?.get("note") as? Map<*, *>
            for (element in note?.get("rich_text_body") as? List<*> ?: emptyList<Any>()) {
                val url = (element as? Map<*, *>)?.get("url") as? String ?: continue
                if ((element["type"] != "image") || !url.startsWith("content://")) continue
                val uri = Uri.parse(url)
                val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: continue
                parts += MultipartBody.Part.createFormData(url, uri.lastPathSegment,
                    bytes.toRequestBody(context.contentResolver.getType(uri)?.toMediaTypeOrNull()))
            }
            return parts
        }
    }
}
