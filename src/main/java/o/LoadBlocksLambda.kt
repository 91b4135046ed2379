/*
 * Loads one snapshot of blocks for a query. It observes the query in the repository's database
 * with offset zero and the event's pid, skips repeated equal values, and decodes the strings on
 * the repository's dispatcher. It then emits the first decoded list, or null, to the given
 * collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.UserInfoDeserializer as BlockRepository

class LoadBlocksLambda(private val repository: BlockRepository, private val query: String)  {
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*,*>>?>, value: Any?) {
        // event is lateinit; an empty pid is used while it is not set yet
        val eidpid = try {
            repository.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        // The anonymous subclass keeps the List<BlockInfo> generic type available at runtime for
        // decoding.
        val reference = object : TypeReference<List<BlockInfo<*, *>>>() {}
        val flow = repository.database.queries().observe(query, 0, eidpid).distinctUntilChanged()
        val decoded = DecodingFlow(JsonStringFlow(flow), reference).flowOn(repository.dispatcher)
        // Collection stops after the first list arrives; if the flow completes without emitting,
        // null is emitted.
        val blocks = decoded.firstOrNull()
        collector.emit(blocks)
   }
}
