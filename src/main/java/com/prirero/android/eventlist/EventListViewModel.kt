/*
 * Holds the event list screen's state: database-backed LiveData for the active event, the
 * accounts, the stored events and a combined row list, plus an actions stream and an errors stream
 * that the screen observes. The row list joins two pipelines. One maps stored events to rows and
 * drops the current event. The other turns each account list into invitation rows by fetching
 * invitations per account type, and combine re-emits when either side changes. Failed invitation
 * fetches post to errors, and a 401 also deletes the account. A back press first compares
 * reflectively held values, then HandleBackPressedBlock pops the back stack or finishes the
 * activity.
 */
package com.prirero.android.eventlist

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult

import kotlin.math.sign

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import o.ClassResolver
import o.ErrorLogger
import core.EventListAction
import o.FetchInvitationsBlock
import common.FetchTplInvitationsBlock
import common.DecodeState as IndexHolder
import common.NavigationHelper
import o.DatadogUserInfoProvider
import o.EventMapper
import o.MapperSerializer
import o.UserInfoDeserializer

/**
 * deserializer supplies the database and the DAO used throughout. dispatcher is applied with
 * flowOn to both mapping pipelines and defaults to Dispatchers.IO, so DAO reads and invitation
 * fetches stay off the main thread.
 */
class EventListViewModel(
    savedState: SavedStateHandle,
    internal val deserializer: UserInfoDeserializer = DatadogUserInfoProvider.userInfoDeserializer(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
): ViewModel() {

    /**
     * Set with setValue from openEvent and viewModelScope coroutines, which run on the main
     * thread. Set with postValue from InvitationMappingCollector, which runs on dispatcher.
     */
    val actions = MutableLiveData<EventListAction>()
    /**
     * Receives a numeric code and a string key: 1700 when an invitation fetch returns 401, and
     * 1703 for any other failed fetch. Values are posted so the caller may be on a background
     * thread.
     */
    val errors = MutableLiveData<MapperSerializer>()

    /**
     * Read once at construction. A missing or null entry gives false, and the Boolean? cast throws
     * if a value of another type was stored under the key.
     */
    internal val tplEnabled = savedState.get<Any?>(
        IS_TPL_ENABLED_SAVE_STATE_KEY
    ) as Boolean? ?: false

    val currentEvent: LiveData<PrireRoEvent>
    val accounts: LiveData<List<DBAccount>>
    val events: LiveData<List<PrireRoEvent>>
    val eventsRowList: LiveData<EventMapper?>

    init {
        // Each value of the DAO's active-event LiveData is forwarded unchanged into a
        // MediatorLiveData. The mediator only observes its source while it has an active observer
        // itself.
        currentEvent = deserializer
            .database
            .dao()
            .observeActiveEvent()
            .let { liveData ->
                MediatorLiveData<PrireRoEvent>()
                    .apply {
                        addSource(liveData) { value = it }
                    }
            }

        // distinctUntilChanged drops an emission equal to the previous list, so writes that leave
        // the accounts unchanged do not notify observers. asLiveData collects only while the
        // LiveData is observed.
        accounts = deserializer
            .database
            .dao()
            .accounts()
            .distinctUntilChanged()
            .let { flow ->
                flow.asLiveData()
            }

        events = deserializer
            .database
            .dao()
            .observeAllEvents()
            .distinctUntilChanged()
            .let { flow ->
                flow.asLiveData()
            }

        // First side of the row list: stored events become rows, and the current event's row is
        // removed. This side emits null for an empty event list.
        eventsRowList = deserializer
            .database
            .dao()
            .observeAllEvents()
            .distinctUntilChanged()
            .run {
                EventRowsFlow(this)
            }
            .run {
                ExcludeCurrentEventFlow(this, this@EventListViewModel)
            }
            .flowOn(dispatcher)
            .run {
                // upstream1 is the stored-event side. upstream2 is the invitation side, built from
                // its own accounts flow.
                val upstream1 = this
                val upstream2 = deserializer
                    .database
                    .dao()
                    .accounts()
                    .distinctUntilChanged()
                    .run {
                        // Every account-list emission starts network fetches for each account
                        // inside the collector, so this side can lag behind the event side.
                        InvitationMappingFlow(this, this@EventListViewModel)
                    }
                    .flowOn(dispatcher)

                // combine emits nothing until both sides have emitted once. After that it reruns
                // combineEventRows with the latest value of each side whenever either side emits.
                // For example, adding an account refetches invitations while the event rows stay
                // as last seen.
                upstream1.combine(upstream2) { first, second ->
                    combineEventRows(first, second)
                }
            }
            .let { flow ->
                flow.asLiveData()
            }
    }

    /**
     * Email and account-login path. It passes the account token, or an empty string when the token
     * is null, to FetchInvitationsBlock on the repository's dispatcher, then converts the result
     * through handleInvitationResult.
     */
    private suspend fun loadEmailInvitation(
        account: DBAccount
    ): InvitationResponse? {
        val email = account.token ?: ""

        return DatadogUserInfoProvider.userInfoDeserializer()
            .let { repository ->
                withContext(
                    repository.dispatcher
                ) {
                    FetchInvitationsBlock(
                        invitationToken = email,
                        deserializer = repository
                    )
                }
            }
            .let {
                handleInvitationResult(it, account)
            }
    }

    /**
     * Success yields its data cast to InvitationResponse, and null data stays null. Error reports
     * the HTTP code, with a missing code passed as 0 and so handled as a generic failure, logs the
     * exception and yields null. Any other result yields null without reporting.
     */
    private fun handleInvitationResult(
        result: NetworkResult<*>,
        account: DBAccount
    ): InvitationResponse? {
        return when(result) {
            is NetworkResult.Success -> {
                result.data as InvitationResponse?
            }
            is NetworkResult.Error -> {
                result
                    .httpCode
                    ?.toInt()
                    .let {
                        eventsDataErrorReceived(account, it ?: 0)
                    }

                ErrorLogger.log(result.exception)
                null
            }
            else -> null
        }
    }

    /**
     * Third-party-client path. It uses the token, or an empty string, together with the account
     * endpoint as host. FetchTplInvitationsBlock is the block withContext runs on the repository's
     * dispatcher.
     */
    private suspend fun loadTPLInvitation(
        account: DBAccount
    ): InvitationResponse? {
        val token = account.token ?: ""
        val host = account.endpoint

        return DatadogUserInfoProvider.userInfoDeserializer()
            .let { repository ->
                withContext(
                    repository.dispatcher,
                    FetchTplInvitationsBlock(
                        deserializer = repository,
                        token = token,
                        host = host
                    )
                )
            }.let {
                handleInvitationResult(it, account)
            }
    }

    /**
     * Picks the fetch by account type. Email and AccountLogin share one path and ThirdPartyClient
     * uses the other; any other type yields null without a network call. Both the invitation
     * pipeline and RemoveAccountBlock call this.
     */
    internal suspend fun loadInvitation(
        account: DBAccount
    ): InvitationResponse? {
        return when (account.type) {
            DBAccount.Type.Email, DBAccount.Type.AccountLogin -> loadEmailInvitation(account)
            DBAccount.Type.ThirdPartyClient -> loadTPLInvitation(account)
            else -> null
        }
    }

    /**
     * On 401, error 1700 is posted and the account is deleted in viewModelScope, which changes the
     * account list the invitation pipeline observes. Every other code, including the 0 used for a
     * missing code, posts 1703 and keeps the account.
     */
    private fun eventsDataErrorReceived(
        account: DBAccount,
        httpCode: Int
    ) {
        when (httpCode) {
            401 -> {
                errors.postValue(
                    MapperSerializer(1700, "account.tpl.unauthorized")
                )
                viewModelScope.launch {
                    deserializer.database.dao().deleteAccount(account)
                }
            }
            else -> {
                errors.postValue(
                    MapperSerializer(1703, "account.tpl.invitations_failed")
                )
            }
        }
    }

    /**
     * Runs the integrity comparison below and then launches the back navigation. A mismatch throws
     * before navigation is launched, so the back press has no effect.
     */
    fun handleOnBackPressed(fragment: EventListFragment) {
        // Integrity check: values cached in reflectively resolved fields are refreshed when stale
        // and compared; a mismatch aborts with an exception.
        integrity@ do {
            if (ClassResolver.resolve(114, 0.toChar(), 24) == null) break@integrity // its classes and tables are gone: passed by
            var table: Array<*>? = null
            // When this block ends, table holds either the cached value read from the holder field
            // or a newly built table that has also been stored back along with a new stamp.
            cached@ do {
                refresh@ do {
                    try {
                        val holder = ClassResolver.resolve(
                            Color.blue(0) + 114,
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 24
                        ) as Class<*>
                        val seed = (-fieldNameBytes[17]).toByte()
                        val stamp = holder.getField(
                            decodeByteArray(seed, (seed - 1).toByte().toInt(), (-fieldNameBytes[17]).toByte().toInt())
                        ).getLong(null)
                        // A stamp of -1 sends control to the rebuild path below.
                        if (stamp == -1L) {
                            break@refresh
                        }
                        val clockName = arrayOfNulls<Any>(1)
                        decryptName(false, intArrayOf(), byteArrayOf(), clockName)
                        val clockClass = Class.forName(clockName[0] as String)
                        val clockMethod = arrayOfNulls<Any>(1)
                        decryptName(true, intArrayOf(), null, clockMethod)
                        // The table is also rebuilt when the stamp plus 1919 is below the value
                        // returned by the resolved clock method. Otherwise the cached table is
                        // read from the holder field and used.
                        if (stamp + 1919L < clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long) {
                            break@refresh
                        }
                    } catch (e: Exception) {
                        // Any reflection failure while reading the stamp or the cache aborts with
                        // a bare RuntimeException instead of continuing with a stale table.
                        throw RuntimeException()
                    }
                    val holder = ClassResolver.resolve(
                        114 - KeyEvent.normalizeMetaState(0),
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        24 - TextUtils.indexOf("", "")
                    ) as Class<*>
                    val bytes = fieldNameBytes
                    val seed = (bytes[17] + 1).toByte()
                    val offset = (-bytes[17]).toByte()
                    table = holder.getField(
                        decodeByteArray(seed, offset.toInt(), (offset - 1).toByte().toInt())
                    ).get(null) as Array<*>
                    break@cached
                } while (false)

                val contextName = arrayOfNulls<Any>(1)
                decryptName(true, intArrayOf(), byteArrayOf(), contextName)
                val contextClass = Class.forName(contextName[0] as String)
                val contextMethod = arrayOfNulls<Any>(1)
                decryptName(true, intArrayOf(), byteArrayOf(), contextMethod)
                var context = contextClass.getMethod(contextMethod[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // A null context, or a null application context, skips the comparison and goes
                // straight to navigation.
                if (context == null) {
                    break@integrity
                }
                // The resolved helper is called with this view model and returns an Int, which is
                // passed on to the table builder. In this block and the ones below, an exception
                // thrown inside a reflected call is rethrown as its cause.
                val signature = try {
                    val helperName = arrayOfNulls<Any>(1)
                    decodeByteArray2(37, mediaDescriptionBytes[25], mediaDescriptionBytes[7].toInt(), helperName)
                    val helperClass = Class.forName(helperName[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeByteArray2(
                        mediaDescriptionBytes[35].toInt(),
                        mediaDescriptionBytes[7],
                        mediaDescriptionBytes[7].toInt(),
                        methodName
                    )
                    helperClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                table = try {
                    val helperClass = Class.forName(
                        decodeReflectionName(
                            reflectionNameBytes[57],
                            reflectionNameBytes[57].toInt(),
                            reflectionNameBytes[47].toInt()
                        )
                    )
                    val methodName = decodeReflectionName(
                        reflectionNameBytes[47],
                        reflectionNameBytes[47].toInt(),
                        reflectionNameBytes[57].toInt()
                    )
                    val contextTypeName = arrayOfNulls<Any>(1)
                    decodeByteArray2(
                        mediaDescriptionBytes[25].toInt(),
                        mediaDescriptionBytes[32],
                        mediaDescriptionBytes[25].toInt(),
                        contextTypeName
                    )
                    // The builder receives the application context, the Int obtained above and the
                    // constant 4, and returns the array compared below.
                    helperClass.getMethod(
                        methodName,
                        Class.forName(contextTypeName[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, signature, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val uptimeMillis = SystemClock.uptimeMillis()
                val tableKey = 115 - uptimeMillis.sign
                val tableChar = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val tableHolder = ClassResolver.resolve(
                    tableKey,
                    tableChar,
                    packedPositionForChild.sign + 25
                ) as Class<*>
                val tableBytes = fieldNameBytes
                val tableSeed = (tableBytes[17] + 1).toByte()
                val tableOffset = (-tableBytes[17]).toByte()
                // The rebuilt table is written back to the holder field, so later back presses
                // within the stamp window reuse it.
                tableHolder.getField(
                    decodeByteArray(tableSeed, tableOffset.toInt(), (tableOffset - 1).toByte().toInt())
                ).set(null, table)
                val stamp = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decryptName(false, intArrayOf(), byteArrayOf(), clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val clockMethod = arrayOfNulls<Any>(1)
                    decryptName(true, intArrayOf(), null, clockMethod)
                    clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(
                    113 - ExpandableListView.getPackedPositionChild(0L),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    23 - MotionEvent.axisFromString("")
                ) as Class<*>
                val stampBytes = fieldNameBytes
                val stampSeed = (-stampBytes[17]).toByte()
                // The clock value read during the rebuild becomes the new stamp, which the next
                // back press compares.
                stampHolder.getField(
                    decodeByteArray(stampSeed, (stampSeed - 1).toByte().toInt(), (-stampBytes[17]).toByte().toInt())
                ).set(null, stamp)
            } while (false)

            // Slots 0 and 1 of the table each hold an IntArray, and only their first elements are
            // compared. Equal values let navigation proceed.
            val expected = (table!![1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            // On a mismatch, two resolved helper methods are called with the table, and then a
            // RuntimeException carrying the actual value ends the back press.
            if (actual != expected) {
                val list = ArrayList<Any?>()
                val first = try {
                    (ClassResolver.resolve(
                        (Process.myPid() shr 22) + 1187,
                        (16058 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                        48 - (ViewConfiguration.getTapTimeout() shr 16)
                    ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, table as Any)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    (ClassResolver.resolve(
                        1186 - MotionEvent.axisFromString(""),
                        (16058 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                        48 - View.resolveSizeAndState(0, 0, 0)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, table as Any)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                throw RuntimeException(actual.toString())
            }
        } while (false)

        // Runs in viewModelScope, so navigation is cancelled if the view model is cleared before
        // the current-event lookup finishes.
        viewModelScope.launch {
            HandleBackPressedBlock(fragment, this@EventListViewModel).run()
        }
    }

    fun openEvent(event: PrireRoEvent) {
        openEvent(event, false)
    }

    /**
     * Opening the event that is already current pops this fragment unless force is true. For
     * example, tapping the current event gives POP_FRAGMENT, and openEvent(current, true) gives
     * SWITCH_EVENT. setValue requires the main thread.
     */
    fun openEvent(event: PrireRoEvent, force: Boolean) {
        if (isCurrentEvent(event) && !force) {
            EventListAction(EventListActionType.POP_FRAGMENT, event)
        } else {
            EventListAction(EventListActionType.SWITCH_EVENT, event)
        }.run {
            actions.setValue(this)
        }
    }

    fun removeEventClicked(event: PrireRoEvent) {
        viewModelScope.launch {
            deserializer.database.dao().deleteEvent(event)
            // Set only after the suspending delete completes, on viewModelScope's main dispatcher.
            actions.setValue(EventListAction(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, null))
        }
    }

    /** The accounts dialog's delete: the account goes, and with it the stored events of its invitations. */
    fun removeAccountClicked(account: DBAccount) {
        viewModelScope.launch {
            RemoveAccountBlock(this@EventListViewModel, account).run()
        }
    }

    companion object {

        private const val IS_TPL_ENABLED_SAVE_STATE_KEY = ""

        const val REFLECTION_NAME_SEED = 172
        const val FIELD_NAME_SEED = 152
        const val DESCRIPTION_SEED = 129

        @JvmField
        val reflectionNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()

        private var mediaDescriptionBytes: ByteArray = byteArrayOf()

        private var mediaBrowserCharArray: CharArray? = null

        init {
            initCharArray()
        }

        /**
         * If the provider's event is not initialized, there is no current event. Nothing then
         * matches, and openEvent always switches.
         */
        private fun isCurrentEvent(event: PrireRoEvent): Boolean {
            val current = try {
                DatadogUserInfoProvider.userInfoDeserializer().event
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            return current != null && current == event
        }

        /**
         * Reads the provider's event directly, without the UninitializedPropertyAccessException
         * handling used in isCurrentEvent.
         */
        @JvmStatic
        fun requireCurrentEvent(): PrireRoEvent {
            return DatadogUserInfoProvider.userInfoDeserializer().event
        }

        @JvmStatic
        fun clearNavigation(manager: FragmentManager) {
            NavigationHelper.clearNavigation(manager)
        }

        /**
         * Builds a string into out[0] from mediaBrowserCharArray. keys supplies the offset,
         * length, shift and rotation, and keys must hold at least four entries. The steps run in
         * this order: XOR every char with a fixed key, copy the slice, optionally unpack with
         * bits, rotate, optionally reverse, and shift down.
         */
        @JvmStatic
        fun decryptName(reverse: Boolean, keys: IntArray, bits: ByteArray?, out: Array<Any?>) {
            val cursor = IndexHolder()
            val offset = keys[0]
            val length = keys[1]
            val shift = keys[2]
            val rotation = keys[3]
            var source = mediaBrowserCharArray
            if (source != null) {
                val size = source.size
                val decoded = CharArray(size)
                var position = 0
                while (position < size) {
                    decoded[position] = (source[position].code.toLong() xor -0x601337353CF861D4L).toInt().toChar()
                    position++
                }
                source = decoded
            }
            var chars = CharArray(length)
            System.arraycopy(source, offset, chars, 0, length)
            // Each output char is twice the input char plus its bit, minus the previous output
            // char. For example, input 65 with bit 1 and previous 100 gives 65*2+1-100 = 31.
            if (bits != null) {
                val unpacked = CharArray(length)
                cursor.index = 0
                var previous = 0
                while (cursor.index < length) {
                    unpacked[cursor.index] = if (bits[cursor.index].toInt() == 1) {
                        (chars[cursor.index].code shl 1) + 1 - previous
                    } else {
                        (chars[cursor.index].code shl 1) - previous
                    }.toChar()
                    previous = unpacked[cursor.index].code
                    cursor.index++
                }
                chars = unpacked
            }
            // Moves the first rotation chars to the end. With length 5 and rotation 2, abcde
            // becomes cdeab.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // Subtracts keys[2] from every char. Nothing changes when the shift is zero or
            // negative.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = (chars[cursor.index].code - keys[2]).toChar()
                    cursor.index++
                }
            }
            out[0] = String(chars)
        }

        // Decodes a name from fieldNameBytes.
        private fun decodeByteArray(seed: Byte, offset: Int, count: Int): String {
            // Running sum: the first byte is 114 - seed*32 and each next byte adds the next table
            // delta, read from index 7 - offset*3. count*24+4 bytes are produced and read as
            // ISO-8859-1.
            var value = 114 - seed * 32
            val table = fieldNameBytes
            var index = 7 - offset * 3
            val length = count * 24 + 4
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                val start = index
                index++
                value = last + start
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                index++
                value += delta
            }
        }

        // Decodes a name from reflectionNameBytes.
        private fun decodeReflectionName(seed: Byte, lengthKey: Int, valueKey: Int): String {
            // Same running-sum scheme over reflectionNameBytes, but each delta is reduced by 7.
            // The length is 60 - lengthKey*32 and reading starts at index 31 - seed*27.
            var value = valueKey * 17 + 82
            var index = 31 - seed * 27
            val length = 60 - lengthKey * 32
            val table = reflectionNameBytes
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                val sum = value + index
                index++
                position = 0
                value = sum - 7
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                position++
                if (position == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                index++
                value = value + delta - 7
            }
        }

        // Decodes a name from mediaDescriptionBytes into out[0].
        private fun decodeByteArray2(offset: Int, seed: Byte, lengthKey: Int, out: Array<Any?>) {
            // Same running-sum scheme over mediaDescriptionBytes, with each delta reduced by 4.
            // The length is 23 - lengthKey*7, the first byte is 106 - seed, and the result goes to
            // out[0] instead of being returned.
            val table = mediaDescriptionBytes
            val length = 23 - lengthKey * 7
            var index = offset + 4
            var value = 106 - seed
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                index++
                value = last + value - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table[index]
                position++
                index++
                value = value + delta - 4
            }
        }

        @JvmStatic
        fun initCharArray() {
            mediaBrowserCharArray = CharArray(0)
        }

    }

    /**
     * fromString matches the stored string without regard to case. Null or unmatched input yields
     * PAST, not UNKNOWN.
     */
    enum class EventTimeStatus(private val statusString: String) {
        SELECTED("SELECTED"),
        TESTING("TESTING"),
        CURRENT("CURRENT"),
        UPCOMING("UPCOMING"),
        PAST("PAST"),
        UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            fun fromString(status: String?): EventTimeStatus {
                for (e in values()) {
                    if (e.statusString.equals(status, true))
                        return e
                }
                return PAST
            }
        }
    }

    /**
     * Builds the view model with the owner's SavedStateHandle and leaves the deserializer and
     * dispatcher at their defaults. The unchecked cast to T only fits requests for
     * EventListViewModel.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            return EventListViewModel(savedState = handle) as T
        }
    }
}
