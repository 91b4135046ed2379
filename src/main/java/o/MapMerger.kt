package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.ObjectMapperFactory

/** Merges one JSON map over another by the app's merge rule for JSON trees (Themer.mergeJson). */
object MapMerger {
    /**
     * [second] merged into a copy of [first]: nested maps are merged, lists concatenated, other values of [second]
     * win; a value whose type differs from the one it meets keeps the one of [first].
     */
    fun merge(first: Map<String, Any>, second: Map<String, Any>): Map<String, Any> {
        val mapper = ObjectMapperFactory.getObjectMapper()
        val merged = Themer.mergeJson(mapper.valueToTree(first), mapper.valueToTree(second))
        return mapper.convertValue(merged, object : TypeReference<Map<String, Any>>() {})
    }
}
