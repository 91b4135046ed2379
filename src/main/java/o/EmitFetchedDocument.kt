/*
 * Fetches text with a GET request, parses it into a NoteDocument and emits it.
 */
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
  // readHint is sent as the body and useMock as the cache flag; failures propagate uncaught.
  val source = requests.request(method = "GET", url = url, body = readHint, cache = useMock)
  val converted = UserInfoDeserializer.objectMapper.readValue(source, typeReference)
  emit(converted)
}
