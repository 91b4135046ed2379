/*
 * Turns a navigation request's parameters into a screen change for the given fragment. execute
 * picks the nav id and sends one offline-home id straight to its own direction. For two ids it
 * first pops back to the home screen. It then merges any stored navigation entry for the id under
 * the call's own parameters and passes the map to loadNavDocument. loadNavDocument builds a nav
 * doc and, by its directions type, routes it through addTopFragment to the PDF loader, a paginated
 * list or the generic doc direction, or starts a live session activity; every step is open for
 * subclasses to replace.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.sisii16.R
import core.NavigationStore
import support.CipherState
import o.ClassResolver
import o.ErrorLogger
import o.FunctionFactory
import o.FullPageVirtualSessionActivity as LiveSessionLauncher
import androidx.navigation.NavDirections
import o.NavigationHelper.DocDirection as NavDocDirection
import o.NavigationHelper
import o.NavigationHelper.OfflineHomeDirection as OfflineHomeNavDirection
import com.prirero.android.models.navdoc.navDirectionsType
import com.prirero.android.models.navdoc.navDocOf

open class OpenNavFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {
        val params = parameters
        // The id is read from nav_id first; a missing or empty value falls back to a second
        // parameter key.
        var navItemId = params[PARAM_NAV_ID] as String?

        if (TextUtils.isEmpty(navItemId)) {
            navItemId = params[""] as String?
        }

        // Stored navigation entries keyed by nav id, used below to supply fields that the call's
        // own parameters leave out.
        val overrides = NavigationStore.instance.snapshot().navigations()

        // The offline home id goes straight to its own direction and nav options, before logging
        // and before any stored entry is merged.
        if (navItemId == "offline_home") {
            NavHostFragment.findNavController(fragment)
                .navigate(
                    OfflineHomeNavDirection(),
                    NavigationHelper.offlineHomeOptions()
                )
            return
        }

        navItemId?.let { ErrorLogger.log("NavDoc", it) }

        if (!TextUtils.isEmpty(navItemId)) {
            // Some nav items first pop the back stack to the home screen
            if (navItemId == decodeString((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 13567, charArrayOf()) ||
                navItemId == decodeString(Color.red(0) + 10457, charArrayOf())
            ) {
                val navController = NavHostFragment.findNavController(fragment)
                // popBackStack keeps fragment_home itself and saves no state; it returns true only
                // when something above home was popped, and only then does navigateUp move one
                // step further.
                if (navController.popBackStack(R.id.fragment_home, false, false)) {
                    navController.navigateUp()
                }
            }
            // The stored entry is copied first and the call's parameters second, so on a duplicate
            // key the parameter wins; a stored value that is not a map is skipped.
            val navDocData = HashMap<String, Any?>()
            (overrides[navItemId] as? Map<String, Any?>)?.let { navDocData.putAll(it) }
            navDocData.putAll(params)
            loadNavDocument(fragment, navDocData)
        } else {
            // Without an id, the raw parameters are used as the nav doc data.
            loadNavDocument(fragment, params)
        }
    }

    open fun loadNavDocument(fragment: Fragment, overrides: Map<String, Any?>) {
        // Each nav is read as the doc class its screen (or its branch below) takes
        val doc = navDocOf(overrides)

        // Branches on the ordinal of the nav directions type
        when (doc.navDirectionsType.ordinal) {
            15 -> {
                // The cast expects navDocOf to have built a DocumentNavDoc for this ordinal; any
                // other class throws ClassCastException.
                showPdfFragment(fragment, doc as DocumentNavDoc)
            }
            6 -> {
                // A doc with a remote data source opens as a paginated list; otherwise it falls
                // back to the generic doc direction.
                if (doc.remoteDs != null) {
                    openPaginatedListFragment(fragment, doc)
                } else {
                    addTopFragment(fragment, getNavDirections(doc, mUri.isRefresh))
                }
            }
            14 -> {
                val webviewData = doc as WebViewNavDoc
                // A live stream id takes priority over a remote data source, and the live session
                // opens as a separate activity, not as a nav destination.
                if (webviewData.liveStreamId != null) {
                    openLiveSession(fragment, webviewData)
                } else if (doc.remoteDs != null) {
                    openPaginatedListFragment(fragment, doc)
                } else {
                    addTopFragment(fragment, getNavDirections(doc, mUri.isRefresh))
                }
            }
            else -> {
                addTopFragment(fragment, getNavDirections(doc, mUri.isRefresh))
            }
        }
    }

    open fun getNavDirections(doc: NavDoc, isRefresh: Boolean): NavDirections {
        // Builds the generic doc direction with the refresh flag read from mUri and the third
        // argument fixed to true.
        return NavDocDirection(doc, mUri.isRefresh, true)
    }

    open fun showPdfFragment(fragment: Fragment, doc: DocumentNavDoc) {
        // The bundle is built once here and handed back each time the anonymous direction's
        // arguments are read; the action id targets the PDF loading destination.
        val args = LoadPdfFragment.newBundleWithNavDoc(doc)
        addTopFragment(fragment, object : NavDirections {
            override val actionId: Int
                get() = R.id.fragment_pdf_loading

            override val arguments: Bundle
                get() = args
        })
    }

    open fun logError(msg: String?, throwable: Throwable) {
        // The arguments are passed to ErrorLogger in reverse order, because it takes the throwable
        // first.
        ErrorLogger.logError(throwable, msg)
    }

    open fun setPrireRoUri(uri: FunctionFactory) {
        super.setUri(uri)
    }

    open fun openLiveSession(fragment: Fragment, webviewData: WebViewNavDoc) {
        val activity = fragment.requireActivity()
        // A failure to start the activity is logged and swallowed, so execute returns normally.
        try {
            activity.startActivity(LiveSessionLauncher.newIntent(activity, webviewData))
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    open fun openPaginatedListFragment(fragment: Fragment, doc: NavDoc) {
        // Same pattern as the PDF case: a bundle built once from the doc, sent under the paginated
        // list action id.
        val args = PaginatedListNavFrg.bundleFromNavDoc(doc)
        addTopFragment(fragment, object : NavDirections {
            override val actionId: Int
                get() = R.id.to_fragment_paginated_list

            override val arguments: Bundle
                get() = args
        })
    }

    companion object {
        @JvmField
        val NAME_TABLE = byteArrayOf()
        /**
         * XORed with a second constant, then applied to every cipher step result in decodeString.
         */
        private const val DECODE_MASK = -7326471323593892327L
        private const val PARAM_NAV_ID = "nav_id"

        // Decodes a string by running each character through reflectively resolved cipher steps
        private fun decodeString(key: Int, encoded: CharArray): String {
            // Shared state carries the key and the current position; each reflective step receives
            // it twice, as both object arguments.
            val state = CipherState()
            state.key = key
            val length = encoded.size
            val values = LongArray(length)
            state.position = 0
            // First pass: each character code goes through a reflectively resolved static method
            // that returns a Long; the loop depends on the second call to advance state.position,
            // since nothing else here changes it.
            while (state.position < encoded.size) {
                val position = state.position
                val c = encoded[state.position]
                val value: Long
                try {
                    val typeId = 532 - TextUtils.indexOf("", '0')
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val maxVolume = AudioTrack.getMaxVolume()
                    val cipherClass = ClassResolver.resolve(
                        typeId,
                        ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 16822).toChar(),
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 25
                    ) as Class<*>
                    value = cipherClass
                        .getMethod(methodName(0, 0, 0), Int::class.java, Any::class.java, Any::class.java)
                        .invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps a failure in InvocationTargetException, so rethrowing its
                    // cause surfaces the step's own exception.
                    throw e.cause ?: e
                }
                // The result is stored under the position read before the steps ran, since the
                // step call may move state.position.
                values[position] = value xor (DECODE_MASK xor 0x191a66bcded5f4e3L)
                try {
                    val cipherClass = ClassResolver.resolve(
                        258 - TextUtils.indexOf("", '0'),
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        Drawable.resolveOpacity(0, 0) + 55
                    ) as Class<*>
                    cipherClass.getMethod(methodName(1, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val chars = CharArray(length)
            state.position = 0
            // Second pass keeps only the low 16 bits of each value as a char, again moving forward
            // through the reflective step.
            while (state.position < encoded.size) {
                chars[state.position] = values[state.position].toInt().toChar()
                try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val cipherClass = ClassResolver.resolve(
                        260 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        Color.blue(0).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 55
                    ) as Class<*>
                    cipherClass.getMethod(methodName(1, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        // Builds the name of a cipher step method from the name table
        private fun methodName(seed: Int, offset: Int, size: Short): String {
            // Each output byte is the running sum of the start value and the table bytes read so
            // far, so the first byte is the start value alone.
            var value = 106 - seed * 3
            var index = 4 - offset * 4
            // With size 0 the length is 1, so the loop writes one byte and returns before reading
            // the table.
            val length = 1 - size * 3
            val table = NAME_TABLE
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to the char with the same value.
                    return String(out, Charsets.ISO_8859_1)
                }
                val b = table[index]
                index++
                value += b
            }
        }
    }
}
