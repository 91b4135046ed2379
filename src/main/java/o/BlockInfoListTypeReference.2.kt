package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * Subclassing keeps the full generic list type at runtime for Jackson deserialization.
 */
class BlockInfoListTypeReference : TypeReference<List<BlockInfo<*,*>>>()
