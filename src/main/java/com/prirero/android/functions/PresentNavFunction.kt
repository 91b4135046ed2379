/*
 * Routes a navigation request to a fragment through the Navigation component, choosing one of
 * three paths from the request's Bundle and the "_tab_id" parameter. A nav_doc whose id matches a
 * string built at run time opens the spotman menu. A nav_doc with a mapped tab registers its
 * destination in BottomNavigationViewModel and shows it without a back button. Anything else pops
 * back to home and shows a back button. The companion builds that string through reflective calls
 * that share one DecoderState.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.sisii16.R
import o.AndroidViewNavDirection
import shared.ReflectionState as DecoderState
import o.ErrorReporter
import o.NavBackStack
import o.NavigationHelper.Companion as NavActions
import o.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import o.ReflectionLookup
import kotlin.text.equals
import com.prirero.android.models.navdoc.navDirectionsType

/**
 * This is used to present a fragment using Android Navigation components.
 *
 * The [AndroidViewNavDirection] passed in provides:
 * - actionId (for which fragment to present)
 * - arguments (to pass to the next fragment)
 *
 * When the "_tab_id" parameter maps to a bottom navigation tab, the destination is
 * registered for that tab and shown without a back button.
 */
class PresentNavFunction : OpenNavFunction() {
    /**
     * Resolves the controller from the given fragment, so the fragment must be hosted in a
     * NavHostFragment; otherwise the lookup throws and the exception is only reported.
     */
    override fun addTopFragment(fragment: Fragment, navDirection: NavDirections) {
        try {
            val navController = NavHostFragment.findNavController(fragment)
            var arguments : Bundle = navDirection.arguments
            // A missing nav_doc skips both the menu check and the tab path and lands in the
            // default branch.
            val navDoc: NavDoc? = arguments.getSerializable("nav_doc") as NavDoc?

            if (navDoc != null) {
                val menuDocId = arrayOfNulls<Any>(1)
                decodeChars(1 - (ViewConfiguration.getJumpTapTimeout() shr 16), charArrayOf(), menuDocId)
                // The comparison ignores case. On a match the menu opens with the arguments as
                // given and no options, and show_nav_back is never written.
                if ((menuDocId[0] as String).intern().equals(navDoc.id, true)) {
                    navController.navigate(R.id.to_fragment_spotman_menu, arguments, null, null)

                    // Mark the spotman menu as the selected item
                    BottomNavigationViewModel.currentFragmentId = R.id.fragment_spotman_menu

                    return
                }
            }

            var navigateTo = navDirection.actionId

            var navOptions: androidx.navigation.NavOptions? = null

            // A missing parameter gives -1. A value whose text is not an integer throws
            // NumberFormatException, which the catch below reports, so no navigation happens.
            val tabId: Int = parameters["_tab_id"]?.toString()?.toInt() ?: -1


            var showNavBack = false

            // We have nav_doc and custom tab mapping
            if (navDoc != null && BottomNavigationViewModel.tabIdMap.containsKey(tabId)) {
                val backStack = NavBackStack(navController.graph)

                navigateTo = BottomNavigationViewModel.tabIdMap[tabId] ?: -1

                // If the back stack already holds an entry for the tab destination, it is removed
                // before the custom navigate call.
                val prevStackEntry = backStack.findBackStackEntry(navigateTo, true)
                if (prevStackEntry != null) {
                    backStack.removeEntry(prevStackEntry)
                }

                // Only do this for navigation where a navDoc exist (otherwise it's not custom)
                NavActions.navigate(navController.navigatorProvider.getNavigator(FragmentNavigator::class.java), backStack, navDoc.navDirectionsType, navigateTo)
                // Records the direction type the tab now shows and makes that tab the selected
                // one.
                BottomNavigationViewModel.navigationMap[navigateTo] = navDoc.navDirectionsType
                BottomNavigationViewModel.currentFragmentId = navigateTo

                // getBackStackEntry throws when the destination is absent. A failure therefore
                // means the offline home is not on the back stack, and the regular home options
                // are used.
                navOptions = if (runCatching { navController.getBackStackEntry(R.id.fragment_offline_home) }.isFailure) {
                    NavActions.homeOptions()
                } else {
                    NavActions.offlineHomeOptions()
                }
            } else {
                // Options for a destination outside the tab mapping
                val builder = NavOptions.Builder()
                // Pops back to fragment_home, keeping it and not saving the popped state, so the
                // new screen sits directly above home.
                builder.popUpToId = R.id.fragment_home
                builder.popUpToRoute = null
                builder.popUpToInclusive = false
                builder.popUpToSaveState = false
                builder.enterAnim = 2130772025
                builder.exitAnim = 2130772028
                builder.popEnterAnim = 2130772026
                builder.popExitAnim = 2130772029

                navOptions = builder.build()

                // Only this branch shows a back button; tab destinations are treated as top level.
                showNavBack = true
            }

            // Written into the same Bundle handed to navigate, so the destination reads it among
            // its arguments.
            arguments.putBoolean("show_nav_back", showNavBack)
            navController.navigate(navigateTo, arguments, navOptions, null)
        } catch (e: Exception) {
            // Any failure is reported and swallowed, and the caller gets no sign that navigation
            // did not happen.
            ErrorReporter.report(e)
        }
    }

    companion object {
        @JvmField
        val encodedTable: ByteArray = byteArrayOf()
        /**
         * Mixed with a fixed constant for the initial decode, and passed unchanged to every
         * per-character call.
         */
        private var key = -7998819537303064368L

        // Decodes the given characters and stores the resulting string in out[0]
        private fun decodeChars(bitIndex: Int, chars: CharArray, out: Array<Any?>) {
            // Empty input returns an empty result at once, with no reflective calls.
            if (chars.isEmpty()) { out[0] = ""; return }
            val state = DecoderState()
            val decoded: CharArray = DecoderState.decode(key xor 0xb65b4f72235603ffUL.toLong(), chars, bitIndex)
            // The first four decoded characters are a prefix: they feed the mixing below and are
            // left out of the result.
            state.position = 4
            // state.position changes only inside the reflective calls, so the loop ends only if
            // the last call advances it.
            while (state.position < decoded.size) {
                val target = try {
                    val stepClass = ReflectionLookup.lookup(View.MeasureSpec.makeMeasureSpec(0, 0) + 818,
                            (36333 - Color.red(0)).toChar(), 3 - (ViewConfiguration.getLongPressTimeout() shr 16)) as Class<*>
                    stepClass.getMethod(decodeStringTable(0, 0, 0), Any::class.java, Any::class.java, Any::class.java)
                            .invoke(null, state, state, decoded)
                } catch (e: Throwable) {
                    // A reflective invoke wraps thrown errors in InvocationTargetException, and
                    // rethrowing the cause passes on the original error.
                    throw e.cause ?: e
                } as CharArray
                val index = state.position
                // For example, at position 6 the character is XORed with decoded[2], since 6 % 4
                // is 2.
                val mixed = (decoded[state.position].code xor decoded[state.position % 4].code).toLong()
                val seed = state.seed
                val currentKey = key
                val value = try {
                    (ReflectionLookup.lookup(1118 - View.resolveSize(0, 0),
                            (TextUtils.indexOf("", '0') + 42335).toChar(), KeyEvent.normalizeMetaState(0) + 34) as Class<*>)
                            .getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                    Long::class.javaPrimitiveType)
                            .invoke(null, mixed, seed, currentKey) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                target[index] = value
                try {
                    (ReflectionLookup.lookup((Process.myTid() shr 22) + 114, Drawable.resolveOpacity(0, 0).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 24) as Class<*>)
                            .getMethod(decodeStringTable(1, 0, 0), Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Builds a method name from the encoded table
        private fun decodeStringTable(startOffset: Short, length: Int, retry: Byte): String {
            // For example, length 2 gives a five-byte buffer: the loop writes four bytes and the
            // fifth is written after it. With length 0, as both calls pass, the loop never runs
            // and only the final byte is written.
            val output = ByteArray(1 + (2 * length))

            // With retry 0, reading starts at encodedTable[4], and each retry step moves the start
            // back by three.
            var index = 4 - (retry * 3)
            var curVal = startOffset * 6 + 66

            val newLength = output.size - 1

            for (i in 0 until newLength) {
                output[i] = curVal.toByte()

                // Each next byte is the previous one minus the table entry, so the bytes form a
                // running difference from the starting value.
                curVal -= encodedTable[index]

                index += 1
            }
            output[newLength] = curVal.toByte()

            // ISO-8859-1 maps each byte to one character, so the string is as long as the buffer.
            return String(output, Charsets.ISO_8859_1)
        }
    }
}
