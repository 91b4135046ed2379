package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import storage.ApiResponse as NoteEntry

/**
 * Flow of the [String] field of a [NoteEntry].
 */
internal class StringFieldFlow(private val read: Flow<NoteEntry?>) : Flow<String> {
  /**
   * Each collect subscribes to the upstream flow again; no state is kept.
   */
  override suspend fun collect(collector: FlowCollector<String>) {
    read.collect(StringFieldCollector(collector))
  }
}
