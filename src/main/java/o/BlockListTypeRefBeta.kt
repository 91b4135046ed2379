/*
 * Jackson type token for List<BlockInfo<*, *>>, so generic deserialization keeps its element type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockListTypeRefBeta : TypeReference<List<BlockInfo<*, *>>>()
