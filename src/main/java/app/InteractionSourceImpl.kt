/*
 * Keeps a shared flow of UI interactions and, nested inside it, the pieces of a lazy list layout.
 * A MeasuredItem totals the sizes of an item's placeables and, through position, turns them into a
 * PositionedItem with packed x/y offsets. PositionedItem.place then lays each placeable out,
 * swapping in animated offsets when the parent data holds a placement animation and the animator
 * knows the item's key. ListMeasureResult passes size and placement on to a wrapped MeasureResult,
 * and ScrollPosition keeps the first index and scroll offset in state, finding the first item
 * again by key when the data changes. StyleableAttrs holds constant id arrays and indices into
 * them.
 */
package app

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.preference.PreferenceGroup
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Emitters and collectors share one flow with no replay, so a collector sees only the interactions
 * emitted after it starts collecting.
 */
class InteractionSourceImpl : InteractionSource.Mutable {
    /**
     * With 16 extra slots and DROP_OLDEST, emitting never suspends and tryEmit never fails. If a
     * slow collector falls 17 interactions behind, the oldest buffered one is dropped.
     */
    private val interactionFlow = MutableSharedFlow<Interaction>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun emit(interaction: Interaction) {
        interactionFlow.emit(interaction)
    }

    /**
     * Hands out the same flow that emit and tryEmit write to, so every collector sees every
     * interaction emitted while it is subscribed.
     */
    override fun interactions(): Flow<Interaction> = interactionFlow

    /**
     * Because of the DROP_OLDEST policy, this reports success even when the buffer is full, since
     * it makes room by discarding the oldest entry.
     */
    override fun tryEmit(interaction: Interaction): Boolean = interactionFlow.tryEmit(interaction)

    /**
     * Holds the per-index key and type lambdas for an interval. A null keyOf makes key() return
     * null, and the item lambda is exposed as a field that this class never calls.
     */
    class ListInterval(
        private val keyOf: ((Int) -> Any)?,
        private val typeOf: (Int) -> Any,
        @JvmField val item: (FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int) -> Unit
    ) : IntervalContent.Interval {
        override fun key(): ((Int) -> Any)? = keyOf

        override fun type(): (Int) -> Any = typeOf
    }

    /**
     * List-specific values come straight from the constructor, while width, height, alignment
     * lines and placeChildren are forwarded to the wrapped measureResult. Because of that, placing
     * children runs the wrapped result's placement.
     */
    class ListMeasureResult(
        @JvmField val firstItem: MeasuredItem?,
        @JvmField val firstItemScrollOffset: Int,
        @JvmField val canScrollForward: Boolean,
        @JvmField val consumedScroll: Float,
        private val measureResult: MeasureResult,
        private val visibleItemsInfo: List<PreferenceGroup.IconCompatParcelizer>,
        private val viewportStartOffset: Int,
        private val viewportEndOffset: Int,
        @JvmField val totalItemsCount: Int,
        private val reverseLayout: Boolean,
        private val orientation: Orientation,
        private val afterContentPadding: Int
    ) : ListLayout.Info, MeasureResult {

        override fun afterContentPadding(): Int = afterContentPadding

        override fun alignmentLines(): Map<AlignmentLine, Int> = measureResult.alignmentLines()

        override fun width(): Int = measureResult.width()

        override fun totalItemsCount(): Int = totalItemsCount

        override fun viewportEndOffset(): Int = viewportEndOffset

        override fun viewportStartOffset(): Int = viewportStartOffset

        override fun visibleItemsInfo(): List<PreferenceGroup.IconCompatParcelizer> = visibleItemsInfo

        override fun height(): Int = measureResult.height()

        override fun placeChildren() {
            measureResult.placeChildren()
        }
    }

    /**
     * The offset packs x into the high 32 bits and y into the low 32, as MeasuredItem.position
     * builds it. parentData is later checked for a PlacementAnimation to decide whether the
     * placeable animates.
     */
    class PositionedPlaceable(
        @JvmField val offset: Long,
        @JvmField internal val placeable: Placeable,
        @JvmField internal val parentData: Any?
    )

    /**
     * Built by MeasuredItem.position. minMainAxisOffset and maxMainAxisOffset bound the visible
     * main-axis range, including content padding, and place uses them to spot animations running
     * entirely off screen.
     */
    class PositionedItem(
        @JvmField val offset: Int,
        @JvmField val index: Int,
        @JvmField val key: Any,
        @JvmField val size: Int,
        @JvmField val sizeWithSpacings: Int,
        private val minMainAxisOffset: Int,
        private val maxMainAxisOffset: Int,
        private val isVertical: Boolean,
        @JvmField val placeables: List<PositionedPlaceable>,
        private val placementAnimator: ItemPlacementAnimator,
        private val visualOffset: Long
    ) : PreferenceGroup.IconCompatParcelizer {

        /** Whether any placeable of this item carries placement animation data. */
        @JvmField
        val hasAnimations: Boolean

        /**
         * Computed once at construction by scanning until the first placeable whose parent data is
         * a placement animation. An empty placeables list leaves it false.
         */
        init {
            var found = false
            for (placeableIndex in 0 until placeables.size) {
                if (animationSpecAt(placeableIndex) != null) {
                    found = true
                    break
                }
            }
            hasAnimations = found
        }

        /**
         * The safe cast gives null for any other parent data. The type argument is not checked at
         * runtime, hence the suppression.
         */
        @Suppress("UNCHECKED_CAST")
        fun animationSpecAt(placeableIndex: Int): PlacementAnimation<PackedOffset>? {
            val parentData = placeables[placeableIndex].parentData
            return parentData as? PlacementAnimation<PackedOffset>
        }

        /**
         * The interface getters return, in turn, this item's index, key, offset and size.
         */
        override fun write(): Int = index

        override fun RemoteActionCompatParcelizer(): Any = key

        /**
         * Height for a vertical list and width otherwise, for the single placeable at that index.
         */
        fun mainAxisSize(placeableIndex: Int): Int {
            val placeable = placeables[placeableIndex].placeable
            return if (isVertical) placeable.height else placeable.width
        }

        override fun IconCompatParcelizer(): Int = offset

        override fun AudioAttributesCompatParcelizer(): Int = size

        /**
         * For each placeable, picks an offset: the animated one when it has an animation spec and
         * the animator holds info for this key, otherwise the static offset from position. It then
         * adds visualOffset and places the result.
         */
        fun place(scope: Placeable.PlacementScope) {
            for (placeableIndex in 0 until placeables.size) {
                val placeable = placeables[placeableIndex].placeable
                val minOffset = minMainAxisOffset
                val mainAxisSize = if (isVertical) placeable.height else placeable.width
                val maxOffset = maxMainAxisOffset
                var placeableOffset: Long
                // When a spec exists but the animator has no entry for the key, the static offset
                // assigned just below is kept.
                if (animationSpecAt(placeableIndex) != null) {
                    val animator = placementAnimator
                    placeableOffset = placeables[placeableIndex].offset
                    // Subtracting the placeable's size means a position counts as off the start
                    // only once it lies wholly before the bound. For example, with minOffset -20
                    // and size 50 the limit is -70, so a position of -80 is off screen and -60 is
                    // still partly visible.
                    val minVisibleOffset = minOffset - mainAxisSize
                    val itemInfo = animator.keyToItemInfo[key]
                    if (itemInfo != null) {
                        val placeableInfo = itemInfo.IconCompatParcelizer[placeableIndex]
                        // The current animation value is read on every placement pass, so the
                        // placeable follows the running animation. The not-animatable delta is
                        // added axis by axis: animated (10, 200) plus delta (0, 5) gives (10,
                        // 205). Masking y to 32 bits keeps a negative y from sign-extending over
                        // x.
                        val animatedOffset =
                            ((placeableInfo.read.animationState.valueState as State).value() as PackedOffset).packed
                        val notAnimatableDelta = itemInfo.RemoteActionCompatParcelizer
                        // offsets pack x into the high and y into the low 32 bits
                        placeableOffset = PackedOffset.fromPacked(
                            ((PackedOffset.x(animatedOffset) + PackedOffset.x(notAnimatableDelta)).toLong() shl 32) or
                                ((PackedOffset.y(animatedOffset) + PackedOffset.y(notAnimatableDelta)).toLong() and 0xffffffffL)
                        )
                        // The target is shifted by the same delta, so the off-screen test compares
                        // current and target positions in the same space.
                        val targetOffset = placeableInfo.AudioAttributesCompatParcelizer
                        val targetDelta = itemInfo.RemoteActionCompatParcelizer
                        val currentTarget = PackedOffset.fromPacked(
                            ((PackedOffset.x(targetOffset) + PackedOffset.x(targetDelta)).toLong() shl 32) or
                                ((PackedOffset.y(targetOffset) + PackedOffset.y(targetDelta)).toLong() and 0xffffffffL)
                        )
                        // a running animation whose current and target positions are both off screen
                        if ((placeableInfo.write as State).value() as Boolean
                            && ((if (animator.isVertical) PackedOffset.y(currentTarget) else PackedOffset.x(currentTarget)) < minVisibleOffset
                                && (if (animator.isVertical) PackedOffset.y(placeableOffset) else PackedOffset.x(placeableOffset)) < minVisibleOffset
                                || (if (animator.isVertical) PackedOffset.y(currentTarget) else PackedOffset.x(currentTarget)) > maxOffset
                                && (if (animator.isVertical) PackedOffset.y(placeableOffset) else PackedOffset.x(placeableOffset)) > maxOffset)
                        ) {
                            // Runs only when both positions lie beyond the same bound. An
                            // animation with just one of the two positions out of view does not
                            // start this job.
                            animator.scope.launch(
                                block = ItemOffsetJob(placeableInfo, null) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                } else {
                    // With no animation spec, the placeable stays at the offset computed in
                    // position.
                    placeableOffset = placeables[placeableIndex].offset
                }
                // The vertical branch uses place, which does not mirror. The horizontal branch
                // uses placeRelative on the scope, so the offset is mirrored in right-to-left
                // layouts.
                if (isVertical) {
                    val visual = visualOffset
                    Placeable.PlacementScope.place(
                        placeable,
                        PackedOffset.fromPacked(
                            ((PackedOffset.x(placeableOffset) + PackedOffset.x(visual)).toLong() shl 32) or
                                ((PackedOffset.y(placeableOffset) + PackedOffset.y(visual)).toLong() and 0xffffffffL)
                        ),
                        null
                    )
                } else {
                    val visual = visualOffset
                    Placeable.PlacementScope.placeRelative(
                        scope,
                        placeable,
                        PackedOffset.fromPacked(
                            ((PackedOffset.x(placeableOffset) + PackedOffset.x(visual)).toLong() shl 32) or
                                ((PackedOffset.y(placeableOffset) + PackedOffset.y(visual)).toLong() and 0xffffffffL)
                        ),
                        null
                    )
                }
            }
        }
    }

    /**
     * The index and scroll offset live in mutable state holders that readers can observe.
     * firstItemKey records the key of the first item so updateFromItemProvider can find it again
     * after the data changes.
     */
    class ScrollPosition(initialIndex: Int = 0, initialScrollOffset: Int = 0) {
        @JvmField
        var hadFirstLayout: Boolean = false

        @JvmField
        var firstItemKey: Any? = null

        @JvmField
        val indexState: MutableState = Helpers.mutableStateOf(DataIndex(initialIndex), null)

        @JvmField
        val scrollOffsetState: MutableState = Helpers.mutableStateOf(initialScrollOffset, null)

        /**
         * A negative index fails the require with IllegalArgumentException. Each state is written
         * only when its new value differs, so passing equal values makes no state writes.
         */
        fun update(index: Int, scrollOffset: Int) {
            require(index >= 0.0f) { "Index should be non-negative ($index)" }
            if (index != ((indexState as State).value() as DataIndex).value) {
                indexState.setValue(DataIndex(index))
            }
            if (scrollOffset != ((scrollOffsetState as State).value() as Number).toInt()) {
                scrollOffsetState.setValue(scrollOffset)
            }
        }

        /**
         * The position is read inside a nested snapshot. The previous snapshot is restored and the
         * nested one disposed in finally blocks, so an exception still leaves the thread's current
         * snapshot as it was.
         */
        fun updateFromItemProvider(itemProvider: RoomDatabase.RemoteActionCompatParcelizer) {
            // reads the current position inside a nested snapshot
            val snapshot = Snapshots.nestedSnapshot(Snapshots.threadSnapshot().get() as Snapshot)
            try {
                val previous = snapshot.makeCurrent()
                try {
                    val provider = itemProvider as ItemProvider
                    val key = firstItemKey
                    var index = ((indexState as State).value() as DataIndex).value
                    // the first item may have moved; look up its new index by key
                    if (key != null && (index >= provider.itemCount() || key != provider.key(index))) {
                        val newIndex = provider.keyToIndexMap()[key]
                        if (newIndex != null) {
                            index = newIndex
                        }
                    }
                    // Only the index can change here; the current scroll offset is passed back as
                    // it is.
                    update(index, ((scrollOffsetState as State).value() as Number).toInt())
                } finally {
                    Snapshot.restoreCurrent(previous)
                }
            } finally {
                snapshot.dispose()
            }
        }
    }

    /**
     * One list item made of several placeables stacked along the main axis. In a vertical list
     * with heights 40 and 60, widths 120 and 90 and spacing 8, size is 100, sizeWithSpacings is
     * 108 and crossAxisSize is 120. A spacing of -150 would clamp sizeWithSpacings to 0.
     */
    class MeasuredItem(
        @JvmField val index: Int,
        private val placeables: List<Placeable>,
        private val isVertical: Boolean,
        private val horizontalAlignment: Alignment.Horizontal?,
        private val verticalAlignment: Alignment.Vertical?,
        private val layoutDirection: LayoutDirection,
        private val reverseLayout: Boolean,
        private val beforeContentPadding: Int,
        private val afterContentPadding: Int,
        private val placementAnimator: ItemPlacementAnimator,
        private val spacing: Int,
        private val visualOffset: Long,
        @JvmField val key: Any
    ) {
        @JvmField
        val size: Int

        @JvmField
        val sizeWithSpacings: Int

        @JvmField
        val crossAxisSize: Int

        init {
            var mainAxisSum = 0
            var maxCrossAxisSize = 0
            for (placeableIndex in 0 until placeables.size) {
                val placeable = placeables[placeableIndex]
                mainAxisSum += if (isVertical) placeable.height else placeable.width
                maxCrossAxisSize = Math.max(maxCrossAxisSize, if (!isVertical) placeable.height else placeable.width)
            }
            size = mainAxisSum
            sizeWithSpacings = (size + spacing).coerceAtLeast(0)
            crossAxisSize = maxCrossAxisSize
        }

        /**
         * Reverse layout counts from the far end: with a layout height of 800, offset 100 and size
         * 100, placement starts at 600. Placeables are walked last to first and each one is
         * inserted at the front, so with heights 40 and 60 the list keeps the order [first at 660,
         * second at 600]. Without reversal they sit at 100 and 140.
         */
        fun position(offset: Int, layoutWidth: Int, layoutHeight: Int): PositionedItem {
            val wrappers: MutableList<PositionedPlaceable> = ArrayList()
            val mainAxisLayoutSize = if (isVertical) layoutHeight else layoutWidth
            val reverse = reverseLayout
            var mainAxisOffset = if (reverse) mainAxisLayoutSize - offset - size else offset
            var placeableIndex = if (reverse) placeables.lastIndex else 0
            while (if (reverseLayout) placeableIndex >= 0 else placeableIndex < placeables.size) {
                val placeable = placeables[placeableIndex]
                val addIndex = if (reverseLayout) 0 else wrappers.size
                val placeableOffset: Long
                if (isVertical) {
                    // In a vertical list the main axis is y in the low bits, and x comes from the
                    // horizontal alignment for the layout direction. In a horizontal list x is the
                    // main axis and y comes from the vertical alignment. requireNotNull throws
                    // when the alignment that the orientation needs is absent.
                    val alignment = requireNotNull(horizontalAlignment)
                    placeableOffset = PackedOffset.fromPacked(
                        (mainAxisOffset.toLong() and 0xffffffffL) or
                            (alignment.align(placeable.width, layoutWidth, layoutDirection).toLong() shl 32)
                    )
                } else {
                    val alignment = requireNotNull(verticalAlignment)
                    placeableOffset = PackedOffset.fromPacked(
                        (mainAxisOffset.toLong() shl 32) or
                            (0xffffffffL and alignment.align(placeable.height, layoutHeight).toLong())
                    )
                }
                mainAxisOffset += if (isVertical) placeable.height else placeable.width
                wrappers.add(
                    addIndex,
                    PositionedPlaceable(placeableOffset, placeable, placeables[placeableIndex].parentData())
                )
                if (reverseLayout) {
                    placeableIndex--
                    continue
                }
                placeableIndex++
            }
            // The visible range runs from minus the leading padding to the layout size plus the
            // trailing padding, and reverse layout swaps the two paddings. With height 800,
            // beforeContentPadding 20 and afterContentPadding 30, the range is -20 to 830, or -30
            // to 820 when reversed.
            return PositionedItem(
                offset,
                this.index,
                key,
                size,
                sizeWithSpacings,
                -(if (!reverseLayout) beforeContentPadding else afterContentPadding),
                mainAxisLayoutSize + (if (!reverseLayout) afterContentPadding else beforeContentPadding),
                isVertical,
                wrappers,
                placementAnimator,
                visualOffset
            )
        }
    }

    /** Attribute id tables and the indices into them. */
    object StyleableAttrs {
        /**
         * The number right after INDEX_ is the constant's value, and any second number only tells
         * apart constants that share it; INDEX_2_1 through INDEX_2_11 all equal 2.
         */
        const val INDEX_5_1 = 5
        const val INDEX_2_1 = 2
        const val INDEX_2_2 = 2
        const val INDEX_0_1 = 0
        const val INDEX_4_1 = 4
        const val INDEX_34 = 34
        const val INDEX_3_1 = 3
        const val INDEX_1_1 = 1
        const val INDEX_29 = 29
        const val INDEX_31 = 31
        const val INDEX_32 = 32
        const val INDEX_0_2 = 0
        const val INDEX_2_3 = 2
        const val INDEX_4_2 = 4
        const val INDEX_5_2 = 5
        const val INDEX_3_2 = 3
        const val INDEX_1_2 = 1
        const val INDEX_0_3 = 0
        const val INDEX_9_1 = 9
        const val INDEX_2_4 = 2
        const val INDEX_4_3 = 4
        const val INDEX_3_3 = 3
        const val INDEX_8_1 = 8
        const val INDEX_6_1 = 6
        const val INDEX_33 = 33
        const val INDEX_7_1 = 7
        const val INDEX_0_4 = 0
        const val INDEX_5_3 = 5
        const val INDEX_1_3 = 1
        const val INDEX_10_1 = 10
        const val INDEX_1_4 = 1
        const val INDEX_0_5 = 0
        const val INDEX_3_4 = 3
        const val INDEX_2_5 = 2
        const val INDEX_2_6 = 2
        const val INDEX_5_4 = 5
        const val INDEX_3_5 = 3
        const val INDEX_3_6 = 3
        const val INDEX_3_7 = 3
        const val INDEX_1_5 = 1
        const val INDEX_0_6 = 0
        const val INDEX_1_6 = 1
        const val INDEX_6_2 = 6
        const val INDEX_2_7 = 2
        const val INDEX_2_8 = 2
        const val INDEX_0_7 = 0
        const val INDEX_16 = 16
        const val INDEX_9_2 = 9
        const val INDEX_11_1 = 11
        const val INDEX_3_8 = 3
        const val INDEX_2_9 = 2
        const val INDEX_2_10 = 2
        const val INDEX_13 = 13
        const val INDEX_17 = 17
        const val INDEX_10_2 = 10
        const val INDEX_11_2 = 11
        const val INDEX_4_4 = 4
        const val INDEX_8_2 = 8
        const val INDEX_3_9 = 3
        const val INDEX_6_3 = 6
        const val INDEX_0_8 = 0
        const val INDEX_8_3 = 8
        const val INDEX_15 = 15
        const val INDEX_1_7 = 1
        const val INDEX_12 = 12
        const val INDEX_14 = 14
        const val INDEX_7_2 = 7
        const val INDEX_5_5 = 5
        const val INDEX_19 = 19
        const val INDEX_1_8 = 1
        const val INDEX_4_5 = 4
        const val INDEX_18 = 18
        const val INDEX_9_3 = 9
        const val INDEX_20 = 20
        const val INDEX_24 = 24
        const val INDEX_21 = 21
        const val INDEX_25 = 25
        const val INDEX_22 = 22
        const val INDEX_23 = 23
        const val INDEX_26 = 26
        const val INDEX_5_6 = 5
        const val INDEX_1_9 = 1
        const val INDEX_0_9 = 0
        const val INDEX_27 = 27
        const val INDEX_9_4 = 9
        const val INDEX_7_3 = 7
        const val INDEX_2_11 = 2
        const val INDEX_6_4 = 6
        const val INDEX_4_6 = 4
        const val INDEX_8_4 = 8
        const val INDEX_7_4 = 7
        const val INDEX_3_10 = 3
        const val INDEX_28 = 28
        const val INDEX_30 = 30
        const val INDEX_1_10 = 1

        /**
         * The first number in each array's name is its element count; for example, ATTRS_35 holds
         * 35 ids, so INDEX_34 is its last valid position.
         */
        @JvmField
        val ATTRS_2 = intArrayOf(16843534, 2130969864)

        @JvmField
        val ATTRS_6_1 = intArrayOf(16843247, 16843248, 16843249, 2130968920, 2130969964, 2130969965)

        @JvmField
        val ATTRS_12 = intArrayOf(
            16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968913,
            2130968914, 2130968915, 2130968919, 2130969385, 2130969449
        )

        @JvmField
        val ATTRS_4_1 = intArrayOf(16842930, 16843256, 2130968973, 2130968974)

        /**
         * Holds the same ids as ATTRS_4_1 but is a separate array instance, as are ATTRS_10_1 and
         * ATTRS_10_2.
         */
        @JvmField
        val ATTRS_4_2 = intArrayOf(16842930, 16843256, 2130968973, 2130968974)

        @JvmField
        val ATTRS_35 = intArrayOf(
            16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
            16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129,
            2130968628, 2130968630, 2130968905, 2130968909, 2130968962, 2130969065,
            2130969098, 2130969104, 2130969132, 2130969162, 2130969172, 2130969399,
            2130969429, 2130969863, 2130969878, 2130969905, 2130969963, 2130970074,
            2130970151
        )

        @JvmField
        val ATTRS_4_3 = intArrayOf(16842994, 16843049, 16843050, 2130968629)

        @JvmField
        val ATTRS_3 = intArrayOf(16843239, 2130969127, 2130969400)

        @JvmField
        val ATTRS_4_4 = intArrayOf(16843039, 16843040, 2130969324, 2130969329)

        @JvmField
        val ATTRS_6_2 = intArrayOf(16842994, 16843062, 2130968620, 2130969335, 2130969860, 2130969889)

        @JvmField
        val ATTRS_10_1 = intArrayOf(
            16843247, 16843248, 16843249, 16843627, 16843628, 2130968920, 2130969964,
            2130969965, 2130969973, 2130969974
        )

        @JvmField
        val ATTRS_10_2 = intArrayOf(
            16843247, 16843248, 16843249, 16843627, 16843628, 2130968920, 2130969964,
            2130969965, 2130969973, 2130969974
        )
    }
}
