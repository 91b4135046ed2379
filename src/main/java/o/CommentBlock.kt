/*
 * Holds one comment entry as an immutable composite of child blocks, together with its theme, an
 * optional action, a flag for showing user initials and an optional author id. Every content
 * operation (add, server update, remove, replace) leaves the instance unchanged and returns either
 * `this` or a new instance. New instances are built through `withBlocks`, which copies every field
 * except the block sequence. Child blocks are located by asking each one whether it `matches` a
 * block id. Server payloads are converted with Jackson into metadata blocks that take the place of
 * existing children of the same class. A nested callback-based interface for reading and saving
 * lock settings is declared alongside.
 */
package o

import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import app.LockSettings as LockData
import common.CipherState
import o.ClassResolver as CipherClassLoader

/**
 * The sequence passed as `blocks` is read again by each operation, so it needs to be re-iterable
 * for repeated `any`, `indexOfFirst` and `toMutableList` calls.
 */
class CommentBlock(
    private val id: String,
    private val blocks: Sequence<Block>,
    private val theme: JsonNode,
    private val blockAction: AppScriptInfo?,
    private val shouldShowUserInitials: Boolean,
    private val authorId: String?
) : CompositeBlock(id, blocks, theme) {
    override fun getBlocks(): Sequence<Block> {
        return blocks
    }

    override fun getId(): String {
        return id
    }

    override fun getTheme(): JsonNode {
        return theme
    }

    fun blockActionInfo(): AppScriptInfo? {
        return blockAction
    }

    /**
     * Compares all six fields; the blocks are compared with the sequence's own `equals`, not
     * element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentBlock) return false

        return getId() == other.getId() &&
                getBlocks() == other.getBlocks() &&
                getTheme() == other.getTheme() &&
                this.blockAction == other.blockAction &&
                this.shouldShowUserInitials == other.shouldShowUserInitials &&
                this.authorId == other.authorId
    }

    /**
     * Combines the same six fields as `equals`, in the same order, using the usual multiply-by-31
     * scheme. A null action or author id contributes 0, and the flag contributes 1 or 0, so any
     * field added to `equals` must also be added here.
     */
    override fun hashCode(): Int {
        var result = getId().hashCode()
        result = 31 * result + getBlocks().hashCode()
        result = 31 * result + getTheme().hashCode()
        result = 31 * result + (blockAction?.hashCode() ?: 0)
        result = 31 * result + (if (shouldShowUserInitials) 1 else 0)
        result = 31 * result + (authorId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommentBlock(id=${getId()}, " +
                "data=${getBlocks()}, " +
                "theme=${getTheme()}, " +
                "blockAction=${blockAction}, " +
                "shouldShowUserInitials=${shouldShowUserInitials}, " +
                "authorId=${authorId})"
    }

    fun authorIdString(): String? {
        return authorId
    }

    /**
     * If any child already matches `blockId`, the result is unchanged. Only an `InlineBlockInfo`
     * wrapper is accepted; any other type, or a null result from `createContentBlock`, also
     * returns `this`. The new block's author comes from the wrapper, not from this block's
     * `authorId`.
     */
    override fun withAddedContent(blockId: String, contentWrapper: Any): CompositeBlock {
        if (getBlocks().any { it.matches(blockId) }) {
            // Discard the content if one of the blocks already contains it.
            return this
        }

        return (contentWrapper as? InlineBlockInfo)?.let { info ->
            val newBlock = CommentContentBlocks.createContentBlock(
                info,
                shouldShowUserInitials,
                info.authorId
            )

            newBlock?.let { newCommentBlock ->
                val newBlocks = blocks.toMutableList()
                newBlocks.add(newCommentBlock)
                withBlocks(this, newBlocks.asSequence())
            }
        } ?: this
    }

    /**
     * Acts only when `blockId` is this block's own id. A content conversion failure yields a null
     * `commentContent` but still continues. A failure converting the `serverUpdate` payload leaves
     * the block unchanged.
     */
    override fun withServerUpdate(blockId: String, content: Any?, serverUpdate: Any?, objectMapper: ObjectMapper): CompositeBlock {
        if (this.getId() == blockId) {
            val commentContent = content?.let {
                runCatching {
                    objectMapper.convertValue(content, object : TypeReference<CommentContent>() {})
                }.getOrNull()
            }
            // The update is wrapped in a one-entry map so Jackson can bind it as the field of
            // `MultipleActionBlockData` named by the decoded key.
            val metadata = runCatching {
                objectMapper.convertValue(
                    mapOf(decryptString((ViewConfiguration.getWindowTouchSlop() shr 8) + 19417, charArrayOf()).intern() to serverUpdate),
                    object : TypeReference<MultipleActionBlockData<CommentContent>>() {}
                )
            }.getOrNull()
            if (metadata != null) {
                val metadataBlocks = CommentContentBlocks.createMetadataBlocks(
                    commentContent,
                    metadata.actions,
                    shouldShowUserInitials
                )

                // Replacement is by runtime class. For example, with children [A of type X, B of
                // type Y] and metadata [X2 of type X], A is dropped and the result is [B, X2], so
                // new metadata always lands at the end.
                val metadataBlocksTypes = metadataBlocks.map { it::class.java }
                val blocksToKeep = blocks.toMutableList()
                blocksToKeep.removeAll { metadataBlocksTypes.contains(it::class.java) }
                blocksToKeep.addAll(metadataBlocks)

                return withBlocks(this, blocksToKeep.asSequence())
            }
            return this
        }

        // For any other id, a new instance with the same children is still returned rather than
        // `this`.
        return withBlocks(this, getBlocks().map { it })
    }

    /**
     * Only the first matching child is touched. When `removeContent` returns null, that child is
     * dropped. Otherwise it is replaced in place, so the order of the other children is kept. For
     * example, matching at index 1 of [A, B, C] gives [A, C] or [A, B', C].
     */
    override fun withRemovedContent(blockId: String): CompositeBlock {
        val idx = blocks.indexOfFirst { it.matches(blockId) }
        if (idx < 0) return this
        val blocksToKeep = blocks.toMutableList()
        val updatedBlock = blocks.elementAt(idx).removeContent(blockId)
        if (updatedBlock == null) {
            // The block has been removed
            blocksToKeep.removeAt(idx)
        } else {
            // Replace the block
            blocksToKeep[idx] = updatedBlock
        }

        return withBlocks(this, blocksToKeep.asSequence())
    }

    override fun withReplacedContent(blockId: String, contentWrapper: Any): CompositeBlock {
        val idx = blocks.indexOfFirst { it.matches(blockId) }
        if (idx < 0) return this
        val blocksToKeep = blocks.toMutableList()
        // The replaced child keeps its original position, as in `withRemovedContent`.
        val updatedBlock = blocks.elementAt(idx).replaceContent(contentWrapper, blockId)
        blocksToKeep[idx] = updatedBlock

        return withBlocks(this, blocksToKeep.asSequence())
    }

    companion object {
        /**
         * Only used XORed with a second constant to form the mask applied to each decoded value in
         * `decryptString`.
         */
        private const val CIPHER_KEY = 6755821044671839632L

        private val methodNameBytes = byteArrayOf()

        private fun create(
            id: String,
            blocks: Sequence<Block>,
            theme: JsonNode,
            blockAction: AppScriptInfo?,
            shouldShowUserInitials: Boolean,
            authorId: String?
        ): CommentBlock = CommentBlock(id, blocks, theme, blockAction, shouldShowUserInitials, authorId)

        /**
         * Every `with*` operation funnels through here, so any new constructor field must be
         * copied here or it will be lost on each update.
         */
        private fun withBlocks(
            fromBlock: CommentBlock,
            blocks: Sequence<Block>
        ) = create(
            fromBlock.getId(),
            blocks,
            fromBlock.getTheme(),
            fromBlock.blockAction,
            fromBlock.shouldShowUserInitials,
            fromBlock.authorId
        )

        // Decodes an obfuscated string; each character step is delegated to reflectively loaded classes.
        private fun decryptString(seed: Int, chars: CharArray): String {
            // One `CipherState` is shared by both passes. The loops never increment `state.index`
            // themselves; they rely on the reflectively invoked method to advance it, or they
            // would not terminate.
            val state = CipherState()
            state.seed = seed
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val c = chars[state.index]
                // Each character code is passed, together with the state, to a static method on a
                // class returned by `CipherClassLoader.load`. Its `Long` result is masked and
                // stored at the index captured before the call.
                val value = try {
                    val minVolume = AudioTrack.getMinVolume()
                    val decodeClass = CipherClassLoader.load(
                        View.MeasureSpec.getSize(0) + 533,
                        (16823 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                        25 - ImageFormat.getBitsPerPixel(0)
                    ) as Class<*>
                    decodeClass.getMethod(
                        methodName(1, 0, 0),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps the callee's exception, so the cause is rethrown when
                    // present to surface the original error.
                    throw e.cause ?: e
                }
                decoded[index] = value xor (CIPHER_KEY xor 0x191a66bcded5f4e3L)
                try {
                    val length1 = PointF.length(0.0f, 0.0f)
                    val advanceClass = CipherClassLoader.load(
                        259 - (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1),
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        55 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    ) as Class<*>
                    advanceClass.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass resets the index and keeps only the low 16 bits of each stored
            // value, via `toInt().toChar()`.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = decoded[state.index].toInt().toChar()
                try {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val advanceClass = CipherClassLoader.load(
                        259 - ((Process.getThreadPriority(0) + 20) shr 6),
                        (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                        54 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                    ) as Class<*>
                    advanceClass.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(result)
        }

        // Builds the name of the reflectively invoked cipher method.
        private fun methodName(valueSeed: Int, lengthSeed: Int, indexSeed: Int): String {
            // The output length is `1 - 2 * lengthSeed`. The first byte comes from `valueSeed`,
            // and each following byte subtracts the next table byte starting at `indexSeed * 4 +
            // 4`. With `lengthSeed` 0 the loop body never runs and the table is not read.
            val bytes: ByteArray? = methodNameBytes
            var value = valueSeed * 3 + 103
            var byteIndex = indexSeed * 4 + 4
            val size = 1 - lengthSeed * 2
            val out = ByteArray(size)
            val last = size - 1
            var i = 0
            if (bytes == null) {
                value += -last
                byteIndex++
            }
            out[i] = value.toByte()
            while (i != last) {
                i++
                value += -bytes!![byteIndex]
                byteIndex++
                out[i] = value.toByte()
            }
            // The `String(bytes, hibyte)` constructor with hibyte 0 maps each byte to one
            // character whose high byte is zero.
            return java.lang.String(out, 0).toString()
        }
    }

    /**
     * Reading lock settings is synchronous, while saving and loading properties report back
     * through a `Callback`.
     */
    interface LockDataSource {
        fun getLockData(): LockData

        fun saveLockData(data: LockData, callback: Callback<LockData>)

        fun loadLockProperties(callback: Callback<LockProperties>)

        /**
         * `onFailure` carries no error detail, so callers can only tell that the operation failed,
         * not why.
         */
        interface Callback<T> {
            fun onSuccess(result: T)

            fun onFailure()
        }
    }
}
