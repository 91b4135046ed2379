/*
 * Holds two independent pieces. The instance is an Any→Int map keyed by object identity, kept in
 * parallel arrays sorted by IdentityHashing.hashOf. The companion's subcomposeImage fills in
 * omitted image arguments and forwards them to SubcomposeImageContent.draw. The map's add
 * binary-searches for a slot, then overwrites a value, shifts entries in place, or doubles
 * capacity. subcomposeImage opens a composer group, reads the image loader from
 * StartActivityHolder.loaderLocal(), draws, then closes the group and registers itself to rerun
 * with the same arguments.
 */
package o

class SubcomposeImageBuilder {
    /**
     * Count of live entries. Slots at index size and above hold no entry.
     */
    @JvmField
    var size: Int = 0

    /**
     * Keys are sorted by identity hash and compared with ===. Capacity starts at 4 and doubles
     * whenever the array is full.
     */
    @JvmField
    var keys: Array<Any?> = arrayOfNulls(4)

    /**
     * values[i] belongs to keys[i]. add shifts and grows both arrays together.
     */
    @JvmField
    var values: IntArray = IntArray(4)

    /**
     * Stores [value] for [key], matching keys by identity and keeping them sorted by identity hash.
     * Returns the previous value of the key, or -1 when the key was added.
     */
    fun add(key: Any, value: Int): Int {
        // Holds either the found slot or -(insertion point + 1). For example, -3 means insert at
        // index 2.
        val index: Int
        if (size > 0) {
            var high = size - 1
            val keyHash = IdentityHashing.hashOf(key)
            var low = 0
            index = run search@{
                while (low <= high) {
                    // ushr keeps the midpoint non-negative even if low + high overflows Int.
                    val mid = (low + high) ushr 1
                    val midKey = keys[mid]
                    val midHash = IdentityHashing.hashOf(midKey)
                    if (midHash < keyHash) {
                        low = mid + 1
                        continue
                    }
                    if (midHash > keyHash) {
                        high = mid - 1
                        continue
                    }
                    // Different objects can share an identity hash, so the hash alone does not
                    // identify the key.
                    if (midKey === key) return@search mid
                    // Equal identity hashes: look for the exact key on both sides of mid
                    var before = mid - 1
                    // Scans left through the run of equal hashes until the hash changes.
                    while (before >= 0) {
                        val other = keys[before]
                        if (other === key) return@search before
                        if (IdentityHashing.hashOf(other) != keyHash) break
                        before--
                    }
                    var after = mid + 1
                    val count = size
                    while (after < count) {
                        val other = keys[after]
                        if (other === key) return@search after
                        // The first differing hash to the right ends the run, and the new key goes
                        // right there.
                        if (IdentityHashing.hashOf(other) != keyHash) return@search -(after + 1)
                        after++
                    }
                    // The equal-hash run reaches the end, so the key is appended at size.
                    return@search -(size + 1)
                }
                -(low + 1)
            }
            // A failed binary search yields -(low + 1), where low is the first slot with a larger
            // hash.
            if (index >= 0) {
                val previous = values[index]
                values[index] = value
                return previous
            }
        } else {
            // An empty map decodes to insertion index 0.
            index = -1
        }

        val insertIndex = -(index + 1)
        val count = size
        val currentKeys = keys
        // When full, the arrays are rebuilt at double size, for example 4 → 8. The tail is copied
        // one slot right, and the head is copied unchanged.
        if (count == currentKeys.size) {
            val newKeys = arrayOfNulls<Any>(currentKeys.size shl 1)
            val newValues = IntArray(currentKeys.size shl 1)
            currentKeys.copyInto(newKeys, insertIndex + 1, insertIndex, count)
            values.copyInto(newValues, insertIndex + 1, insertIndex, size)
            keys.copyInto(newKeys, endIndex = insertIndex)
            values.copyInto(newValues, endIndex = insertIndex)
            keys = newKeys
            values = newValues
        } else {
            // Shifts the tail right by one within the same array. copyInto handles overlapping
            // ranges.
            currentKeys.copyInto(currentKeys, insertIndex + 1, insertIndex, count)
            val currentValues = values
            currentValues.copyInto(currentValues, insertIndex + 1, insertIndex, size)
        }
        keys[insertIndex] = key
        values[insertIndex] = value
        // size grows only after both the key and the value are written.
        size++
        return -1
    }

    companion object {
        @JvmStatic
        fun subcomposeImage(
            model: Any?,
            contentDescription: String?,
            modifier: UiModifier?,
            transform: ((PainterStates.State) -> PainterStates.State)?,
            onState: ((PainterStates.State) -> Unit)?,
            alignment: ImageAlignment?,
            contentScale: ImageScale?,
            alpha: Float,
            colorFilter: ImageColorFilter?,
            filterQuality: Int,
            content: (SubcomposeImageScope, ComposerRef, Int) -> Unit,
            composer: ComposerRef,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Everything below runs against the returned group, and endGroup must close it.
            val group = composer.startGroup(1571662781)
            // defaults marks omitted parameters: 4 modifier, 8 transform, 0x10 onState, 0x20
            // alignment, 0x40 scale, 0x80 alpha, 0x100 filter, 0x200 quality.
            val resolvedModifier = if ((defaults and 4) != 0) UiModifier.EMPTY else modifier
            var flags: Int
            val resolvedTransform: ((PainterStates.State) -> PainterStates.State)?
            if ((defaults and 8) != 0) {
                resolvedTransform = PainterStates.defaultTransform()
                // Clears transform's 3-bit change field (0x1c00), because a default replaces the
                // caller's value.
                flags = changed and 0x1c00.inv()
            } else {
                resolvedTransform = transform
                flags = changed
            }
            val resolvedOnState = if ((defaults and 0x10) != 0) null else onState
            val resolvedAlignment = if ((defaults and 0x20) != 0) ImageAlignment.Defaults.center() else alignment
            val resolvedScale = if ((defaults and 0x40) != 0) ImageScale.Defaults.fit() else contentScale
            val resolvedAlpha = if ((defaults and 0x80) != 0) 1.0f else alpha
            val resolvedFilter = if ((defaults and 0x100) != 0) null else colorFilter
            var resolvedQuality = filterQuality
            if ((defaults and 0x200) != 0) {
                resolvedQuality = FilterQualities.Defaults.defaultQuality()
                // Clears bits 28–30 (0x70000000), the change field for quality.
                flags = flags and 0x8fffffff.toInt()
            }
            val tracer = ComposerTracing.tracer
            // The tracer is only queried. Nothing is recorded.
            if (tracer != null && tracer.isTraceInProgress()) {
                // Tracing state is queried only; no trace event is recorded
            }
            val imageLoader = ImageLoaderLocals.current(StartActivityHolder.loaderLocal(), group)
            // Every 3-bit group of flags except 0x70 moves up one group. For example, bit 10
            // becomes bit 13.
            val shifted = flags shl 3
            SubcomposeImageContent.draw(
                model, contentDescription, imageLoader, resolvedModifier, resolvedTransform, resolvedOnState,
                resolvedAlignment, resolvedScale, resolvedAlpha, resolvedFilter, resolvedQuality, content, group,
                (flags and 0x70) or 0x208 or (shifted and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or
                    (0x380000 and shifted) or (0x1c00000 and shifted) or (0xe000000 and shifted) or
                    (shifted and 0x70000000),
                ((flags shr 27) and 0xe) or ((changed1 shl 3) and 0x70),
                0
            )
            // A null scope means there is nothing to restart.
            val scope = group.endGroup()
            if (scope != null) {
                // The rerun passes changed with bit 0 set. defaults is passed unchanged, so the
                // same omitted parameters are filled in again.
                scope.updateScope { nextComposer: ComposerRef, _: Int ->
                    subcomposeImage(
                        model, contentDescription, resolvedModifier, resolvedTransform, resolvedOnState,
                        resolvedAlignment, resolvedScale, resolvedAlpha, resolvedFilter, resolvedQuality, content,
                        nextComposer, changed or 1, changed1, defaults
                    )
                }
            }
        }
    }
}
