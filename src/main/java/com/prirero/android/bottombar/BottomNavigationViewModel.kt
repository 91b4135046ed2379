package com.prirero.android.bottombar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

import kotlin.comparisons.compareValues

import shared.BottomNavItemParser
import shared.BottomNavNavigator
import shared.CharDecodeState
import o.ClassResolver
import shared.NavSelection

internal class BottomNavigationViewModel {
    private companion object {
        object NavBarIndexSelector : Function1<Map<String, Any?>, Int> {
            override fun invoke(config: Map<String, Any?>): Int {
                return (config["nav_bar_index"] as? Int) ?: Int.MAX_VALUE
            }
        }

        object BottomBarItemFilter : Function1<Map<String, Any?>, Boolean> {
            private var charKey: Long = 0L

            @JvmField
            val reflectionNameTable = byteArrayOf()

            @JvmField
            val reflectionNameSeed = 9

            @JvmField
            val fieldNameTable = byteArrayOf()

            @JvmField
            val fieldNameSeed = 153

            private var classNameTable = byteArrayOf()

            @JvmField
            val classNameSeed = 59

            init {
                initCharKey()
            }

            override fun invoke(config: Map<String, Any?>): Boolean {
                // Integrity check: a cached result is reused while its timestamp is recent, otherwise it is recomputed.
                val checkResult: Array<Any?>
                val cacheValid = try {
                    val resolverId = 113 - TextUtils.indexOf("", '0', 0, 0)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val cacheClass = ClassResolver.resolve(
                        resolverId,
                        ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 24
                    ) as Class<*>
                    val fieldKey = fieldNameTable[17]
                    val sameFieldKey = fieldKey
                    val timestamp = cacheClass.getField(
                        decodeFieldName(fieldKey.toShort(), sameFieldKey.toShort(), (sameFieldKey - 1).toByte().toShort())
                    ).getLong(null)
                    if (timestamp == -1L) {
                        false
                    } else {
                        val timeClassKey = 17167 - Drawable.resolveOpacity(0, 0)
                        val timeClassChars = charArrayOf()
                        val timeClassName = arrayOfNulls<Any>(1)
                        decodeChars(timeClassKey, timeClassChars, timeClassName)
                        val timeClass = Class.forName(timeClassName[0] as String)
                        val timeMethodKey = 28579 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        val timeMethodChars = charArrayOf()
                        val timeMethodName = arrayOfNulls<Any>(1)
                        decodeChars(timeMethodKey, timeMethodChars, timeMethodName)
                        !(timestamp + 1898L < (timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long))
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                if (cacheValid) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val cacheClass = ClassResolver.resolve(
                        114 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        24 - (Process.myPid() shr 22)
                    ) as Class<*>
                    val table = fieldNameTable
                    val nameKey = (table[17] - 1).toByte()
                    checkResult = cacheClass.getField(
                        decodeFieldName(nameKey.toShort(), nameKey.toShort(), table[17].toShort())
                    ).get(null) as Array<Any?>
                } else {
                    val contextClassKey = KeyEvent.keyCodeFromString("") + 11863
                    val contextClassChars = charArrayOf()
                    val contextClassName = arrayOfNulls<Any>(1)
                    decodeChars(contextClassKey, contextClassChars, contextClassName)
                    val contextClass = Class.forName(contextClassName[0] as String)
                    val contextMethodKey = 25183 - (Process.myPid() shr 22)
                    val contextMethodChars = charArrayOf()
                    val contextMethodName = arrayOfNulls<Any>(1)
                    decodeChars(contextMethodKey, contextMethodChars, contextMethodName)
                    var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    if (context == null) {
                        return config["is_in_nav_bar"] == true
                    }
                    val instanceKey: Int = try {
                        val args = arrayOf<Any?>(this)
                        val classKey = classNameTable[25]
                        val classShift = (-classNameTable[32]).toByte()
                        val className = arrayOfNulls<Any>(1)
                        decodeClassName(36, classKey.toInt(), classShift.toShort(), className)
                        val keyClass = Class.forName(className[0] as String)
                        val methodKey = classNameTable[25]
                        val methodName = arrayOfNulls<Any>(1)
                        decodeClassName(21, methodKey.toInt(), (methodKey.toInt() or 8).toByte().toShort(), methodName)
                        keyClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    checkResult = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = 4
                        args[1] = instanceKey
                        args[0] = context
                        val nameKey = reflectionNameTable[18]
                        val sameNameKey = nameKey
                        val checkClass = Class.forName(
                            decodeReflectionName(nameKey.toShort(), sameNameKey.toInt(), (sameNameKey - 1).toByte().toInt())
                        )
                        val shiftedKey = (reflectionNameTable[18] - 1).toByte()
                        val methodName = decodeReflectionName(shiftedKey.toShort(), shiftedKey.toInt(), reflectionNameTable[18].toInt())
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val classOffset = classNameTable[7]
                        val classLength = classNameTable[9]
                        val classStart = classNameTable[25]
                        val className = arrayOfNulls<Any>(1)
                        decodeClassName(classOffset, classLength.toInt(), classStart.toShort(), className)
                        parameterTypes[0] = Class.forName(className[0] as String)
                        parameterTypes[1] = Int::class.javaPrimitiveType
                        parameterTypes[2] = Int::class.javaPrimitiveType
                        checkClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    val cacheClass = ClassResolver.resolve(
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 114,
                        View.resolveSize(0, 0).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 24
                    ) as Class<*>
                    val table = fieldNameTable
                    val nameKey = (table[17] - 1).toByte()
                    cacheClass.getField(
                        decodeFieldName(nameKey.toShort(), nameKey.toShort(), table[17].toShort())
                    ).set(null, checkResult)
                    val now: Long = try {
                        val timeClassKey = 17167 - KeyEvent.keyCodeFromString("")
                        val timeClassChars = charArrayOf()
                        val timeClassName = arrayOfNulls<Any>(1)
                        decodeChars(timeClassKey, timeClassChars, timeClassName)
                        val timeClass = Class.forName(timeClassName[0] as String)
                        val timeMethodKey = 28579 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        val timeMethodChars = charArrayOf()
                        val timeMethodName = arrayOfNulls<Any>(1)
                        decodeChars(timeMethodKey, timeMethodChars, timeMethodName)
                        timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timestampClassId = 113 - TextUtils.indexOf("", '0', 0)
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val timestampClass = ClassResolver.resolve(
                        timestampClassId,
                        (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                        Color.rgb(0, 0, 0) + 16777240
                    ) as Class<*>
                    val fieldKey = fieldNameTable[17]
                    val sameFieldKey = fieldKey
                    timestampClass.getField(
                        decodeFieldName(fieldKey.toShort(), sameFieldKey.toShort(), (sameFieldKey - 1).toByte().toShort())
                    ).set(null, now)
                }
                val expected = (checkResult[1] as IntArray)[0]
                val actual = (checkResult[0] as IntArray)[0]
                if (actual != expected) {
                    val details = ArrayList<Any?>()
                    val first = try {
                        val args = arrayOf<Any?>(checkResult)
                        (ClassResolver.resolve(
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 1187,
                            (Color.argb(0, 0, 0, 0) + 16058).toChar(),
                            48 - TextUtils.indexOf("", "")
                        ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    details.add(first)
                    val second = try {
                        val args = arrayOf<Any?>(checkResult)
                        (ClassResolver.resolve(
                            1186 - Process.getGidForName(""),
                            (16058 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                            47 - TextUtils.indexOf("", '0')
                        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    details.add(second)
                    throw RuntimeException(actual.toString())
                }
                return config["is_in_nav_bar"] == true
            }

            private fun decodeChars(key: Int, chars: CharArray, out: Array<Any?>) {
                val state = CharDecodeState()
                state.key = key
                val length = chars.size
                val mixed = LongArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    mixed[state.index] = chars[state.index].code.toLong() xor
                        (state.index.toLong() * state.key) xor
                        (charKey xor 0x191a66bcded5f4e3L)
                    state.index++
                }
                val decoded = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    decoded[state.index] = mixed[state.index].toInt().toChar()
                    state.index++
                }
                out[0] = String(decoded)
            }

            private fun decodeFieldName(start: Short, length: Short, offset: Short): String {
                var value = 114 - start * 32
                val size = length * 24 + 4
                val table = fieldNameTable
                var position = 7 - offset * 3
                val bytes = ByteArray(size)
                val last = size - 1
                var index: Int
                if (table == null) {
                    value += -last
                    index = 0
                    position++
                } else {
                    index = 0
                }
                while (true) {
                    bytes[index] = value.toByte()
                    if (index == last) {
                        return java.lang.String(bytes, 0).toString()
                    }
                    val b = table[position]
                    index++
                    value += -b
                    position++
                }
            }

            private fun decodeReflectionName(offset: Short, start: Int, length: Int): String {
                var value = 114 - start * 7
                var step = offset * 3 + 4
                val size = 37 - length * 33
                val table = reflectionNameTable
                val bytes = ByteArray(size)
                run decode@{
                    var next: Int
                    var position: Int
                    if (table == null) {
                        next = 0
                        position = step
                    } else {
                        val first = 0
                        next = first + 1
                        bytes[first] = value.toByte()
                        if (next == size) {
                            return@decode
                        }
                        val b = table[step]
                        position = step
                        step = b.toInt()
                    }
                    while (true) {
                        position++
                        val current = next
                        value = value + -step - 1
                        next = current + 1
                        bytes[current] = value.toByte()
                        if (next == size) {
                            break
                        }
                        step = table[position].toInt()
                    }
                }
                return java.lang.String(bytes, 0).toString()
            }

            fun initCharKey() {
                charKey = -7352641060173792165L
            }

            private fun decodeClassName(offset: Byte, length: Int, start: Short, out: Array<Any?>) {
                val table = classNameTable
                val size = length * 7 + 16
                var position = offset + 4
                var value = start + 97
                val bytes = ByteArray(size)
                var index = -1
                val last = size - 1
                if (table == null) {
                    value = last - value - 4
                }
                while (true) {
                    index++
                    bytes[index] = value.toByte()
                    position++
                    if (index == last) {
                        out[0] = java.lang.String(bytes, 0).toString()
                        return
                    }
                    value = value - table[position] - 4
                }
            }
        }

        class OfflineMenuItemsTypeReference : TypeReference<Map<String, Any?>>()

        class NavBarIndexComparator<T> : Comparator<T?> {
            override fun compare(a: T?, b: T?): Int {
                val aIndex = (a as Map<String, Any?>)["nav_bar_index"] as? Int ?: Int.MAX_VALUE
                val bIndex = (b as Map<String, Any?>)["nav_bar_index"] as? Int ?: Int.MAX_VALUE
                return compareValues(aIndex, bIndex)
            }
        }
    }

    private fun applyItems(items: List<BottomNavItem>) { TODO() }
    private fun refreshMenu() { TODO() }
    private fun menuStore(model: BottomNavigationViewModel): MenuStoreShim { TODO() }
    private fun navigator(model: BottomNavigationViewModel): BottomNavNavigator { TODO() }
    private fun selectionTracker(): SelectionTrackerShim { TODO() }
    private fun pendingSelection(): NavSelection<Int, String>? { TODO() }
    private fun setPendingSelection(selection: NavSelection<Int, String>?) { TODO() }

    private suspend fun loadBottomBarItems(bottomBarItems: List<Map<String, Any>>) {
        val parsed = bottomBarItems.mapNotNull { item ->
            BottomNavItemParser.parse(item)
        }
        val sorted = BottomNavItemParser.normalize(parsed)

        if (sorted == menuStore(this).currentItems()) {
            return
        }

        selectionTracker().reset()

        applyItems(sorted)
        menuStore(this).setItems(sorted)
        refreshMenu()

        val pending = pendingSelection()
        if (pending != null) {
            val stillValid = sorted.any { it.title == pending.second }
            if (!stillValid) {
                navigator(this).selectDefault(true)
            } else {
                val targetIndex = pending.first
                if (sorted[targetIndex].title != pending.second) {
                    navigator(this).selectByTitle(pending.second)
                }
            }
            setPendingSelection(null)
        }
    }

}

private interface SelectionTrackerShim {
    fun reset()
}

private interface MenuStoreShim {
    fun currentItems(): List<BottomNavItem>
    fun setItems(items: List<BottomNavItem>)
}
