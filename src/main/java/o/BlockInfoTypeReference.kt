/*
 * Subclasses Jackson's TypeReference to carry the BlockInfo<*,*> type for deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoTypeReference : TypeReference<BlockInfo<*,*>>()
