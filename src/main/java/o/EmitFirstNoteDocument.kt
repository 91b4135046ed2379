package o

import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<NoteDocument?>.emitFirstNoteDocument(
  notesSdk: UserInfoDeserializer,
  id: String
) {
  // The event is a lateinit property; an empty id is used until it has been set.
  val userId = try {
    notesSdk.event.appEIDPID
  } catch (e: UninitializedPropertyAccessException) {
    ""
  }
  val typeReference = NoteDocumentTypeReference()
  // Consecutive identical strings are collapsed before conversion.
  val stringFlow = notesSdk.cachedResponses(
    id,
    0,
    userId
  ).distinctUntilChanged()

  // Emits only the first converted document, or null if the flow completes empty; upstream runs on
  // notesSdk.dispatcher.
  emit(
    ConvertedFlow(StringFieldFlow(stringFlow), typeReference)
      .flowOn(notesSdk.dispatcher)
      .firstOrNull()
  )
}
