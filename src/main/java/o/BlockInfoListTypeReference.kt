/*
 * Captures the List<BlockInfo<*, *>> element type at runtime for Jackson deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeReference : TypeReference<List<BlockInfo<*, *>>>()
