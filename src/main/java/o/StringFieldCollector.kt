package o

import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as NoteEntry

/**
 * Flow collector for [NoteEntry] that emits only the [String] field of the wrapped object.
 */
internal class StringFieldCollector(private val read: FlowCollector<String>) : FlowCollector<NoteEntry?> {
  override suspend fun emit(value: NoteEntry?) {
    // A null entry or null json emits nothing downstream.
    val text = value?.responseJson ?: return
    read.emit(text)
  }
}
