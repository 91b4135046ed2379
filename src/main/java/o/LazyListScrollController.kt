/*
 * Computes scroll metrics, edge checks and snap-target indices for a lazy list. Its input is the
 * visible items of state.layoutInfo.current(), converted with LazyListItemMapper. itemInfoState
 * keeps the anchor item, which is the last visible item whose offset is no greater than
 * sizeFunction's value for it. distanceToIndex and averageItemSize build on that anchor, and
 * targetIndex picks a snap index from velocity and the decay distance. endScrollOffset,
 * canScrollTowardsEnd and targetIndex also run a reflective verification step, which can throw.
 * That step shares a cached result and timestamp through static fields reached by reflection.
 * Names used by reflection are produced at run time by the companion's decoders.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.preference.PreferenceGroup
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * [LazyListScrollBase] backed by [LazyListState], providing scroll metrics,
 * edge checks and snap target decisions.
 */
class LazyListScrollController(
        val state: LazyListState,
        private val sizeFunction: (LazyListScrollBase, LazyListItem) -> Int
) : LazyListScrollBase() {

    /**
     * Created through ScrollHelper.createState with 0. probeOffset returns its current value as an
     * Int once verification passes, and also when no Context is available.
     */
    val cachedValue = ScrollHelper.createState(0, null)

    /**
     * Derived state, so the anchor is recomputed from the latest layout info on read. The result
     * is null when no visible item satisfies offset <= sizeFunction(this, item). When several
     * items qualify, the last one in visible order wins.
     */
    private val itemInfoState = LazyListStateFactory.derivedState {
        state.layoutInfo.current().visibleItems().asSequence()
                .map(LazyListItemMapper)
                .filter { item -> item.offset <= sizeFunction(this, item) }
                .lastOrNull()
    }

    /**
     * startScrollOffset returns this value, and canScrollTowardsStart compares the first visible
     * item's IconCompatParcelizer() against it. Nothing shown assigns it after initialisation to
     * 0.
     */
    private var trailingCount = 0

    override fun startScrollOffset(): Int = trailingCount

    // Runs the stored integrity check (refreshing it when its timestamp is stale) before reading the cached value.
    private fun probeOffset(): Int {
        // Holds a two-element result whose IntArray entries are compared after both branches
        // below. It comes either from the cached static field or from a fresh helper call.
        var checks: Array<*>?
        val expired: Boolean
        try {
            // Reads a static long timestamp from a reflectively resolved class. The field name
            // comes from decodeFieldName with the key fieldNameData[17].
            val stampHolder = ClassResolver.resolve(
                114 - Color.red(0),
                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                ImageFormat.getBitsPerPixel(0) + 25
            ) as Class<*>
            val stampKey = fieldNameData[17]
            val stamp = stampHolder.getField(decodeFieldName(stampKey, stampKey, stampKey)).getLong(null)
            // A stored value of -1 means no result has been cached yet, so the fresh path is
            // always taken.
            expired = if (stamp == -1L) {
                true
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decryptChars(23 - SystemClock.uptimeMillis().compareTo(0L), intArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decryptChars(TextUtils.indexOf("", "") + 15, intArrayOf(), clockMethodName)
                // The cached result counts as stale once the reflectively called clock returns
                // more than stamp + 1998.
                stamp + 1998L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure while reading the timestamp or clock becomes a
            // RuntimeException with no message or cause.
            throw RuntimeException()
        }
        if (!expired) {
            val cacheHolder = ClassResolver.resolve(
                114 - TextUtils.indexOf("", ""),
                PointF.length(0f, 0f).compareTo(0f).toChar(),
                24 - Color.green(0)
            ) as Class<*>
            // Uses the key one below the timestamp's key, so decodeFieldName yields the name of
            // the separate field that holds the cached result array.
            val cacheKey = (fieldNameData[17] - 1).toByte()
            checks = cacheHolder.getField(decodeFieldName(cacheKey, cacheKey, cacheKey)).get(null) as Array<*>?
        } else {
            // Fresh path: get a Context, compute a checksum of this object, call the helper, then
            // store both the result and the current clock value for later calls.
            val contextClassName = arrayOfNulls<Any>(1)
            decryptChars(27 - ViewConfiguration.getScrollFriction().compareTo(0f), intArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decryptChars(18 - (ViewConfiguration.getPressedStateDuration() shr 16), intArrayOf(), contextMethodName)
            // If the reflected call yields no Context or no application context, the method
            // returns the cached value immediately and skips the comparison.
            val context = (contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?)
                ?.applicationContext
                ?: return (cachedValue.current() as Number).toInt()
            val checksum: Int
            try {
                val ownerKey = byteNameData[25]
                val ownerName = arrayOfNulls<Any>(1)
                decodeBytes(ownerKey.toShort(), ownerKey, ownerKey.toShort(), ownerName)
                val owner = Class.forName(ownerName[0] as String)
                val checksumMethodName = arrayOfNulls<Any>(1)
                decodeBytes(
                    byteNameData[25].toShort(),
                    (-byteNameData[31]).toByte(),
                    byteNameData[9].toShort(),
                    checksumMethodName
                )
                // The reflected method takes this controller as its single Any argument and
                // returns the Int that is passed on to the helper.
                checksum = owner.getMethod(checksumMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflective invocation wraps thrown exceptions, so the underlying cause is
                // rethrown when present.
                throw e.cause ?: e
            }
            try {
                val helper = Class.forName(
                    decodeReflectName(reflectNameData[60], reflectNameData[57], reflectNameData[55].toInt())
                )
                val helperMethod = decodeReflectName(reflectNameData[84], reflectNameData[60], reflectNameData[60].toInt())
                val argKey = byteNameData[9]
                val argTail = (-byteNameData[32]).toByte()
                val argName = arrayOfNulls<Any>(1)
                decodeBytes(argKey.toShort(), (argKey.toInt() or 0x24).toByte(), argTail.toShort(), argName)
                val parameterTypes = arrayOf(
                    Class.forName(argName[0] as String),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                // Called with the application context, the checksum and 4. The returned array is
                // what the comparison below reads from.
                checks = helper.getMethod(helperMethod, *parameterTypes).invoke(null, context, checksum, 4) as Array<*>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val storeHolder = ClassResolver.resolve(
                114 - (Process.myPid() shr 22),
                (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 24
            ) as Class<*>
            val storeKey = (fieldNameData[17] - 1).toByte()
            // Writes the new result into the same static field that the non-expired branch reads,
            // so later calls within the margin reuse it.
            storeHolder.getField(decodeFieldName(storeKey, storeKey, storeKey)).set(null, checks)
            val now: Long
            try {
                val clockClassName = arrayOfNulls<Any>(1)
                decryptChars(ExpandableListView.getPackedPositionGroup(0L) + 22, intArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decryptChars(Color.rgb(0, 0, 0) + 16777231, intArrayOf(), clockMethodName)
                // The clock is read after the helper call, so the stored stamp marks when the
                // cached result was produced.
                now = clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampStore = ClassResolver.resolve(
                114 - TextUtils.indexOf("", "", 0, 0),
                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1).toChar(),
                23 - MotionEvent.axisFromString("")
            ) as Class<*>
            val nowKey = fieldNameData[17]
            // Stores the timestamp under the same field name that is read at the start of the
            // method, which ends the -1 "never cached" state.
            stampStore.getField(decodeFieldName(nowKey, nowKey, nowKey)).set(null, now)
        }
        // Index 1 holds the expected value and index 0 the actual value; each is the first element
        // of an IntArray. checks must be non-null here.
        val expected = (checks!![1] as IntArray)[0]
        val actual = (checks[0] as IntArray)[0]
        if (actual != expected) {
            val reports = ArrayList<Any?>()
            val firstReport: Any?
            try {
                // On mismatch, the result array is passed to two reflectively resolved static
                // methods before failing. Their return values are collected but not used further
                // here.
                firstReport = (ClassResolver.resolve(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 1187,
                    ((ViewConfiguration.getPressedStateDuration() shr 16) + 16058).toChar(),
                    PointF.length(0f, 0f).compareTo(0f) + 48
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, checks)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(firstReport)
            val secondReport: Any?
            try {
                secondReport = (ClassResolver.resolve(
                    TextUtils.indexOf("", '0', 0, 0) + 1188,
                    (16058 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                    47 - TextUtils.lastIndexOf("", '0')
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, checks)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(secondReport)
            // The message is the actual value only. No scroll metric is returned in the failing
            // case.
            throw RuntimeException(actual.toString())
        }
        // Reached only when the two values match.
        return (cachedValue.current() as Number).toInt()
    }

    /**
     * Viewport end minus the verified cached value. Every call can therefore throw if verification
     * fails.
     */
    override fun endScrollOffset(): Int = state.layoutInfo.current().viewportEnd() - probeOffset()

    override fun totalItemsCount(): Int {
        return state.layoutInfo.current().totalCount()
    }

    override fun currentItem(): LazyListItem? {
        return itemInfoState.current()
    }

    /**
     * Returns a signed distance: the item's offset minus sizeFunction's value for that item. For
     * an index that is not visible, the distance is estimated from the anchor using
     * averageItemSize.
     */
    override fun distanceToIndex(index: Int): Int {
        val targetInfo = state.layoutInfo.current().visibleItems().asSequence()
                .map(LazyListItemMapper).firstOrNull { it.index == index }
        if (targetInfo != null) {
            // If we have layout information for the target index, return the distance to show it in the viewport
            val viewportEnd = targetInfo.offset
            // sizeFunction supplies the reference position within the viewport that the item's
            // offset is measured against.
            val viewportStart = sizeFunction(this, targetInfo)
            return viewportEnd - viewportStart
        }
        // We don't have layout information for this index yet, use the latest avg size to figure
        // out its offset from the current scroll position.
        val currentItem = itemInfoState.current() ?: return 0
        // Example: anchor index 5 at offset 40, average size 110, target index 8. That gives 3 *
        // 110 + 40 = 370, before the anchor's sizeFunction value is subtracted. If averageItemSize
        // returns -1, the estimate steps by -1 per item.
        val estimateTarget = ((index - currentItem.index) * averageItemSize()).roundToInt() + currentItem.offset
        val viewportEnd = estimateTarget
        val viewportStart = sizeFunction(this, currentItem)
        return viewportEnd - viewportStart
    }

    /**
     * False when nothing is visible. Otherwise true if the first visible item's write() is above
     * 0, or if its IconCompatParcelizer() is below trailingCount.
     */
    override fun canScrollTowardsStart(): Boolean {
        val firstVisibleItem = state.layoutInfo.current().visibleItems().firstOrNull()
        return firstVisibleItem != null &&
            (
                firstVisibleItem.write() > 0 ||
                    firstVisibleItem.IconCompatParcelizer() < trailingCount
                )
    }

    /**
     * True if the last visible item's write() is below totalCount - 1. It is also true if that
     * item's IconCompatParcelizer() plus AudioAttributesCompatParcelizer() reaches past
     * viewportEnd minus the verified offset, which means the verification step runs here too.
     */
    override fun canScrollTowardsEnd(): Boolean {
        val lastVisibleItem = state.layoutInfo.current().visibleItems().lastOrNull()
        return lastVisibleItem != null &&
            (
                lastVisibleItem.write() <
                    state.layoutInfo.current().totalCount() - 1 ||
                    lastVisibleItem.IconCompatParcelizer() + lastVisibleItem.AudioAttributesCompatParcelizer() >
                    state.layoutInfo.current().viewportEnd() - probeOffset()
                )
    }

    /**
     * Chooses the index to snap to after a fling. Returns -1 without an anchor and the anchor's
     * index while the average size is unknown. Otherwise it picks the nearer of the anchor and the
     * next item for slow flings, and an index projected from the decay distance for fast ones.
     */
    override fun targetIndex(
        velocity: Float,
        animator: ScrollAnimator<Float>,
        availableDistance: Float
    ): Int {
        // Same integrity check as probeOffset; when no context is available the comparison is skipped.
        var checks: Array<*>? = null
        // Set to false only when no Context is obtained on the fresh path; in that case the
        // comparison below is skipped.
        var verify = true
        val expired: Boolean
        try {
            val stampHolder = ClassResolver.resolve(
                AudioTrack.getMinVolume().compareTo(0f) + 114,
                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 24
            ) as Class<*>
            val stampKey = fieldNameData[17]
            val stamp = stampHolder.getField(decodeFieldName(stampKey, stampKey, stampKey)).getLong(null)
            // Same rule as in probeOffset: -1 means nothing has been cached, so the fresh path
            // runs.
            expired = if (stamp == -1L) {
                true
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decryptChars(23 - ViewConfiguration.getScrollFriction().compareTo(0f), intArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decryptChars(15 - Color.alpha(0), intArrayOf(), clockMethodName)
                // The staleness margin here is stamp + 2008, which differs from the one in
                // probeOffset.
                stamp + 2008L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (!expired) {
            val cacheHolder = ClassResolver.resolve(
                115 - ViewConfiguration.getScrollFriction().compareTo(0f),
                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                View.getDefaultSize(0, 0) + 24
            ) as Class<*>
            val cacheKey = (fieldNameData[17] - 1).toByte()
            checks = cacheHolder.getField(decodeFieldName(cacheKey, cacheKey, cacheKey)).get(null) as Array<*>?
        } else {
            val contextClassName = arrayOfNulls<Any>(1)
            decryptChars(27 - SystemClock.currentThreadTimeMillis().compareTo(-1L), intArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decryptChars(18 - (ViewConfiguration.getJumpTapTimeout() shr 16), intArrayOf(), contextMethodName)
            val context = (contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?)
                ?.applicationContext
            // Unlike probeOffset, a missing Context does not return early; execution falls through
            // to the snap computation.
            if (context == null) {
                verify = false
            } else {
                val checksum: Int
                try {
                    val ownerKey = byteNameData[25]
                    val ownerName = arrayOfNulls<Any>(1)
                    decodeBytes(ownerKey.toShort(), ownerKey, ownerKey.toShort(), ownerName)
                    val owner = Class.forName(ownerName[0] as String)
                    val checksumMethodName = arrayOfNulls<Any>(1)
                    decodeBytes(
                        byteNameData[25].toShort(),
                        (-byteNameData[31]).toByte(),
                        byteNameData[9].toShort(),
                        checksumMethodName
                    )
                    checksum = owner.getMethod(checksumMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val helper = Class.forName(
                        decodeReflectName(
                            (SHIFT_SEED shl 1).toByte(),
                            (-reflectNameData[7]).toByte(),
                            reflectNameData[76].toInt()
                        )
                    )
                    val helperMethod = decodeReflectName(reflectNameData[84], reflectNameData[60], reflectNameData[60].toInt())
                    val argKey = byteNameData[9]
                    val argTail = (-byteNameData[32]).toByte()
                    val argName = arrayOfNulls<Any>(1)
                    decodeBytes(argKey.toShort(), (argKey.toInt() or 0x24).toByte(), argTail.toShort(), argName)
                    val parameterTypes = arrayOf(
                        Class.forName(argName[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    checks = helper.getMethod(helperMethod, *parameterTypes).invoke(null, context, checksum, 4) as Array<*>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val storeHolder = ClassResolver.resolve(
                    ViewConfiguration.getScrollFriction().compareTo(0f) + 113,
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    24 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>
                val storeKey = (fieldNameData[17] - 1).toByte()
                storeHolder.getField(decodeFieldName(storeKey, storeKey, storeKey)).set(null, checks)
                val now: Long
                try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decryptChars(22 - (ViewConfiguration.getDoubleTapTimeout() shr 16), intArrayOf(), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decryptChars(((Process.getThreadPriority(0) + 20) shr 6) + 15, intArrayOf(), clockMethodName)
                    now = clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampStore = ClassResolver.resolve(
                    (ViewConfiguration.getScrollBarSize() shr 8) + 114,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    23 - TextUtils.indexOf("", '0', 0, 0)
                ) as Class<*>
                val nowKey = fieldNameData[17]
                stampStore.getField(decodeFieldName(nowKey, nowKey, nowKey)).set(null, now)
            }
        }
        // checks is non-null here in both paths that leave verify true: read from the cache or set
        // by the helper call.
        if (verify) {
            val expected = (checks!![1] as IntArray)[0]
            val actual = (checks[0] as IntArray)[0]
            if (actual != expected) {
                val reports = ArrayList<Any?>()
                val firstReport: Any?
                try {
                    firstReport = (ClassResolver.resolve(
                        1187 - TextUtils.getOffsetAfter("", 0),
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 16058).toChar(),
                        47 - ImageFormat.getBitsPerPixel(0)
                    ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, checks)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport: Any?
                try {
                    secondReport = (ClassResolver.resolve(
                        Gravity.getAbsoluteGravity(0, 0) + 1187,
                        (ViewConfiguration.getScrollFriction().compareTo(0f) + 16057).toChar(),
                        48 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, checks)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                throw RuntimeException(actual.toString())
            }
        }
        // No anchor means no reference item, reported as -1.
        val currentItem = itemInfoState.current() ?: return -1
        val avgSize = averageItemSize()
        if (avgSize <= 0f) {
            // If we don't have enough information, assume the current anchor is
            // the nearest one.
            return currentItem.index
        }
        // minOffset is the distance to the anchor, maxOffset the distance to the item after it.
        // Both can be estimates when the item is not visible.
        val minOffset = distanceToIndex(currentItem.index)
        val maxOffset = distanceToIndex(currentItem.index + 1)

        when {
            // Below 0.5 in magnitude, the velocity is treated as no fling and the closer of the
            // two neighbours wins. Ties go to the next item, and the index is clamped to
            // 0..totalCount-1.
            abs(velocity) < 0.5f -> {
                return if (abs(minOffset) < abs(maxOffset)) {
                    currentItem.index
                } else {
                    currentItem.index + 1
                }.coerceIn(0, state.layoutInfo.current().totalCount() - 1)
            }

            else -> {
                // The decay distance is limited to plus or minus availableDistance before
                // neighbour offsets are added.
                val suggestedDistance = ScrollHelper
                    .decayTarget(animator, velocity)
                    .coerceIn(
                        -availableDistance,
                        availableDistance
                    )
                // Example for negative velocity: with maxOffset 70 and a suggestion of -300, the
                // result is -230, capped at 0. Positive velocity adds minOffset and floors at 0,
                // so the direction of travel cannot reverse.
                val finalDistance = when {
                    velocity < 0 -> {
                        suggestedDistance.plus(maxOffset).coerceAtMost(0f)
                    }
                    else -> {
                        suggestedDistance.plus(minOffset).coerceAtLeast(0f)
                    }
                }
                // Example: average 100, minOffset -30, positive velocity, suggestion 250.
                // finalDistance is 220, and round(2.2 - (-0.3)) = round(2.5) = 3 items ahead of
                // the anchor.
                val deltaItemCount = (finalDistance.div(avgSize.toDouble()) -
                        minOffset.div(avgSize.toDouble())).roundToInt()
                val adjustedIndex = (
                        currentItem.index + deltaItemCount
                        ).coerceIn(0, state.layoutInfo.current().totalCount() - 1)

                // coerce in total item count bounds
                return adjustedIndex
            }
        }
    }

    /**
     * Returns -1 when nothing is visible or the visible span is zero. Otherwise it returns the
     * span from the earliest start to the furthest end, plus one gap, divided by the number of
     * visible items.
     */
    private fun averageItemSize(): Float {
        val layoutInfo = state.layoutInfo.current()
        if (layoutInfo.visibleItems().isEmpty()) {
            return -1f
        }
        // Picks the item with the smallest IconCompatParcelizer() and, separately, the one with
        // the largest IconCompatParcelizer() plus AudioAttributesCompatParcelizer(). The two can
        // be the same item.
        val minOffsetItem = layoutInfo.visibleItems().minByOrNull { it.IconCompatParcelizer() } ?: return -1f
        val maxOffsetItem = layoutInfo.visibleItems()
            .maxByOrNull { it.IconCompatParcelizer() + it.AudioAttributesCompatParcelizer() }
            ?: return -1f
        // Example: items at 0, 110 and 220, each with an extent of 100. The span is max(100, 320)
        // - min(0, 220) = 320. With a gap of 10, the average is (320 + 10) / 3 = 110.
        val distanceBetween = kotlin.math.max(
            minOffsetItem.IconCompatParcelizer() + minOffsetItem.AudioAttributesCompatParcelizer(),
            maxOffsetItem.IconCompatParcelizer() + maxOffsetItem.AudioAttributesCompatParcelizer()
        ) - kotlin.math.min(
            minOffsetItem.IconCompatParcelizer(),
            maxOffsetItem.IconCompatParcelizer()
        )
        return when (distanceBetween) {
            0 -> -1f
            else -> {
                val spacingInfo = state.layoutInfo.current()
                // The gap is measured only between the first two visible items and taken as
                // uniform. With a single item it is 0.
                val itemsSpacing = when {
                    spacingInfo.visibleItems().size >= 2 -> {
                        spacingInfo.visibleItems()[1].IconCompatParcelizer() -
                            (
                                spacingInfo.visibleItems()[0].IconCompatParcelizer() +
                                    spacingInfo.visibleItems()[0].AudioAttributesCompatParcelizer()
                                )
                    }
                    else -> 0
                }
                (distanceBetween + itemsSpacing)
                    .div(layoutInfo.visibleItems().size.toFloat())
            }
        }
    }

    /**
     * Byte and int tables read by the decoders below, plus constants. SHIFT_SEED is used in one
     * decodeReflectName call in targetIndex.
     */
    companion object {
        @JvmField
        val reflectNameData = byteArrayOf()
        const val SHIFT_SEED = 32
        @JvmField
        val fieldNameData = byteArrayOf()
        const val CHECK_SEED = 41
        private var byteNameData = byteArrayOf()
        const val GUARD_SEED = 164
        private var cipherKey = intArrayOf()

        // Block cipher over the masked key schedule; writes the first [length] decrypted chars to result[0].
        private fun decryptChars(length: Int, data: IntArray, result: Array<Any?>) {
            // A 16-round Feistel block decoder producing a String. Each pair of ints in data is
            // one 64-bit block, which yields four chars. The output has twice as many chars as
            // data has ints, and only the first length chars are kept.
            val state = CipherState()
            val block = CharArray(4)
            val out = CharArray(data.size shl 1)
            var key: IntArray? = cipherKey
            if (key != null) {
                val size = key.size
                val unmasked = IntArray(size)
                for (k in 0 until size) {
                    // Each key word is XORed with the 64-bit constant and truncated to Int, so
                    // only the constant's low 32 bits affect the result. A new array is used,
                    // leaving cipherKey unchanged.
                    unmasked[k] = (key[k].toLong() xor 0x728e68dfe813df46L).toInt()
                }
                key = unmasked
            }
            // A cloned copy is rotated per block, so the unmasked schedule is not modified in
            // place.
            val roundKeys = key!!.clone()
            state.index = 0
            // data is read two ints at a time, so its size must be even. The two 16-bit halves of
            // each int are split into chars, then rejoined as the block's left and right words.
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.rotateKey(roundKeys)
                // Each round XORs the left word with the round key, mixes roundFunction of it into
                // the right word, then swaps the two halves.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    state.right = CipherState.roundFunction(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                // Undoes the last round's swap before the two output whitening keys are applied.
                val swap = state.left
                state.left = state.right
                state.right = swap
                // Keys 16 and 17 are applied after the rounds, right word first, then left word.
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                // The schedule is rotated again after each block, so successive blocks use
                // differently ordered keys.
                CipherState.rotateKey(roundKeys)
                out[state.index shl 1] = block[0]
                out[(state.index shl 1) + 1] = block[1]
                out[(state.index shl 1) + 2] = block[2]
                out[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            // Only the first length chars become the result, written to result[0] as the method's
            // output.
            result[0] = String(out, 0, length)
        }

        /**
         * Builds a length of b1 * 24 + 4 bytes. The first byte is 114 - b * 32, and each following
         * byte is the previous one minus fieldNameData[pos], reading forward from b2 * 3 + 4. The
         * bytes are returned as ISO-8859-1 text.
         */
        private fun decodeFieldName(b: Byte, b1: Byte, b2: Byte): String {
            var value = 114 - b * 32
            val data: ByteArray? = fieldNameData
            var pos = b2 * 3 + 4
            val length = b1 * 24 + 4
            val out = ByteArray(length)
            var written = 0
            // When the table is null, both the starting value and the read position are derived
            // from length and pos instead.
            if (data == null) {
                value = length - pos
                pos++
            }
            // The loop stops right after writing byte length - 1, so a length of 1 never reads the
            // table.
            while (true) {
                val next = written + 1
                out[written] = value.toByte()
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = data!![pos]
                pos++
                written = next
                value -= step
            }
        }

        /**
         * Produces count + 4 bytes. The start is 114 - b1, and each next byte is the previous one
         * minus the table entry minus 3, reading forward from 71 - b. The result is ISO-8859-1
         * text.
         */
        private fun decodeReflectName(b: Byte, b1: Byte, count: Int): String {
            val data: ByteArray? = reflectNameData
            var value = 114 - b1
            val length = count + 4
            var pos = 71 - b
            val out = ByteArray(length)
            var written = -1
            val last = length - 1
            var step: Int
            // With a null table, pos itself serves as the first step and no byte is written before
            // the loop.
            if (data == null) {
                step = pos
            } else {
                written++
                out[written] = value.toByte()
                if (written == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                step = data[pos].toInt()
            }
            // Advances the position before stepping, so each table entry applies to the byte
            // written after it.
            while (true) {
                pos++
                value = value - step - 3
                written++
                out[written] = value.toByte()
                if (written == last) {
                    break
                }
                step = data!![pos].toInt()
            }
            return String(out, Charsets.ISO_8859_1)
        }

        /**
         * Produces s * 7 + 16 bytes. The start is 106 - s1, and each next byte is the previous one
         * minus byteNameData[pos] minus 4, reading from 41 - b. The text is placed in result[0].
         */
        private fun decodeBytes(s: Short, b: Byte, s1: Short, result: Array<Any?>) {
            val data: ByteArray? = byteNameData
            val length = s * 7 + 16
            var value = 106 - s1
            var pos = 41 - b
            val out = ByteArray(length)
            val last = length - 1
            var written = 0
            // With a null table, the start value is computed from pos and last instead of s1, and
            // the read position moves one ahead.
            if (data == null) {
                value = pos - last - 4
                pos++
            }
            // The final byte is written before the exit check, so exactly length bytes are
            // produced and length - 1 table entries are read.
            while (true) {
                out[written] = value.toByte()
                if (written == last) {
                    result[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                written++
                value = value - data!![pos] - 4
                pos++
            }
        }
    }
}
