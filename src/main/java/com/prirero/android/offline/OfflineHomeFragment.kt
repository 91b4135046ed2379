/*
 * Shows the offline home screen as a Compose view, and moves to a document-driven navigation once
 * the app's navigation state reports a protected flow. onCreateView starts collecting navigation
 * states on the view lifecycle scope and renders OfflineHomeScreen with theme colours, contrast
 * mode and the view model's current state. decodeNavigation takes a cached document under a key
 * built by decodeString, converts it to a NavDoc and navigates to it. decodeString builds a string
 * one character at a time through reflectively loaded methods, then may rotate and reverse it,
 * using methodName for the name of one reflective method.
 */
package com.prirero.android.offline

import android.graphics.Color as GraphicsColor
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.sisii16.R
import shared.EventTracker as AnalyticsTracker
import common.AppStateProvider
import common.DecodeState
import common.DocumentCache
import o.ClassResolver as DynamicClasses
import common.LocalTranslations as LocalAppConfig
import common.LocalAppLifecycle
import common.LocalColorPalette
import common.LocalContrastModeHelper
import common.LocalThemeHelper
import common.NavigationState
import common.OfflineHomeDirections
import common.OfflineHomeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OfflineHomeFragment : CoreFragment() {
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen reports a view event, but only when
        // shouldTrack lets that event through.
        val analytics = AnalyticsTracker.getInstance()
        val event: Event = PrireRoAnalyticsEvent("view", "offline_home", "nav")
        if (AnalyticsTracker.shouldTrack(event)) {
            analytics.track(event)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())

        // Collection is bound to the view lifecycle, so it stops when the view is destroyed and
        // restarts with each new view; every emitted state goes through decodeNavigation.
        AppStateProvider.navigation().states()
            .onEach { decodeNavigation(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Drops the composition with the same view lifecycle that ends the collection above.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            val background = LocalColorPalette.current.background
            val foreground = LocalColorPalette.current.foreground
            val themeHelper = LocalThemeHelper.current
            // The theme text at navigation_bar.background_color is parsed with -1 as the second
            // argument, and the result becomes an ARGB Compose colour; as ARGB, -1 is opaque
            // white.
            val navigationBarBackground = Color(
                themeHelper.parseColor(
                    themeHelper.themeConfig().default.path("navigation_bar").path("background_color").asText(),
                    -1
                )
            )
            val navigationBarForeground = Color(LocalThemeHelper.current.foregroundColor())
            val isDark = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
            val state = viewModel.state.value
            val appConfig = LocalAppConfig.current
            // Hands the shared app lifecycle to everything inside OfflineHomeScreen through
            // LocalAppLifecycle.
            CompositionLocalProvider(LocalAppLifecycle provides AppStateProvider.lifecycle) {
                OfflineHomeScreen(
                    this@OfflineHomeFragment,
                    isDark,
                    appConfig,
                    background,
                    foreground,
                    state,
                    navigationBarBackground,
                    navigationBarForeground,
                    composeView
                )
            }
        }
        return composeView
    }

    /**
     * Only InProtectedFlow is acted on; any other state passes through without navigating.
     */
    private suspend fun decodeNavigation(navigationState: NavigationState) {
        when (navigationState) {
            is NavigationState.InProtectedFlow -> {
                NavHostFragment.findNavController(this@OfflineHomeFragment).run {
                    val mapper: ObjectMapper = ObjectMapperFactory.mapper()
                    val map: Map<String, Map<String, Any>> = DocumentCache.current().documents()
                    // The lookup key is produced at runtime by decodeString and interned before
                    // indexing the document map.
                    val key = decodeString(
                        254 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                        charArrayOf(),
                        true,
                        GraphicsColor.argb(0, 0, 0, 0) + 3,
                        ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 9
                    ).intern()
                    // Jackson maps the cached map for that key onto NavDoc's fields.
                    val navDoc: NavDoc = mapper.convertValue(map[key], NavDoc::class.java)
                    // Replaces the whole offline graph with the online navigation
                    navigate(
                        OfflineHomeDirections.ToNavDoc(navDoc),
                        NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build()
                    )
                }
            }
        }
    }

    // What viewModels {} inlines: the store comes through the two lambda classes of this fragment.
    internal val viewModel: OfflineHomeViewModel by ViewModelLazy(
        OfflineHomeViewModel::class,
        `OfflineHomeFragment$special$$inlined$viewModels$default$2`(`OfflineHomeFragment$special$$inlined$viewModels$default$1`(this)),
        { OfflineHomeViewModel.Factory(this, arguments) }
    )
}

/**
 * Passed as the second int argument to the per-character reflective transform in decodeString.
 */
private const val DECODE_KEY = 219161834

/**
 * With the (0, 0, 0) arguments used in this file, methodName never reads this table.
 */
private val METHOD_NAME_TABLE = byteArrayOf()

// Rethrows the cause of a failed reflective call, or the failure itself when it has none.
private inline fun <T> unwrapInvocation(block: () -> T): T =
    try {
        block()
    } catch (e: Throwable) {
        throw e.cause ?: e
    }

// Decodes an encoded string; the per-character transform and the index advance are resolved at runtime.
private fun decodeString(offset: Int, chars: CharArray, reverse: Boolean, rotation: Int, length: Int): String {
    // Holds index, current and shift, shared between this loop and the reflective methods that
    // receive it.
    val state = DecodeState()
    var decoded = CharArray(length)
    state.index = 0
    // Nothing in the loop body itself changes state.index, so the loop depends on the reflective
    // call at the end to move it forward.
    while (state.index < length) {
        state.current = chars[state.index]
        // Adds offset to the character code and narrows the sum to a 16-bit Char.
        decoded[state.index] = (offset + state.current.code).toChar()
        val position = state.index
        val shifted = decoded[position]
        // invoke(null, ...) calls a static method taking two ints, and its result is cast to Char
        // to replace the shifted character.
        decoded[position] = unwrapInvocation {
            (DynamicClasses.load(
                1053 - MotionEvent.axisFromString(""),
                TextUtils.indexOf("", "", 0).toChar(),
                24 - GraphicsColor.green(0)
            ) as Class<*>)
                .getMethod("", Integer.TYPE, Integer.TYPE)
                .invoke(null, shifted.code, DECODE_KEY) as Char
        }
        unwrapInvocation {
            (DynamicClasses.load(
                365 - GraphicsColor.red(0),
                (SystemClock.elapsedRealtimeNanos().compareTo(0L) + 9333).toChar(),
                (ViewConfiguration.getTouchSlop() shr 8) + 14
            ) as Class<*>)
                .getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                .invoke(null, state, state)
        }
    }
    // Rotates left by shift. For example, with length 5, shift 2 and "abcde", the first copy puts
    // "ab" at positions 3 and 4 and the second puts "cde" at 0 to 2, giving "cdeab". A shift
    // larger than length makes arraycopy throw.
    if (rotation > 0) {
        state.shift = rotation
        val copy = CharArray(length)
        System.arraycopy(decoded, 0, copy, 0, length)
        System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
        System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
    }
    if (reverse) {
        val reversed = CharArray(length)
        state.index = 0
        // Fills reversed from the tail of decoded; as above, state.index only moves through the
        // reflective call.
        while (state.index < length) {
            reversed[state.index] = decoded[length - state.index - 1]
            unwrapInvocation {
                (DynamicClasses.load(
                    366 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                    (9334 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 14
                ) as Class<*>)
                    .getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                    .invoke(null, state, state)
            }
        }
        // Replaces decoded so that the returned string is the reversed one.
        decoded = reversed
    }
    return String(decoded)
}

// Builds the name of the reflective index-advance method from the byte table.
private fun methodName(first: Byte, length: Short, start: Byte): String {
    // Table reading starts at 4 - start * 2, and the result has length * 3 + 1 characters. With
    // (0, 0, 0), size is 1 and value is 102, so the loop writes one byte and returns before
    // reading the table.
    var index = 4 - start * 2
    val table = METHOD_NAME_TABLE
    val size = length * 3 + 1
    var value = first * 2 + 102
    val bytes = ByteArray(size)
    var position = -1
    while (true) {
        position++
        bytes[position] = value.toByte()
        if (position == size - 1) {
            // Masking with 0xff turns bytes above 127 into chars 128 to 255 instead of negative
            // codes.
            return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
        }
        // Each later character is the previous value plus the next table byte, so the table holds
        // differences, not characters.
        value += table[index]
        index++
    }
}
