/*
 * Keeps a feed block's content and its inline-block list in step with pushed notifications, and
 * offers helpers that choose and lay out its toolbar actions. The receiver from
 * getBlockReloadReceiver sends document changes and plain notifies to onReloadTriggered, and
 * notification payloads to onNotificationData, then queues createInnerBlocks on the block view.
 * Updates are merged in place into blockContent and the block's actions through the shared
 * ObjectMapper before setupBlockView redraws; removals and inserts edit the inline-block list and
 * rebuild inner blocks. The companion holds key characters, set by its init block, that
 * decryptString uses to decode string constants through reflectively resolved methods.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.feed.data.BaseFeedContent
import com.prirero.android.modules.feed.data.FeedToolbarActions
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.IOException
import o.ClassResolver
import common.DecodeState as DecryptionCursor
import o.ErrorLogger
import o.ReloadListener

/**
 * Subclasses supply createInnerBlocks; C bounds the content whose inline blocks are edited, and H
 * the view holder whose blockView receives posted work.
 */
abstract class BaseFeedBlockCreator<C : BaseFeedContent, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {

    /** The block's actions (its embedded data's). */
    @Suppress("UNCHECKED_CAST")
    val actions: MultipleActionBlockData<C>.Actions?
        get() = (blockData as MultipleActionBlockData<C>?)?.actions

    /**
     * Uses the block's own reloadOn value when there is one, otherwise the parent's triggers;
     * blockInfo must be non-null, and in the fallback so must the parent's triggers, or the !!
     * throws NullPointerException.
     */
    override val reloadTriggers: ReloadTriggers
        get() = blockInfo!!.reloadOn?.let { ReloadTriggers(it) } ?: super.reloadTriggers!!

    /**
     * Returns a new listener on each call, bound to this creator, so whoever registers it owns its
     * lifetime.
     */
    override fun getBlockReloadReceiver(): BaseAppReloadReceiver? {
        return object : ReloadListener() {
            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                onReloadTriggered()
            }

            override fun onNotify() {
                onReloadTriggered()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@BaseFeedBlockCreator.onNotificationData(notificationType, notificationData)
                // The rebuild is posted to the block view's queue, so it runs after this call
                // returns; it runs for every notification type, so after a remove or insert the
                // inner blocks are built once inside onNotificationData and once more here.
                viewHolder.blockView.post {
                    createInnerBlocks()
                }
            }
        }
    }

    /**
     * Unknown notification types fall through the when and change nothing; target ids are compared
     * ignoring case, so "A1" matches a block "a1".
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        when (notificationType) {
            "blocks:update" -> if (id.equals(notificationData.get("target") as String?, ignoreCase = true)) {
                val changes = (notificationData.get("updates") as Map<*, *>?)!!
                val contentJson = changes["content"] as Map<*, *>?
                val actionsKey = arrayOfNulls<Any>(1)
                // Fills actionsKey[0] with the decoded key under which the actions part of updates
                // is looked up.
                decryptString(TextUtils.lastIndexOf("", '0') + 8, charArrayOf(), actionsKey)
                val actionsJson = changes[(actionsKey[0] as String).intern()] as Map<*, *>?
                var parsingFail = false
                // Merges into the existing blockContent object instead of replacing it: the map is
                // written to bytes and read back with readerForUpdating, so fields missing from
                // the map keep their current values.
                if (contentJson != null) {
                    try {
                        val contentReader = objectMapper.readerForUpdating(blockContent)
                        contentReader.readValue<Any>(objectMapper.writeValueAsBytes(contentJson))
                    } catch (e: IOException) {
                        ErrorLogger.log(javaClass.toString(), "Parsing failed onUpdate")
                        parsingFail = true
                    }

                }

                // Same in-place merge for the actions object; if it fails, a content merge already
                // done above stays applied.
                if (actionsJson != null) {
                    try {
                        val actionReader = objectMapper.readerForUpdating(actions)
                        actionReader.readValue<Any>(objectMapper.writeValueAsBytes(actionsJson))
                    } catch (e: IOException) {
                        parsingFail = true
                        ErrorLogger.log(javaClass.toString(), "Parsing failed onUpdate")
                    }

                }

                // Redraws only when every merge that ran succeeded; with neither part present,
                // parsingFail stays false and the view is still redrawn.
                if (!parsingFail) {
                    setupBlockView()
                }
            }
            "blocks:remove" -> {
                // Unlike update and insert, removal does not check that target names this block;
                // any block holding an inline block with that id drops it.
                val removeId = notificationData["target"] as String?

                val iterator = blockContent!!.getInlineBlocks().iterator()
                while (iterator.hasNext()) {
                    // Only the first matching inline block is removed before the loop stops, and
                    // the rebuild happens only when something was removed.
                    if (iterator.next().id.equals(removeId, ignoreCase = true)) {
                        iterator.remove()
                        createInnerBlocks()
                        break
                    }
                }

            }
            "blocks:insert" -> {
                val targetId = notificationData["target"] as String?
                if (id.equals(targetId, ignoreCase = true)) {
                    val insertBlock = notificationData["block"]
                    // contains relies on InlineBlockInfo's equals, so an equal block already in
                    // the list is not added twice, yet the inner blocks are rebuilt either way.
                    val newBlock = objectMapper.convertValue(insertBlock, InlineBlockInfo::class.java)
                    val blocks = blockContent!!.getInlineBlocks()
                    if (blocks.contains(newBlock).not()) {
                        blocks.add(newBlock)
                    }
                    createInnerBlocks()
                }
            }
        }
    }

    /**
     * Chooses one list by priority: footerActions if non-empty, else footerBlock if non-empty,
     * else leftActions, which may itself be empty. Example: empty footerActions and two
     * footerBlock buttons return those two buttons.
     */
    internal fun getFooterActionList(multipleBlockDataActions: MultipleActionBlockData<*>.Actions): List<AppScriptButton> {
        val feedToolbarActions = multipleBlockDataActions.feedToolbarActions
        return when {
            hasFooterActions(feedToolbarActions) -> feedToolbarActions.footerActions
            hasBlockActions(feedToolbarActions) -> feedToolbarActions.footerBlock
            else -> multipleBlockDataActions.leftActions
        }
    }

    internal fun hasFooterActions(feedToolbarActions: FeedToolbarActions): Boolean = feedToolbarActions.footerActions.isNotEmpty()

    internal fun hasBlockActions(feedToolbarActions: FeedToolbarActions): Boolean = feedToolbarActions.footerBlock.isNotEmpty()

    internal fun hasLeftActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean = feedActions.leftActions.isNotEmpty()

    internal fun hasRightActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean = feedActions.rightActions.isNotEmpty()

    internal fun cleanActionsContainer(actionsContainer: ViewGroup) {
        actionsContainer.removeAllViews()
    }

    internal fun showOrHideActionContainer(actions: List<*>, actionsContainer: ViewGroup) {
        if (isActionListEmpty(actions)) {
            // GONE rather than INVISIBLE, so an empty container takes no layout space.
            actionsContainer.visibility = View.GONE
        } else {
            actionsContainer.visibility = View.VISIBLE
        }
    }

    internal fun isActionListEmpty(actions: List<*>): Boolean = actions.isEmpty()

    /**
     * getDimension returns the resource value converted to pixels for the current display metrics,
     * as a float.
     */
    internal fun getFooterToolbarTextSize(context: Context): Float = context.resources.getDimension(R.dimen.default_text_small)

    internal fun getFooterBlockTextSize(context: Context): Float = context.resources.getDimension(R.dimen.default_text_smaller)

    /**
     * Called after each remove or insert and posted after each notification payload.
     */
    protected abstract fun createInnerBlocks()

    companion object {
        // Byte table read by buildMethodName; JvmField exposes it as a plain static field without
        // a getter.
        @JvmField
        val methodNameBytes = byteArrayOf()

        // All four key characters start at zero and get their values in initKeys; decryptString
        // mixes key0 and key2 into its terms and passes key1 and key3 to the resolved methods.
        private var key0 = '\u0000'
        private var key1 = '\u0000'
        private var key2 = '\u0000'
        private var key3 = '\u0000'

        // Companion initializers run in declaration order, so the keys are set before
        // objectMapper, and both are ready before any instance uses them.
        init {
            initKeys()
        }

        // One mapper shared by every instance of every subclass.
        private val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()

        private fun initKeys() {
            key3 = '\ue361'
            key1 = '\u5511'
            key2 = '\ubca8'
            key0 = '\u7903'
        }

        /**
         * Decodes an encoded string constant of the given length and stores it in result[0].
         */
        private fun decryptString(length: Int, encrypted: CharArray, result: Array<Any?>) {
            // Works on the input two characters at a time; each pair goes through 16 rounds in
            // which the second, then the first, character is replaced by a reflectively resolved
            // four-int method, while sum starts at 58224 and drops by 40503 each round, so after
            // round one it is 17721.
            val cursor = DecryptionCursor()
            val decoded = CharArray(encrypted.size)
            cursor.index = 0
            val pair = CharArray(2)
            // cursor.index only changes through the reflective call at the end of the body, so
            // that call must move it forward or the loop never ends.
            while (cursor.index < encrypted.size) {
                pair[0] = encrypted[cursor.index]
                pair[1] = encrypted[cursor.index + 1]
                var sum = 58224
                for (round in 0 until 16) {
                    val second = pair[1]
                    val mixed = (pair[0].code + sum) xor
                            ((pair[0].code shl 4) + (key0.code.toLong() xor 0x8e061bb77d6408b4UL.toLong()).toInt().toChar().code)
                    val shifted = pair[0].code ushr 5
                    val roundKey = key1
                    try {
                        val args = arrayOf<Any?>(second.code, mixed, shifted, roundKey.code)
                        val resolved = ClassResolver.resolve(
                            1152 - (ViewConfiguration.getEdgeSlop() shr 16),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            35 - View.MeasureSpec.getSize(0)
                        ) as Class<*>
                        pair[1] = resolved.getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps errors thrown by the invoked method in
                        // InvocationTargetException; rethrowing the cause surfaces the original
                        // exception to the caller.
                        throw e.cause ?: e
                    }
                    val first = pair[0]
                    val mixedBack = (pair[1].code + sum) xor
                            ((pair[1].code shl 4) + (key2.code.toLong() xor 0x8e061bb77d6408b4UL.toLong()).toInt().toChar().code)
                    val shiftedBack = pair[1].code ushr 5
                    val roundKeyBack = key3
                    try {
                        val args = arrayOf<Any?>(first.code, mixedBack, shiftedBack, roundKeyBack.code)
                        val resolved = ClassResolver.resolve(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1152,
                            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 35
                        ) as Class<*>
                        pair[0] = resolved.getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    sum -= 40503
                }
                // Each decoded pair is written to the same two positions it was read from.
                decoded[cursor.index] = pair[0]
                decoded[cursor.index + 1] = pair[1]
                try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val resolved = ClassResolver.resolve(
                        (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 820,
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 24295).toChar(),
                        33 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    ) as Class<*>
                    // Advances the cursor to the next pair of characters
                    resolved.getMethod(buildMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Cut to length or to the decoded size, whichever is smaller, so a length larger than
            // the input never reads past the array.
            result[0] = String(decoded, 0, minOf(length, decoded.size))
        }

        /**
         * Builds a reflective method name from the encoded byte table.
         */
        private fun buildMethodName(base: Short, size: Short, start: Int): String {
            // Produces size*2+1 bytes: the first is 105 - base*4, each later one is the previous
            // value minus source[index], with index starting at start*2+4; with size 0 it returns
            // after one byte and never reads source.
            val length = size * 2 + 1
            var index = start * 2 + 4
            val source = methodNameBytes
            var value = 105 - base * 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value, so every
                    // byte becomes exactly one character.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // The arithmetic runs in Int and is truncated by toByte on the next pass, so
                // values wrap modulo 256.
                value = -source[index] + value
                position = next
                index++
            }
        }
    }
}
