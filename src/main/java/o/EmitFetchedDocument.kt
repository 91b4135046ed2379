package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<NoteDocument>.emitFetchedDocument(
  requests: UserInfoDeserializer,
  url: String,
  readHint: Map<String, String>,
  useMock: Boolean,
  typeReference: TypeReference<NoteDocument>
) {
  // Unlike RequestGet, failures from send or from conversion propagate to the collector, and
  // nothing is emitted.
  val source = requests.send(method = "GET", url = url, readHint = readHint, useMock = useMock)
  val converted = UserInfoDeserializer.objectMapper.convertValue(source, typeReference)
  emit(converted)
}
