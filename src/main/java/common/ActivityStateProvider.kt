/*
 * Supplies a saved-state Bundle by forwarding saveState to the held HostActivity, and gathers
 * unrelated static helpers in its companion. The helpers keep one state object per composer group
 * and refresh its value, test two sets for a shared element, copy arrays while adding or dropping
 * one element or a pair, check index arguments, join list elements into strings, and find the
 * farthest rectangle corner from a point. ParserStack holds weak parser references and checks
 * where an XmlPullParser is positioned. The helpers share no state and work only on their
 * arguments.
 */
package common

import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Deque
import kotlin.jvm.internal.Intrinsics
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class ActivityStateProvider private constructor() : StateRegistry.StateProvider {

    /**
     * Set by the public constructor, and saveState needs it to be non-null.
     */
    @JvmField
    var holder: HostActivity? = null

    constructor(holder: HostActivity?) : this() {
        this.holder = holder
    }

    /**
     * Throws NullPointerException when holder is null, and otherwise returns the Bundle built by
     * the holder's method.
     */
    override fun saveState(): Bundle {
        return holder!!.`_lambda$new$0$androidx_activity_ComponentActivity`()
    }

    companion object {

        /**
         * Keeps one MutableValueState in the composer's remembered slot. On the first pass the
         * slot holds the empty marker, so a state is created and stored, and later passes reuse
         * it. Every call writes value into it, so the returned State always shows the latest
         * argument. Each startGroup is closed by an endGroup, the inner group first.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> rememberUpdated(value: T, composer: GroupComposer, changed: Int): State<T> {
            composer.startGroup(-1058319986)
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // composition trace marker
                Intrinsics.checkNotNullParameter("androidx.compose.runtime.rememberUpdatedState (SnapshotState.kt:294)", "")
            }
            composer.startGroup(-492369756)
            var remembered = composer.rememberedValue()
            if (remembered === GroupComposer.Companion.emptyValue()) {
                remembered = StateFactory.create(value, null)
                composer.updateRememberedValue(remembered)
            }
            composer.endGroup()
            // Expects the slot to hold the state stored above, and any other object there throws
            // ClassCastException.
            val state = remembered as MutableValueState<T>
            state.setValue(value)
            composer.endGroup()

            return state as State<T>
        }

        /**
         * Loops over the smaller set and looks each item up in the larger one, so the cost follows
         * the smaller size. When the sizes are equal it loops over elements, and an empty set on
         * either side gives false.
         */
        @JvmStatic
        fun containsAny(collection: Set<*>, elements: Set<*>) =
            if (collection.size < elements.size) {
                collection.any { it in elements }
            } else {
                elements.any { it in collection }
            }

        // Grows the array by one, drops the entry at startIndex and inserts the pair at endIndex.
        @JvmStatic
        fun replaceWithPair(arr: Array<Any?>, startIndex: Int, endIndex: Int, ck1: Any?, ck2: Any?): Array<Any?> =
            arr.copyOf(arr.size + 1).let { arr1 ->
                arr1.copyInto(
                    arr1,
                    startIndex + 2,
                    startIndex + 1,
                    arr.size
                )
                // Runs after the tail shift because it writes up to startIndex + 1, a slot the
                // tail shift still reads. It expects endIndex <= startIndex: [a,b,c,d] with
                // startIndex 2, endIndex 0 and the pair x,y gives [x,y,a,b,d].
                arr1.copyInto(
                    arr1,
                    endIndex + 2,
                    endIndex,
                    startIndex
                )
                arr1[endIndex] = ck1
                arr1[endIndex + 1] = ck2
                arr1
            }

        /**
         * Opens a two-slot gap at endIndex, which must lie in 0..arr.size. [a,b] with endIndex 1
         * and the pair x,y gives [a,x,y,b].
         */
        @JvmStatic
        fun insertPair(arr: Array<Any?>, endIndex: Int, ck1: Any?, ck2: Any?): Array<Any?> {
            val arr1 = arrayOfNulls<Any?>(arr.size + 2)
            arr.copyInto(arr1, 0, 0, endIndex)
            arr.copyInto(arr1, endIndex + 2, endIndex, arr.size)
            arr1[endIndex] = ck1
            arr1[endIndex + 1] = ck2
            return arr1
        }

        /**
         * Drops the elements at startIndex and startIndex + 1, so [a,x,y,b] with startIndex 1
         * gives [a,b].
         */
        @JvmStatic
        fun removePair(arr: Array<Any?>, startIndex: Int): Array<Any?> {
            val arr1 = arrayOfNulls<Any?>(arr.size - 2)

            arr.copyInto(arr1, 0, 0, startIndex)
            arr.copyInto(arr1, startIndex, startIndex + 2, arr.size)
            return arr1
        }

        /**
         * Returns a copy one element shorter, and an empty array fails on the negative size.
         */
        @JvmStatic
        fun removeAt(arr: Array<Any?>, index: Int): Array<Any?> {
            val arr1 = arrayOfNulls<Any?>(arr.size - 1)
            arr.copyInto(arr1, 0, 0, index)
            arr.copyInto(arr1, index, index + 1, arr.size)
            return arr1
        }

        /**
         * Accepts 0 until size, the range of existing elements, so index == size throws.
         */
        @JvmStatic
        fun checkElementIndex1(index: Int, size: Int) {
            if ((index < 0) || (index >= size)) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Also accepts index == size, which fits positions such as inserting at the end.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if ((index < 0) || (index > size)) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Checks bounds before order, so fromIndex -1 throws IndexOutOfBoundsException while from
         * 3, to 2, size 5 throws IllegalArgumentException. An empty range passes.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if ((fromIndex < 0) || (toIndex > size)) {
                throw IndexOutOfBoundsException(
                    "fromIndex: $fromIndex, toIndex: $toIndex, size: $size"
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Joins with no affixes or transform, so [1, null, 'c'] with ", " gives "1, null, c".
         */
        @JvmStatic
        fun joinToString(
            objects: List<*>,
            separator: CharSequence
        ) = objects.joinTo(
            buffer = StringBuilder(),
            separator = separator,
            prefix = "",
            postfix = "",
            limit = -1,
            truncated = "...",
            transform = null
        ).toString()

        // limit and truncated are accepted but not applied here.
        private fun <T, A : Appendable> List<T>.joinTo(
            buffer: A,
            separator: CharSequence,
            prefix: CharSequence,
            postfix: CharSequence,
            limit: Int,
            truncated: CharSequence,
            transform: ((T) -> CharSequence)?
        ): A {
            buffer.append(prefix)
            var index = 0
            for (position in 0 until size) {
                val element = this[position]
                when {
                    ++index > 1 -> buffer.append(separator)
                }
                when {
                    transform != null -> buffer.append(transform(element))
                    // A null element goes to append as a null CharSequence, which StringBuilder
                    // writes as "null".
                    element == null || element is CharSequence -> buffer.append(element as CharSequence?)
                    element is Char -> buffer.append(element)
                    else -> buffer.append(element.toString())
                }
            }
            buffer.append(postfix)
            return buffer
        }

        // Largest distance from the point to the corners of the rectangle spanning the origin and the second point.
        @JvmStatic
        fun maxDistance(
            topLeftAX: Float,
            topLeftAY: Float,
            topRightAX: Float,
            topRightAY: Float
        ): Float {
            // Measures to the corners (0,0), (topRightAX,0), (topRightAX,topRightAY) and
            // (0,topRightAY), in that order.
            val f = (0.0f - topLeftAX).toDouble()
            val f2 = (0.0f - topLeftAY).toDouble()
            var cX = Math.hypot(f, f2).toFloat()
            val f3 = (topRightAX - topLeftAX).toDouble()
            val cY = Math.hypot(f3, f2).toFloat()
            val f5 = (topRightAY - topLeftAY).toDouble()
            val cX2 = Math.hypot(f3, f5).toFloat()
            val cX3 = Math.hypot(f, f5).toFloat()

            // Keeps the first distance only when it is strictly larger than the other three.
            // Otherwise the largest of the rest wins, and ties go to the later corner. The point
            // (1,1) with the second point (4,5) gives 1.41, 3.16, 5 and 4.12, so the result is 5.
            if (!(cX > cY) || !(cX > cX2) || !(cX > cX3)) {
                if (cY > cX2 && cY > cX3) {
                    cX = cY
                } else if (cX2 > cX3) {
                    cX = cX2
                } else {
                    cX = cX3
                }
            }
            return cX
        }
    }

    class ParserStack {
        /**
         * A weak reference does not keep its parser alive, so get() can return null once the
         * parser has been collected.
         */
        @JvmField
        val parsers: Deque<WeakReference<XmlPullParser>> = ArrayDeque()

        companion object {
            // True when there is no parser, it sits on an end tag or the end of the document, or it cannot be read.
            @JvmStatic
            fun isEndOrStart(parser: XmlPullParser?): Boolean {
                var result = true
                if (parser != null) {
                    try {
                        if ((parser.eventType != XmlPullParser.END_TAG) && (
                                parser.eventType != XmlPullParser.
                                    END_DOCUMENT
                                )
                        ) {
                            result = false
                        }
                    } catch (_: XmlPullParserException) {
                    }
                }
                return result
            }

            // Returns true only when duppTest is a different object from parser, sits on a
            // START_TAG and is named include. A null duppTest or a read failure gives false.
            @JvmStatic
            fun isInclude(parser: XmlPullParser?, duppTest: XmlPullParser?): Boolean {
                try {
                    if (duppTest != null) {
                        if ((parser !== duppTest) && (duppTest.eventType == XmlPullParser.START_TAG)) {
                            return duppTest.name == "include"
                        }
                    }
                } catch (_: XmlPullParserException) {
                    return false
                }

                return false
            }

            private fun <T, A : Appendable> appendJoined(
                objects: List<T>,
                buffer: A,
                separator: CharSequence,
                prefix: CharSequence,
                postfix: CharSequence,
                limit: Int,
                truncated: CharSequence,
                transform: ((T) -> CharSequence)?
            ): A {
                buffer.append(prefix)
                var index = 0
                for (position in 0 until objects.size) {
                    val element = objects[position]
                    // The separator is written before the limit check, so a cut list ends with the
                    // separator and then truncated. [a,b,c] with limit 2, ", " and "..." gives "a,
                    // b, ...".
                    index++
                    if (index > 1) {
                        buffer.append(separator)
                    }
                    // A negative limit turns truncation off, and limit 0 on a non-empty list
                    // prints only truncated.
                    if (limit >= 0 && index > limit) {
                        break
                    }
                    when {
                        transform != null -> buffer.append(transform(element))
                        element == null || element is CharSequence -> buffer.append(element as CharSequence?)
                        element is Char -> buffer.append(element)
                        else -> buffer.append(element.toString())
                    }
                }
                if (limit >= 0 && index > limit) {
                    buffer.append(truncated)
                }
                buffer.append(postfix)
                return buffer
            }

            // Each set bit of defaultsMask replaces the matching argument with its default value.
            @JvmStatic
            fun joinWithDefaults(
                objects: List<*>,
                separator: CharSequence?,
                prefix: CharSequence?,
                postfix: CharSequence?,
                limit: Int,
                truncated: CharSequence?,
                transform: ((Any?) -> CharSequence)?,
                defaultsMask: Int
            ): String {
                // An argument whose bit is clear is forced non-null, so passing null there throws
                // NullPointerException. A mask of 0x3F uses every default: ", " as separator, no
                // prefix or postfix, no limit, "..." and no transform.
                val actualSeparator = if ((defaultsMask and 1) != 0) ", " else separator!!
                val actualPrefix = if ((defaultsMask and 2) != 0) "" else prefix!!
                val actualPostfix = if ((defaultsMask and 4) != 0) "" else postfix!!
                val actualLimit = if ((defaultsMask and 8) != 0) -1 else limit
                val actualTruncated = if ((defaultsMask and 0x10) != 0) "..." else truncated!!
                val actualTransform = if ((defaultsMask and 0x20) != 0) null else transform
                return appendJoined(
                    objects,
                    StringBuilder(),
                    actualSeparator,
                    actualPrefix,
                    actualPostfix,
                    actualLimit,
                    actualTruncated,
                    actualTransform
                ).toString()
            }
        }
    }
}
