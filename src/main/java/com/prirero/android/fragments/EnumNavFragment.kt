/*
 * Shows an EnumNavDoc through an EnumNavView built over the inflated layout and keeps it current.
 * Reload triggers are the base set plus those of each header and element data source.
 * Notifications refresh the view; document changes do the same, except that the home fragment
 * first rebuilds its doc from NavigationStore in a LoadTask. The companion's key, char table and
 * byte source feed decryptString, which yields the id the home check compares against.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import core.NavigationStore
import kotlin.math.sign
import o.BackgroundTask
import o.ClassResolver
import common.DecoderState as DecryptState
import o.NavDocLayout as EnumNavView
import com.prirero.android.appreload.BaseAppReloadReceiver as ReloadNotifier

class EnumNavFragment : NavFragment<EnumNavDoc, EnumNavView>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hasToolbar = !isSpotmanFragment

        val inflatedView = inflateFragmentView(inflater, container, R.layout.fragment_enum_nav)!! as ViewGroup

        // refresh runs once at creation, so the view shows navDoc before any reload notification
        // arrives; navView keeps the instance that later notifications refresh.
        navView = EnumNavView(this, navDoc, inflatedView).apply { refresh() }

        return navView?.getContentView()
    }

    /**
     * Adds each header's, then each element's, data source triggers to the base set; with no
     * navDoc, only the base set returns.
     */
    override fun getReloadTriggers(): ReloadTriggers {
        val reloadTriggers = super.getReloadTriggers()
        val navDoc = navDoc ?: return reloadTriggers

        for (header in navDoc.headers) {
            val dataSource = header.dataSource ?: continue
            reloadTriggers.addAll(dataSource.reloadTriggers)
        }

        for (section in navDoc.elements) {
            val dataSource = section.dataSource ?: continue
            reloadTriggers.addAll(dataSource.reloadTriggers)
        }

        return reloadTriggers
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        // Plain notifications and notification data both just refresh; document changes route
        // through onDocumentChanged.
        return object : ReloadNotifier() {
            override fun onNotify() {
                this@EnumNavFragment.onNotify()
            }

            override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
                this@EnumNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
                this@EnumNavFragment.onDocumentChanged(changedDocs)
            }
        }
    }

    protected fun onDocumentChanged(changedDoc: List<HashMap<String, Any>>?) {
        // The home fragment rebuilds its doc in a LoadTask; any other fragment only refreshes its
        // view, and does nothing when no view exists yet.
        if (isEnumHomeFragment) {
            LoadTask().execute()
        } else {
            val ft = navView ?: return
            ft.refresh()
        }
    }

    protected fun onNotify() {
        navView?.refresh()
    }

    override fun onReloadTriggered() {
        // No reload work is done here.
    }

    // Compares the nav doc id, ignoring case, with an encoded identifier.
    protected val isEnumHomeFragment: Boolean
        get() {
            // Without a navDoc the fragment never counts as home and no decoding runs; otherwise
            // the id is decoded again on every read of this property.
            val doc = navDoc ?: return false
            val out = arrayOfNulls<Any>(1)
            decryptString(
                KeyEvent.normalizeMetaState(0),
                10 - SystemClock.elapsedRealtimeNanos().sign,
                (28333 - Drawable.resolveOpacity(0, 0)).toChar(),
                out
            )
            return (out[0] as String).intern().equals(doc.id, ignoreCase = true)
        }

    inner class LoadTask() : BackgroundTask() {
        private var doc: EnumNavDoc? = null

        /**
         * navDoc!! throws here if the fragment's doc was cleared before the task runs; the stored
         * doc is replaced only in onSuccess, not here.
         */
        override fun doInBackground() {
            // The nav doc is read anew from the current navigation documents, under its id.
            doc = ObjectMapperFactory.getMapper().convertValue(NavigationStore.instance.snapshot().navigations()[navDoc!!.id], EnumNavDoc::class.java)
        }

        public override fun onSuccess() {
            // The fragment's doc is set first; the view, when present, gets the same instance and
            // then refreshes to show it.
            setNavDoc(doc)
            if (navView != null) {
                navView?.navDoc = doc
                navView?.refresh()
            }
        }
    }

    companion object {
        /**
         * Set by initStringTable from the init block, after these defaults, before any
         * decryptString call.
         */
        private var stringKey = 0L
        private var stringTable = CharArray(0)
        private val nameBytes = byteArrayOf()

        init {
            initStringTable()
        }

        private val TAG = "EnumNavFragment"

        private fun initStringTable() {
            stringKey = 7740046354421165532L
            stringTable = charArrayOf()
        }

        /**
         * Returns 1, 0 or -1; -0.0f gives 0 because it equals 0.0f, and NaN gives -1 since both
         * comparisons are false.
         */
        private fun floatSign(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        // Decodes an encoded string from the char table through reflectively resolved helpers.
        private fun decryptString(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            val state = DecryptState()
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                val encoded = stringTable[offset + state.index]
                val mixed = try {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassResolver.resolve(
                        -16776162 - Color.rgb(0, 0, 0),
                        floatSign(TypedValue.complexToFraction(0, 0.0f, 0.0f)).toChar(),
                        25 - uptimeMillis.sign
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Rethrowing the cause unwraps the exception that reflection wraps around a
                    // failure inside the invoked method.
                    throw e.cause ?: e
                }
                val position = state.index.toLong()
                val combined = try {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.resolve(
                        Color.rgb(0, 0, 0) + 16777595,
                        (20390 - View.getDefaultSize(0, 0)).toChar(),
                        packedPosition.sign + 4
                    ) as Class<*>).getMethod(
                        decodeMethodName(0, 0, 0),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, mixed, position, stringKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = combined
                try {
                    (ClassResolver.resolve(
                        1022 - ExpandableListView.getPackedPositionChild(0L),
                        (Process.myTid() shr 22).toChar(),
                        32 - floatSign(AudioTrack.getMaxVolume())
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // Only the low 16 bits of each long survive, so 0x10041L becomes char 0x0041.
                chars[state.index] = values[state.index].toInt().toChar()
                try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1023,
                        (ViewConfiguration.getGlobalActionKeyTimeout().sign - 1).toChar(),
                        Color.alpha(0) + 31
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars)
        }

        /**
         * Builds length * 2 + 1 bytes as a running sum starting at seed * 3 + 109, each next byte
         * adding nameBytes[position] from offset * 2 + 4 upward, truncated to eight bits. With
         * length 0 only the first byte exists and nameBytes is never read.
         */
        private fun decodeMethodName(length: Short, offset: Byte, seed: Byte): String {
            var position = offset * 2 + 4
            var value = seed * 3 + 109
            val source = nameBytes
            val size = length * 2 + 1
            val bytes = ByteArray(size)
            val last = size - 1
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // Each byte maps to the char with the same low byte and a zero high byte.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value += source[position]
                position++
            }
        }
    }
}
