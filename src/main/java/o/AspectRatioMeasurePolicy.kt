package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

object AspectRatioMeasurePolicy : LayoutMeasurePolicy {
    override fun measure(
        scope: LayoutMeasureScope,
        measurables: List<LayoutMeasurable>,
        constraints: Long,
    ): LayoutMeasureResult {
        val childConstraints = LayoutConstraints.copy(constraints, 0, 0, 0, 0, 10)

        val width = LayoutConstraints.maxWidth(childConstraints)
        val height = LayoutConstraints.maxHeight(childConstraints)
        // width-to-height ratio, widened by half
        val ar = width * 1.5 / height
        var listSize = 0.0
        val list = measurables.map { it.measure(childConstraints) }
        val measuredChildren = mutableListOf<LayoutPlaceable>()

        val placeChildren: (LayoutPlaceable.PlacementScope) -> Unit = { placementScope ->
            // place the children side by side, centred vertically, from the left on every placement pass
            listSize = 0.0
            measuredChildren.clear()
            for (placeable in list) {
                placementScope.place(placeable, listSize.toInt(), (height - placeable.height) / 2)
                measuredChildren.add(placeable)
                listSize += placeable.width / ar
            }
        }
        return scope.layout(width, height, emptyMap(), placeChildren)
    }

    @JvmField
    val encodedTable: ByteArray = byteArrayOf()

    @JvmField
    val keyOffsetA: Int = 97

    @JvmField
    val encodedStrings: ByteArray = byteArrayOf()

    @JvmField
    val keyOffsetB: Int = 14

    private val classNameBytes: ByteArray = byteArrayOf()

    @JvmField
    val stringOffset: Int = 28

    private var key: Long = 0L

    init {
        initKey()
    }

    // Decodes the given characters with a per-position key and stores the string in result[0]
    private fun decodeChars(offset: Int, prefix: CharArray, result: Array<Any?>) {
        val keyGenerator = DecodeState()
        keyGenerator.multiplier = offset

        val length = prefix.size
        val tempArray = LongArray(length)
        keyGenerator.index = 0
        while (keyGenerator.index < prefix.size) {
            tempArray[keyGenerator.index] = prefix[keyGenerator.index].code.toLong() xor
                    (keyGenerator.index.toLong() * keyGenerator.multiplier) xor
                    (key xor 0x191a66bcded5f4e3L)

            keyGenerator.index++
        }

        val outputArray = CharArray(length)
        keyGenerator.index = 0
        while (keyGenerator.index < prefix.size) {
            outputArray[keyGenerator.index] = tempArray[keyGenerator.index].toInt().toChar()

            keyGenerator.index++
        }

        result[0] = String(outputArray)
    }

    // Builds a 23-byte class name from classNameBytes and stores it in result[0]
    private fun decodeFallback(result: Array<Any?>) {
        val source = classNameBytes
        val decoded = ByteArray(23)
        var sourceIndex = 4
        var value = 97
        run decode@{
            var step: Byte
            var count: Int
            if (source == null) {
                step = 4
                count = 0
            } else {
                decoded[0] = value.toByte()
                count = 1
                if (count == 23) {
                    return@decode
                }
                step = source[sourceIndex]
            }
            while (true) {
                sourceIndex++
                value = value + step - 8
                val current = count
                count = current + 1
                decoded[current] = value.toByte()
                if (count == 23) {
                    break
                }
                step = source[sourceIndex]
            }
        }
        result[0] = String(decoded, Charsets.ISO_8859_1)
    }

    // Rebuilds a string by running sums over encodedStrings
    private fun decodeA(first: Byte, second: Byte, third: Byte): String {
        var value = first * 32 + 82
        val source = encodedStrings
        val length = second * 24 + 4
        var sourceIndex = 6 - third * 3
        val output = ByteArray(length)
        var index = -1
        val last = length - 1
        if (source == null) {
            value += last
            index = -1
        }
        while (true) {
            index++
            output[index] = value.toByte()
            if (index == last) {
                return String(output, Charsets.ISO_8859_1)
            }
            sourceIndex++
            value = source[sourceIndex] + value
        }
    }

    // Rebuilds a string by running differences over encodedTable
    private fun decodeB(first: Byte, second: Byte, third: Int): String {
        var value = second * 9 + 105
        val length = 65 - first * 61
        val source = encodedTable
        var sourceIndex = 6 - third * 3
        val output = ByteArray(length)
        val last = length - 1
        val index: Int
        if (source == null) {
            index = 0
            value = value + -last - 3
        } else {
            index = 0
        }
        var position = index
        while (true) {
            output[position] = value.toByte()
            if (position == last) {
                return String(output, Charsets.ISO_8859_1)
            }
            position++
            sourceIndex++
            value = value + -source[sourceIndex] - 3
        }
    }

    private fun initKey() {
        key = -1733737624422829809L
    }

    override fun minIntrinsicWidth(scope: LayoutIntrinsicScope, measurables: List<*>, height: Int) =
        IntrinsicMeasureKt.minIntrinsicWidth(this, scope, measurables, height)

    override fun maxIntrinsicWidth(scope: LayoutIntrinsicScope, measurables: List<*>, height: Int): Int {
        // Reuse the stored values unless the stored marker is unset or outdated
        val useStored = try {
            val holderClass = ClassLookup.find(
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 114,
                TextUtils.indexOf("", "").toChar(),
                TextUtils.getOffsetAfter("", 0) + 24
            ) as Class<*>
            val first = (encodedStrings[17] + 1).toByte()
            val second = (-encodedStrings[17]).toByte()
            val marker = holderClass.getField(decodeA(first, second, (second - 1).toByte())).getLong(null)
            if (marker == -1L) {
                false
            } else {
                val classNameResult = arrayOfNulls<Any>(1)
                decodeChars(TextUtils.indexOf("", "", 0) + 27673, charArrayOf(), classNameResult)
                val markerClass = Class.forName(classNameResult[0] as String)
                val methodNameResult = arrayOfNulls<Any>(1)
                decodeChars(54400 - ImageFormat.getBitsPerPixel(0), charArrayOf(), methodNameResult)
                marker + 2008L >= (markerClass.getDeclaredMethod(methodNameResult[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val valueFieldId: Array<Any?>
        if (useStored) {
            val holderClass = ClassLookup.find(
                (ViewConfiguration.getEdgeSlop() shr 16) + 114,
                View.MeasureSpec.getSize(0).toChar(),
                24 - Color.blue(0)
            ) as Class<*>
            val bytes = encodedStrings
            val first = (-bytes[17]).toByte()
            valueFieldId = holderClass.getField(decodeA(first, (first - 1).toByte(), (-bytes[17]).toByte()))
                .get(null) as Array<Any?>
        } else {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val contextClassResult = arrayOfNulls<Any>(1)
            decodeChars(
                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 45076,
                charArrayOf(),
                contextClassResult
            )
            val contextSourceClass = Class.forName(contextClassResult[0] as String)
            val contextMethodResult = arrayOfNulls<Any>(1)
            decodeChars(521 - ExpandableListView.getPackedPositionType(0L), charArrayOf(), contextMethodResult)
            var context = contextSourceClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return IntrinsicMeasureKt.maxIntrinsicWidth(this, scope, measurables, height)
            }
            valueFieldId = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = height
                args[0] = context
                val classKey = encodedTable[60]
                val workerClass = Class.forName(decodeB(classKey, classKey, classKey.toInt()))
                val methodKey = encodedTable[5]
                val methodName = decodeB(methodKey, methodKey, methodKey.toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val classNameResult = arrayOfNulls<Any>(1)
                decodeFallback(classNameResult)
                parameterTypes[0] = Class.forName(classNameResult[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                workerClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val storeClass = ClassLookup.find(
                View.resolveSize(0, 0) + 114,
                View.getDefaultSize(0, 0).toChar(),
                24 - TextUtils.getOffsetAfter("", 0)
            ) as Class<*>
            val bytes = encodedStrings
            val first = (-bytes[17]).toByte()
            storeClass.getField(decodeA(first, (first - 1).toByte(), (-bytes[17]).toByte())).set(null, valueFieldId)
            val markerValue = try {
                val classNameResult = arrayOfNulls<Any>(1)
                decodeChars((KeyEvent.getMaxKeyCode() shr 16) + 27673, charArrayOf(), classNameResult)
                val markerClass = Class.forName(classNameResult[0] as String)
                val methodNameResult = arrayOfNulls<Any>(1)
                decodeChars(54401 - (ViewConfiguration.getPressedStateDuration() shr 16), charArrayOf(), methodNameResult)
                markerClass.getDeclaredMethod(methodNameResult[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val classIndex = 114 - (Process.myPid() shr 22)
            val classKey = View.MeasureSpec.getMode(0).toChar()
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val markerStoreClass = ClassLookup.find(
                classIndex,
                classKey,
                (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 23
            ) as Class<*>
            val markerBytes = encodedStrings
            val markerFirst = (markerBytes[17] + 1).toByte()
            val markerSecond = (-markerBytes[17]).toByte()
            markerStoreClass.getField(decodeA(markerFirst, markerSecond, (markerSecond - 1).toByte()))
                .set(null, markerValue)
        }

        val maxValue = (valueFieldId[1] as IntArray)[0]
        val currentValue = (valueFieldId[0] as IntArray)[0]
        if (currentValue != maxValue) {
            val details = ArrayList<Any?>()
            val firstDetail = try {
                val args = arrayOf<Any?>(valueFieldId)
                val classIndex = 1187 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val classKey = (TextUtils.indexOf("", "", 0, 0) + 16058).toChar()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassLookup.find(
                    classIndex,
                    classKey,
                    49 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            details.add(firstDetail)
            val secondDetail = try {
                val args = arrayOf<Any?>(valueFieldId)
                val classIndex = ((Process.getThreadPriority(0) + 20) shr 6) + 1187
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassLookup.find(
                    classIndex,
                    ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 16057).toChar(),
                    48 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            details.add(secondDetail)
            throw RuntimeException(currentValue.toString())
        }
        return IntrinsicMeasureKt.maxIntrinsicWidth(this, scope, measurables, height)
    }

    override fun minIntrinsicHeight(scope: LayoutIntrinsicScope, measurables: List<*>, width: Int) =
        IntrinsicMeasureKt.minIntrinsicHeight(this, scope, measurables, width)

    override fun maxIntrinsicHeight(scope: LayoutIntrinsicScope, measurables: List<*>, width: Int): Int {
        return IntrinsicMeasureKt.maxIntrinsicHeight(this, scope, measurables, width)
    }

}
