/*
 * Wraps caller-supplied content in a theme and recomposes only when its arguments change. It
 * builds a "dirty" bitmask from `changed`, `defaults` and the composer's comparisons, and skips
 * all work when nothing changed and the composer allows it. Otherwise it chooses one or two
 * providers by `wrapContent`, then passes them with a wrapped inner lambda to a provider call. The
 * inner lambda forwards `content` together with the content's change bits. Finally it registers a
 * callback on the composer's scope that re-runs `AppTheme` with the same arguments.
 */
package app

import java.util.Arrays
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics
import o.DatadogUserInfoProvider
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`
import o.`IntrinsicMeasureBlocks$VerticalMinHeight$1`
import o.`MediaBrowserCompat$ItemReceiver`
import o.`ScrollExtensionsKt$animateScrollBy$2`
import o.`ScrollExtensionsKt$animateScrollBy$2$1`
import o.`SizeKt$createFillWidthModifier$1`
import o.getServerOffsetMillis
import o.getViewVerticalDragRange
import o.isIdle
import o.onStopAction
import o.sleepSafe
import o.startActivityFromFragment

class AppThemes {

    init {
        HashMap<Any?, Any?>()
    }

    companion object {
        /**
         * Provides the theme's composition locals and shows [content] inside the theme.
         *
         * @param wrapContent Selects which set of composition locals is provided.
         * @param content The content shown inside the theme.
         */
        @JvmStatic
        fun AppTheme(
            wrapContent: Boolean,
            content: (`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit,
            composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
            changed: Int,
            defaults: Int
        ) {
            var wrapContent = wrapContent
            val group = composer.RemoteActionCompatParcelizer(399753958)
            val defaultWrap = defaults and 1
            var dirty: Int
            if (defaultWrap != 0) {
                // An omitted argument is marked as handled with bits 0b110 in the wrapContent slot
                // (mask 0xe), so the composer is not asked to compare it.
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                // Only when the caller left the slot unknown (bits 1-3 clear) does the composer
                // compare the value: 4 means changed, 2 means same.
                dirty = (if (group.write(wrapContent)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                // Bit 1 of `defaults` marks `content` as defaulted, filling its slot (mask 0x70)
                // with 0x30.
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                // Same pattern for the content slot: 32 if changed, 16 if unchanged.
                dirty = dirty or if (group.RemoteActionCompatParcelizer(content)) 32 else 16
            }
            // Skip when no argument changed and the composer allows skipping.
            if ((dirty and 0x5b) == 18 && group.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
                group.initViewTreeOwners()
            } else {
                if (defaultWrap != 0) {
                    wrapContent = false
                }
                val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
                // The tracer hook is optional: it runs only when that static is set and reports
                // true.
                if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
                    Intrinsics.checkNotNullParameter("com.example.android.compose.AppTheme (AppTheme.kt:15)", "")
                }
                // A true `wrapContent` provides two values. A false one provides a single
                // different value. Each is built with the flag true.
                val providers = if (wrapContent) {
                    arrayOf<`SizeKt$createFillWidthModifier$1`<*>>(
                        `SizeKt$createFillWidthModifier$1`(isIdle.write(), getServerOffsetMillis(), true),
                        `SizeKt$createFillWidthModifier$1`(isIdle.read(), sleepSafe(0.toByte()), true)
                    )
                } else {
                    arrayOf<`SizeKt$createFillWidthModifier$1`<*>>(
                        `SizeKt$createFillWidthModifier$1`(
                            startActivityFromFragment.RemoteActionCompatParcelizer(),
                            DatadogUserInfoProvider.getLifecycle(),
                            true
                        )
                    )
                }
                // The inner lambda uses its own two-bit skip test: (innerChanged and 0xb) == 2
                // means unchanged.
                val themedContent: (`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit = { innerComposer, innerChanged ->
                    if ((innerChanged and 0xb) == 2 && innerComposer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
                        innerComposer.initViewTreeOwners()
                    } else {
                        val innerTracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
                        if (innerTracer != null && innerTracer.RemoteActionCompatParcelizer()) {
                            Intrinsics.checkNotNullParameter(
                                "com.example.android.compose.AppTheme.<anonymous> (AppTheme.kt:27)",
                                ""
                            )
                        }
                        // The value built from the inner composer and a value read from it goes in
                        // first. `content` is passed on as the content to show.
                        `ScrollExtensionsKt$animateScrollBy$2$1`.IconCompatParcelizer(
                            getViewVerticalDragRange.AudioAttributesCompatParcelizer.IconCompatParcelizer(
                                `ScrollExtensionsKt$animateScrollBy$2`.AudioAttributesCompatParcelizer(innerComposer, 8),
                                (innerComposer.AudioAttributesCompatParcelizer(isIdle.read()) as onStopAction).read(),
                                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, 8190
                            ),
                            null,
                            null,
                            content,
                            innerComposer,
                            (dirty shl 6) and 0x1c00,
                            6
                        )
                    }
                }
                // The providers array is copied before it is passed along. The lambda is first
                // wrapped with the group and a fixed key.
                `IntrinsicMeasureBlocks$VerticalMinHeight$1`.write(
                    Arrays.copyOf(providers, providers.size),
                    `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(group, -1073236058, themedContent)
                            as (`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit,
                    group,
                    56
                )
                // The tracer is called a second time after the body has run, whenever the static
                // is non-null.
                `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer?.RemoteActionCompatParcelizer()
            }
            // The scope is null when the composer returns none, and then no re-run callback is
            // registered.
            val scope = group.AudioAttributesImplBaseParcelizer()
            if (scope != null) {
                // The callback re-runs with the possibly defaulted `wrapContent`, the same
                // `content` and `defaults`, and `changed` with bit 0 set.
                scope.read { scopeComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, _: Int ->
                    AppTheme(wrapContent, content, scopeComposer, changed or 1, defaults)
                }
            }
        }
    }
}
