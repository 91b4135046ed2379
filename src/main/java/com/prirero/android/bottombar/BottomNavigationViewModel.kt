/*
 * Builds and keeps the state of a bottom navigation bar. fetchSource reads tab maps from the
 * navigation store, turns them into BottomNavItem objects and publishes them through menuState.
 * Separate caches carry per-position Enabled/Disabled flags and badge events for the UI. Three
 * flows started in init drive the model: translation updates re-run fetchSource, the debounced
 * connection state combined with the current menu recomputes listState, and navigation events
 * select an item. A local broadcast, once registerNavReceiver has been called, runs reloadItems,
 * which records the current selection in ratingView before refetching. The companion object holds
 * tab registry state shared by every instance, plus helpers that read "nav_bar_index" and
 * "is_in_nav_bar" from item maps.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.ActionDispatcher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.BrandingCache
import o.ConnectionState
import core.NavigationStore
import o.CurrentEventProvider
import com.prirero.android.domain.db.PrireRoDB
import o.DatadogUserInfoProvider
import o.NavigationEvents as DefaultAppVersionProvider
import androidx.lifecycle.MutableLiveData
import o.NavigationEvent
import o.NetworkStateMonitor
import o.OfflineAvailabilityChecker as RumEventSerializer
import o.UserInfoDeserializer
import o.ValuePair
import androidx.lifecycle.ViewModel
import java.util.HashMap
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
import kotlin.comparisons.compareValues
import core.BottomNavItemFactory
import common.DecodeState as CharDecodeState
import o.ClassResolver

/**
 * Receives badge counts from its items through reloadBadge, because prepareItems registers this
 * model with each item. The constructor defaults come from shared providers. manager is a plain
 * parameter, so it is used only while init subscribes to its translation updates.
 */
class BottomNavigationViewModel(
    private val deserializer: UserInfoDeserializer = DatadogUserInfoProvider.userInfoDeserializer(),
    private val broadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(DatadogUserInfoProvider.application),
    private val networkStateMonitor: NetworkStateMonitor = DatadogUserInfoProvider.networkStateMonitor(),
    private val serializer: RumEventSerializer = RumEventSerializer(),
    private val provider: DefaultAppVersionProvider = DefaultAppVersionProvider,
    manager: ContentUpdateManager = DatadogUserInfoProvider.contentUpdateManager()
) : ViewModel(), BottomNavItem.OnBottomNavigationItemReload {
    companion object {
        /**
         * Lives in the companion, so every instance shares this value; select overwrites it and it
         * starts at the home destination.
         */
        var currentFragmentId = R.id.fragment_home
        /**
         * Tab index 0 maps to the same home destination that defaultEnter returns; indexes 1 to 4
         * map to the other tab destinations.
         */
        val tabIdMap = mapOf(
            0 to R.id.fragment_home,
            1 to R.id.fragment_bottom_1,
            2 to R.id.fragment_bottom_2,
            3 to R.id.fragment_bottom_3,
            4 to R.id.fragment_bottom_4
        )
        /**
         * A single mutable map shared by all instances; snapshot and tabDirectionTypes return this
         * same instance, so a write through either is seen by both.
         */
        val navigationMap = HashMap<Int, NavDirectionsType>()

        /** The nav types of the tabs, by destination id, as the activity saves them with its state. */
        fun snapshot(): HashMap<Int, NavDirectionsType> = navigationMap

        // The tab registry under the names presentNav uses: the tab destinations by tab id, the nav type each tab
        // destination shows, the selected destination, and the destination other screens open over.
        fun tabs(): Map<Int, Int> = tabIdMap

        /**
         * Returns the same map object as snapshot, not a copy.
         */
        fun tabDirectionTypes(): HashMap<Int, NavDirectionsType> = navigationMap

        /**
         * Changes only the companion-level selection; the per-instance selectedPosition is not
         * touched.
         */
        fun select(destinationId: Int) {
            currentFragmentId = destinationId
        }

        /**
         * Matches the starting value of currentFragmentId and entry 0 of tabIdMap.
         */
        fun defaultEnter(): Int = R.id.fragment_home


        /**
         * Entries without an Int under "nav_bar_index" get Int.MAX_VALUE, so they sort after every
         * indexed entry. For example {"nav_bar_index": 2} gives 2, while {"nav_bar_index": "2"}
         * gives Int.MAX_VALUE.
         */
        object NavBarIndexSelector : Function1<Map<String, Any?>, Int> {
            override fun invoke(config: Map<String, Any?>): Int {
                return (config["nav_bar_index"] as? Int) ?: Int.MAX_VALUE
            }
        }

        /**
         * Item predicate that answers true only when "is_in_nav_bar" holds the Boolean true; a
         * String "true" gives false. Before answering, it runs a reflective check through
         * ClassResolver and the name-building helpers below, and it throws when the two values
         * that check compares differ.
         */
        object BottomBarItemFilter : Function1<Map<String, Any?>, Boolean> {
            /**
             * Mixed into every character by decodeChars; it is set once by initCharKey from init.
             */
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

            /**
             * Runs once, when the object is first used, so charKey is set before any call to
             * decodeChars.
             */
            init {
                initCharKey()
            }

            override fun invoke(config: Map<String, Any?>): Boolean {
                // Integrity check: a cached result is reused while its timestamp is recent, otherwise it is recomputed.
                val checkResult: Array<Any?>
                // The stored timestamp counts as fresh when adding 1898 to it gives a value not
                // below the one returned by the reflected time method. For example, stored 10000
                // with a current value of 11000 gives 11898, which is not below 11000, so the
                // cache is used; a current value of 12000 forces recomputation.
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
                    // -1 in the static timestamp field means nothing has been stored yet, so the
                    // result is recomputed.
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
                    // Any failure while checking freshness surfaces as a RuntimeException with no
                    // cause attached, so the original exception is lost.
                    throw RuntimeException()
                }
                // Reads the result array from the static field that the recompute branch writes
                // further down.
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
                    // Recompute path. It gets a Context from a static no-argument method found by
                    // reflection and uses its application context.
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
                    // Without a Context the check is skipped and nothing is stored, so the next
                    // call tries again.
                    if (context == null) {
                        return config["is_in_nav_bar"] == true
                    }
                    // Passes this object to a static method that returns an Int key. The catch
                    // rethrows the wrapped cause, so callers see the called method's own exception
                    // rather than the reflection wrapper.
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
                    // Calls a three-parameter static method with the context, the key from above
                    // and the constant 4. Its declared parameter types are that class, int and
                    // int, and the result must be an array.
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
                    // Stores the fresh result before the timestamp, in the static field that the
                    // cached branch reads.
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
                    // Reads the current value from the same reflected time method that the
                    // freshness check compares against.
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
                    // Writing the timestamp last is what makes the cached branch accept the stored
                    // result on later calls.
                    timestampClass.getField(
                        decodeFieldName(fieldKey.toShort(), sameFieldKey.toShort(), (sameFieldKey - 1).toByte().toShort())
                    ).set(null, now)
                }
                // Index 1 holds the expected value and index 0 the actual one; only the first
                // element of each IntArray is compared.
                val expected = (checkResult[1] as IntArray)[0]
                val actual = (checkResult[0] as IntArray)[0]
                // On a mismatch, two static methods receive the result array, their return values
                // are collected, and the call ends with a RuntimeException whose message is the
                // actual value.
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
                // Reached only when the check passed or no Context was available.
                return config["is_in_nav_bar"] == true
            }

            /**
             * Each output char is the input char code XORed with index times key and with charKey
             * XORed with a fixed constant, cut to 16 bits by toInt().toChar(). The output has the
             * same length as the input, and the string is returned through out[0].
             */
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

            /**
             * Builds length*24+4 bytes: the first is 114 - start*32, and each later one subtracts
             * the next table entry, reading from index 7 - offset*3 onward. For example, length 1
             * gives 28 bytes.
             */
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
                        // The String(bytes, hibyte) constructor with hibyte 0 turns each byte into
                        // a char from 0 to 255, one char per byte.
                        return java.lang.String(bytes, 0).toString()
                    }
                    val b = table[position]
                    index++
                    value += -b
                    position++
                }
            }

            /**
             * Builds 37 - length*33 bytes, so length 1 gives 4 bytes, and a length above 1 makes
             * the size negative, which makes ByteArray throw. The first byte is 114 - start*7, and
             * each later one subtracts a table entry plus 1, reading from index offset*3+4.
             */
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
                    // position is advanced before each table read, so each byte uses the entry
                    // after the one used for the previous byte.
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

            /**
             * Always assigns the same constant, so calling it again only restores the key.
             */
            fun initCharKey() {
                charKey = -7352641060173792165L
            }

            /**
             * Builds length*7+16 bytes starting from start+97; each later byte subtracts a table
             * entry plus 4. Reads begin at index offset+5 because position is incremented before
             * it is read.
             */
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

        /**
         * Named subclass so Jackson keeps the full Map<String, Any?> type when it reads a value.
         */
        class OfflineMenuItemsTypeReference : TypeReference<Map<String, Any?>>()

        /**
         * Orders item maps by "nav_bar_index" in the same way as NavBarIndexSelector, with
         * Int.MAX_VALUE for missing or non-Int values. Both arguments must be non-null maps;
         * otherwise the cast throws.
         */
        class NavBarIndexComparator<T> : Comparator<T?> {
            override fun compare(a: T?, b: T?): Int {
                val aIndex = (a as Map<String, Any?>)["nav_bar_index"] as? Int ?: Int.MAX_VALUE
                val bIndex = (b as Map<String, Any?>)["nav_bar_index"] as? Int ?: Int.MAX_VALUE
                return compareValues(aIndex, bIndex)
            }
        }
    
    }

    /**
     * menuState holds the prepared items; listState holds one Enabled or Disabled entry per item
     * position; badgeEventState carries the latest Show or Remove request.
     */
    private val menuState = BrandingCache<List<BottomNavItem>>()
    private val liveEvent = MutableLiveData<Void>()
    private val badgeEventState = BrandingCache<BadgeEvent>()
    private val listState = BrandingCache<List<ListItem>>()

    /**
     * Position of the item last chosen by selectItem; loadBottomBarItems resets it to 0 and
     * reloadItems reads it.
     */
    private var selectedPosition = 0

    init {
        // to catch when navigation changes language
        manager.translationsUpdateFlow.onEach {
            // Refetching rebuilds the items, so their titles come from the updated translations.
            fetchSource()
        }.launchIn(ActionDispatcher.coroutineScope(this))
        // enable or disable items depending on the connection state
        networkStateMonitor.connectionStates().debounce(1000).combine(menuState.asFlow()) { mapper, list ->
            handleMapper(mapper, list)
        }.launchIn(ActionDispatcher.coroutineScope(this))
        // select the bottom nav item requested by navigation events
        provider.navigationEvents.onEach {
            handleCharging(it)
        }.launchIn(ActionDispatcher.coroutineScope(this))
    }

    /**
     * Online enables every position. Pending leaves listState as it was. Offline and Limited defer
     * to buildBadgeList.
     */
    private fun handleMapper(mapper: ConnectionState, list: List<BottomNavItem>) {
        when (mapper) {
            ConnectionState.Online -> {
                listState.setValue(list.mapIndexed { position, _ ->
                    Enabled(
                        position
                    )
                })
            }

            ConnectionState.Pending -> {
            }
            // do nothing
            ConnectionState.Offline, ConnectionState.Limited -> {
                // Passes this model explicitly; buildBadgeList writes to that model's listState.
                buildBadgeList(this@BottomNavigationViewModel, list)
            }
        }
    }

    /**
     * The first and last positions stay enabled in all cases; the others depend on offline
     * availability. For example, with four items where only item 2 is available offline, the
     * result is Enabled 0, Disabled 1, Enabled 2, Enabled 3.
     */
    private fun buildBadgeList(model: BottomNavigationViewModel, list: List<BottomNavItem>) {
        model.listState.setValue(list.mapIndexed { position, item ->
            if (position == 0 ||
                position == list.size - 1 ||
                model.serializer.isNavItemAvailableOffline(item)
            ) Enabled(position) else Disabled(
                position
            )
        })
    }


    /**
     * SelectFirst does nothing while the menu is null or empty; SelectByTitle goes straight to
     * selectItem.
     */
    private fun handleCharging(charging: NavigationEvent) {
        when (charging) {
            is NavigationEvent.SelectFirst -> {
                getMenuItems().value?.firstOrNull()?.let {
                    selectItem(it.title)
                }
            }

            is NavigationEvent.SelectByTitle -> {
                selectItem(charging.title)
            }
        }
    }

    fun getMenuItems(): LiveData<List<BottomNavItem>> = menuState

    fun getLiveEvent(): MutableLiveData<Void> = liveEvent

    /**
     * Gives callers write access to the same cache that getListState exposes read-only.
     */
    fun getMutableListState(): BrandingCache<List<ListItem>> = listState

    fun getListState(): LiveData<List<ListItem>> = listState

    fun getBadgeEvents(): LiveData<BadgeEvent> = badgeEventState

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Returns without changing anything when the stored data is missing or not the expected map
     * and list shapes. Duplicate "id" values keep their first occurrence.
     */
    fun fetchSource() {
        // Look up the bottom bar items in the cached data.
        val tabs = (NavigationStore.instance.snapshot()
            .navigations()
            .get(""
                ) as? Map<String, Any?>)?.get("") as? List<Map<String, Any>>
            ?: return
        // The sort compares the string form of "position", so "10" comes before "2", and a missing
        // position sorts as "null".
        val bottomBarItems = tabs.asSequence().filterIsInstance<Map<String, Any>>()
            .distinctBy { it["id"] }
            .sortedBy { it["position"].toString() }.toList()
        // Reload bottom bar
        ActionDispatcher.coroutineScope(this).launch {
            val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
            menuState.setValue(prepareItems(bottomBarItems.map {
                mapper.convertValue(it, BottomNavItem::class.java)
            }))
        }
    }

    /**
     * The owner must call this for broadcasts to reach the model; onCleared removes the
     * registration.
     */
    fun registerNavReceiver() {
        broadcastManager.registerReceiver(navReceiver, IntentFilter(
            "event_data_replicated_and_calculated"))
    }

    /**
     * Unregisters the [navReceiver].
     */
    private fun unregisterNavReceiver() {
        broadcastManager.unregisterReceiver(navReceiver)
    }

    /**
     * Any broadcast matching the filter triggers a full reload.
     */
    private val navReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadItems()
        }
    }

    private fun reloadNavigation() {
        fetchSource()
    }

    /**
     * Holds the title and index of the selection captured before a reload; loadBottomBarItems uses
     * it to restore the selection and then clears it.
     */
    private var ratingView: ValuePair<String, Int>? = null

    fun getRatingView(): ValuePair<String, Int>? = ratingView

    fun setRatingView(view: ValuePair<String, Int>?) {
        ratingView = view
    }

    /**
     * Captures the current selection, detaches the current items' reload callbacks, then
     * refetches. For example, with items A, B, C and selectedPosition 2, ratingView becomes (C,
     * 2); an index outside the list stores null.
     */
    fun reloadItems() {
        val item = menuState.value?.getOrNull(selectedPosition)
        ratingView = if (item != null) {
            ValuePair(item.title, selectedPosition)
        } else {
            null
        }
        unregisterItemReloads()
        reloadNavigation()
    }

    /**
     * Called before items are replaced and in onCleared, so stale items stop reporting to this
     * model.
     */
    private fun unregisterItemReloads() {
        (getMenuItems().value ?: listOf()).forEach {
            it.unregisterItemReload()
        }
    }

    /**
     * Changes the given items in place, registering this model for badges and setting position to
     * the list index, and returns the same list. Items available offline are also saved as rows
     * whose action strings are the app's scheme, the action's "method", a "?" and the JSON of its
     * "params".
     */
    fun prepareItems(list: List<BottomNavItem>): List<BottomNavItem> {
        list.forEachIndexed { index, tabBarItem ->
            tabBarItem.initBadge(this@BottomNavigationViewModel)
            tabBarItem.position = index
        }
        updateMenuItemsForOffline(list.filter { serializer.isNavItemAvailableOffline(it) }.map {
            TabBarItemRow(it.title,
                null,
                it.imgUrl,
                it.actions.map { action -> "prirero://" + action["method"] + "?" + ObjectMapperFactory.getObjectMapper().writeValueAsString(action["params"]) },
                it.id,
                MissingNode.getInstance(),
                true
            )
        })
        return list
    }

    /**
     * Does nothing when there is no current event. The event is read again inside the coroutine,
     * which throws if it has become null in the meantime.
     */
    private fun updateMenuItemsForOffline(list: List<TabBarItemRow>) {
        if (CurrentEventProvider.getInstance().currentEvent == null) {
            return
        }
        ActionDispatcher.coroutineScope(this).launch {
            val event = CurrentEventProvider.getInstance().currentEvent ?: throw UninitializedPropertyAccessException()

            val items = list.map {
                val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
                mapper.convertValue(it, object : TypeReference<Map<String, Any>>() {})
            }
            // Replaces the event's whole bottom bar with the converted rows under "items", then
            // writes the event to the database.
            event.bottomBarItems = mapOf("items" to items)
            PrireRoDB.getInstance(DatadogUserInfoProvider.application).dao().insertEvent(event)
        }
    }

    /**
     * Returns false when the menu is null, empty or has no item with this title; only the first
     * item with a matching title acts. A match on the first item while offline opens the offline
     * home on tab 0 instead of running its actions. Both matching paths set selectedPosition and
     * return true.
     */
    fun selectItem(pathId: String): Boolean {
        if (getMenuItems().value.isNullOrEmpty()) {
            return false
        }

        getMenuItems().value?.forEach { item ->
            if (item.title == pathId &&
                (item != getMenuItems().value
                    ?.firstOrNull() || !networkStateMonitor.isOffline())
            ) {
                runActions(item)
                selectedPosition = item.position
                return true
            } else if (item.title != pathId) {
                // continue to next
            }
            else {
                ActionDispatcher.dispatch(
                    mapOf(
                        "method" to "presentNav",
                        "params" to mapOf(
                            "" to "offline_home",
                            "_tab_id" to 0
                        )
                    )
                )
                selectedPosition = item.position
                return true
            }
        }

        return false
    }

    /**
     * Each action receives a "_tab_id" parameter set to the item's position as text before it is
     * dispatched, in list order.
     */
    private fun runActions(item: BottomNavItem) {
        item.actions.forEach {
            PrireRoFunction.addParam(it, ValuePair("_tab_id", item.position.toString()))
            ActionDispatcher.dispatch(it)
        }
    }

    /**
     * A positive count shows the badge; zero or below removes it, unless displayEmptyBadge is set.
     * For example, (1, 0, true) posts Show for position 1 with value 0.
     */
    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        if (value > 0) {
            showBadge(position, value)
        } else if (!displayEmptyBadge) {
            removeBadge(position)
        } else {
            showBadge(position, value)
        }
    }

    private fun showBadge(position: Int, value: Int) {
        badgeEventState.postValue(
            BadgeEvent(
                BadgeEvent.Event.Show,
                position,
                value
            )
        )
    }

    private fun removeBadge(position: Int) {
        badgeEventState.postValue(
            BadgeEvent(
                BadgeEvent.Event.Remove,
                position,
            )
        )
    }

    /**
     * Undoes registerNavReceiver and the per-item reload callbacks set up by prepareItems.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterNavReceiver()
        unregisterItemReloads()
    }

    /**
     * Parses rows, skipping nulls, and returns early when the result equals the current menu,
     * leaving the selection as it was. Otherwise it resets the selection, prepares and publishes
     * the items, then restores ratingView: a title that is gone selects the first item, and a
     * title found at another index is selected by title. A title still at its old index is left
     * alone.
     */
    private suspend fun loadBottomBarItems(bottomBarItems: List<Map<String, Any>>) {
        val parsed = bottomBarItems.mapNotNull { item ->
            BottomNavItemFactory.parseRow(item)
        }
        val sorted = BottomNavItemFactory.readNavItems(parsed)

        if (sorted == menuState.value) {
            return
        }

        selectedPosition = 0

        prepareItems(sorted)
        menuState.setValue(sorted)

        val pending = ratingView
        if (pending != null) {
            val stillValid = sorted.any { it.title == pending.key }
            if (!stillValid) {
                getMenuItems().value?.firstOrNull()?.let { selectItem(it.title) }
            } else {
                val targetIndex = pending.value
                if (sorted.getOrNull(targetIndex)?.title != pending.key) {
                    selectItem(pending.key)
                }
            }
            ratingView = null
        }
    }

    /**
     * One entry per bar position, telling the UI whether that position accepts taps.
     */
    sealed class ListItem(open val position: Int)

    data class Enabled(override val position: Int) : ListItem(position)

    data class Disabled(override val position: Int) : ListItem(position)

    /**
     * value defaults to 0, which Remove events use because they carry no count.
     */
    data class BadgeEvent(val event: Event, val position: Int, val value: Int = 0) {
        enum class Event {
            Show, Remove
        }
    }
}
