/*
 * Holds a set of mutable layout counters with a range check. Its companion has two composable text
 * functions that turn a plain string into tappable links. LinkifyText lets Linkify mark web,
 * e-mail and phone links in a Spannable copy of the text and adds caller TextLinks that still
 * match the text. It builds an annotated string where each link gets the link color and a string
 * annotation tagged "tag" or "backstage_link", then hands it to ClickableText together with a tap
 * lambda. ClickableText remembers the latest text layout and a tap handler so a tap becomes a
 * character offset; both functions share one scheme of per-argument change bits, a default mask, a
 * skip test and a restart lambda.
 */
package o

import android.os.Build
import android.text.Spannable
import android.text.util.Linkify
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Intrinsics

/**
 * Mutable layout bookkeeping: every int field starts at 0, and toString labels the output
 * LayoutState with m-prefixed names.
 */
class `LogEvent$Network` {

    @JvmField
    var available: Int = 0

    /**
     * Index tested by isInRange; a negative value is always out of range.
     */
    @JvmField
    var currentPosition: Int = 0

    @JvmField
    var itemDirection: Int = 0

    @JvmField
    var layoutDirection: Int = 0

    @JvmField
    var startLine: Int = 0

    @JvmField
    var endLine: Int = 0

    /**
     * Starts true while secondaryFlag and extraFlag start false; toString prints none of the three
     * flags.
     */
    @JvmField
    var flag: Boolean = true

    @JvmField
    var secondaryFlag: Boolean = false

    @JvmField
    var extraFlag: Boolean = false

    /**
     * Accepts currentPosition in [0, bound). The bound is item.AudioAttributesImplApi26Parcelizer
     * minus item.write when item.IconCompatParcelizer is true, else
     * item.AudioAttributesImplApi21Parcelizer. Example: a bound of 5 accepts positions 0 to 4 and
     * rejects 5; a bound of 0 or less rejects every position.
     */
    fun isInRange(item: RecyclerView.QueueItem): Boolean {
        return currentPosition >= 0 && currentPosition < if (item.IconCompatParcelizer) {
            item.AudioAttributesImplApi26Parcelizer - item.write
        } else {
            item.AudioAttributesImplApi21Parcelizer
        }
    }

    /**
     * Prints the six int fields in declaration order, for example LayoutState{mAvailable=0,
     * mCurrentPosition=0, ...} for a fresh instance.
     */
    override fun toString(): String {
        return "LayoutState{" +
            "mAvailable=" + available +
            ", mCurrentPosition=" + currentPosition +
            ", mItemDirection=" + itemDirection +
            ", mLayoutDirection=" + layoutDirection +
            ", mStartLine=" + startLine +
            ", mEndLine=" + endLine +
            '}'.toString()
    }

    companion object {

        /**
         * Shows [text] with its web addresses, e-mail addresses, phone numbers and the given [textLinks]
         * drawn in [linkColor] and made clickable.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun LinkifyText(
            text: String,
            modifier: `ComposableSingletons$BasicTextFieldKt$lambda_1$1`?,
            linkColor: Long,
            color: Long,
            fontSize: Long,
            fontStyle: `Recomposer$performRecompose$1$1`?,
            fontWeight: `Recomposer$join$2`?,
            fontFamily: `Recomposer$State`?,
            letterSpacing: Long,
            textDecoration: `SnapshotStateObserver$readObserver$1`?,
            textAlign: `SnapshotStateObserver$ObservedScopeMap$derivedStateExitObserver$1`?,
            lineHeight: Long,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            onTextLayout: ((`ComposerImpl$apply$operation$1`) -> Unit)?,
            style: `ComposerImpl$createNode$3`?,
            textLinks: List<TextLink>?,
            onTextLinkClick: ((String, Int) -> Unit)?,
            onUrlClick: ((String) -> Unit)?,
            parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // This child composer, obtained from the parent with a fixed int, serves every later
            // change check, the remembered lookups and the restart scope.
            val composer = parentComposer.RemoteActionCompatParcelizer(309226277)

            // Each argument gets a group of bits telling whether it changed or was left at its default
            var dirty = if ((defaults and 1) != 0) {
                // Arguments one to ten each own three bits of dirty, starting at bit 1. A
                // defaulted argument gets 6, which the skip test counts as unchanged. If the
                // caller left the group at 0, the composer's check adds 4 when it reports a change
                // and 2 when not; a nonzero group from the caller is kept. Example for text: bits
                // 1 to 3 of changed are 0 and the check reports a change, so dirty gets 4.
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.RemoteActionCompatParcelizer(text)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(modifier)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.read(linkColor)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.read(color)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.read(fontSize)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(fontStyle)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(fontWeight)) 1048576 else 524288)
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(fontFamily)) 8388608 else 4194304)
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.read(letterSpacing)) 67108864 else 33554432)
            }
            if ((defaults and 0x200) != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(textDecoration)) 536870912 else 268435456)
            }
            // dirty1 repeats the layout for the remaining arguments, again from bit 1: textAlign
            // in bits 1 to 3, lineHeight in bits 4 to 6, and so on.
            var dirty1 = if ((defaults and 0x400) != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composer.RemoteActionCompatParcelizer(textAlign)) 4 else 2)
            } else {
                changed1
            }
            if ((defaults and 0x800) != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composer.read(lineHeight)) 32 else 16)
            }
            if ((defaults and 0x1000) != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (composer.AudioAttributesCompatParcelizer(overflow)) 256 else 128)
            }
            if ((defaults and 0x2000) != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (composer.write(softWrap)) 2048 else 1024)
            }
            if ((defaults and 0x4000) != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (composer.AudioAttributesCompatParcelizer(maxLines)) 16384 else 8192)
            }
            if ((defaults and 0x8000) != 0) {
                dirty1 = dirty1 or 0x30000
            } else if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or (if (composer.RemoteActionCompatParcelizer(onTextLayout)) 131072 else 65536)
            }
            // Style is handled differently: a defaulted style is never compared and reports 524288
            // (unchanged); otherwise the composer's check decides between 1048576 and 524288.
            if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or
                    (if ((defaults and 0x10000) == 0 && composer.RemoteActionCompatParcelizer(style)) 1048576 else 524288)
            }
            // textLinks only gets a group value (0x400000, unchanged) when it was defaulted. A
            // supplied list is never compared; instead the skip test below requires the default
            // bit 0x20000, so a supplied list always rebuilds.
            if ((defaults and 0x20000) != 0) {
                dirty1 = dirty1 or 0x400000
            }
            if ((defaults and 0x40000) != 0) {
                dirty1 = dirty1 or 0x6000000
            } else if ((changed1 and 0xe000000) == 0) {
                dirty1 = dirty1 or (if (composer.RemoteActionCompatParcelizer(onTextLinkClick)) 67108864 else 33554432)
            }
            if ((defaults and 0x80000) != 0) {
                dirty1 = dirty1 or 805306368
            } else if ((changed1 and 0x70000000) == 0) {
                dirty1 = dirty1 or (if (composer.RemoteActionCompatParcelizer(onUrlClick)) 536870912 else 268435456)
            }

            // Nothing changed since the last composition: the previous output can be reused
            val skipping = (defaults and 0x20000) != 0 &&
                (0x5b6db6db and dirty) == 306783378 &&
                (0x5b6db6db and dirty1) == 306783378 &&
                composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
            // The test above masks each three-bit group with binary 101 and wants 001. A value of
            // 2 (same) or 6 (defaulted) passes, while 4 (changed) fails because it clears the
            // group's low bit. The mask 0x5b6db6db also covers bit 0, so a set bit 0 of changed
            // blocks skipping too.
            var applyDefaults = false
            // When skipping, only composer.initViewTreeOwners() runs and applyDefaults stays
            // false. Otherwise defaults are applied unless bit 0 of changed is set and
            // composer.ParcelableVolumeInfo() returns false. The restart lambda sets that bit,
            // which keeps its already resolved values as they are.
            if (skipping) {
                composer.initViewTreeOwners()
            } else {
                composer.`_access$001`()
                if ((changed and 1) != 0 && !composer.ParcelableVolumeInfo()) {
                    composer.initViewTreeOwners()
                } else {
                    applyDefaults = true
                }
                // Defaulted style and textLinks have their group bits cleared, so the bits carried
                // forward do not call a freshly built default unchanged. ClickableText then sees 0
                // for style and compares it itself.
                if ((defaults and 0x10000) != 0) {
                    dirty1 = dirty1 and 0x380000.inv()
                }
                if ((defaults and 0x20000) != 0) {
                    dirty1 = dirty1 and 0x1c00000.inv()
                }
            }

            // Each argument whose defaults bit is set is swapped for its default only when
            // applyDefaults is true. Example: defaults = 0x6 with applyDefaults replaces modifier
            // (bit 1) and linkColor (bit 2) and keeps all others as passed.
            val resolvedModifier = if (applyDefaults && (defaults and 2) != 0) {
                `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
            } else {
                modifier
            }
            val resolvedLinkColor = if (applyDefaults && (defaults and 4) != 0) {
                `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer()
            } else {
                linkColor
            }
            val resolvedColor = if (applyDefaults && (defaults and 8) != 0) {
                `TextFieldKeyInput$process$2`.write()
            } else {
                color
            }
            val resolvedFontSize = if (applyDefaults && (defaults and 0x10) != 0) {
                `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.write()
            } else {
                fontSize
            }
            val resolvedFontStyle = if (applyDefaults && (defaults and 0x20) != 0) null else fontStyle
            val resolvedFontWeight = if (applyDefaults && (defaults and 0x40) != 0) null else fontWeight
            val resolvedFontFamily = if (applyDefaults && (defaults and 0x80) != 0) null else fontFamily
            val resolvedLetterSpacing = if (applyDefaults && (defaults and 0x100) != 0) {
                `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.write()
            } else {
                letterSpacing
            }
            val resolvedTextDecoration = if (applyDefaults && (defaults and 0x200) != 0) null else textDecoration
            val resolvedTextAlign = if (applyDefaults && (defaults and 0x400) != 0) null else textAlign
            val resolvedLineHeight = if (applyDefaults && (defaults and 0x800) != 0) {
                `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.write()
            } else {
                lineHeight
            }
            val resolvedOverflow = if (applyDefaults && (defaults and 0x1000) != 0) {
                `InspectionTablesKt$LocalInspectionTables$1`.AudioAttributesCompatParcelizer()
            } else {
                overflow
            }
            val resolvedSoftWrap = if (applyDefaults && (defaults and 0x2000) != 0) true else softWrap
            // Int.MAX_VALUE as the default places no cap on the line count.
            val resolvedMaxLines = if (applyDefaults && (defaults and 0x4000) != 0) Int.MAX_VALUE else maxLines
            val resolvedOnTextLayout: ((`ComposerImpl$apply$operation$1`) -> Unit)? =
                if (applyDefaults && (defaults and 0x8000) != 0) {
                    // Default layout callback; ClickableText invokes whatever is passed here on
                    // every layout, so it must be non-null there.
                    `LogEvent$Network$5`.RemoteActionCompatParcelizer as (`ComposerImpl$apply$operation$1`) -> Unit
                } else {
                    onTextLayout
                }
            val resolvedStyle = if (applyDefaults && (defaults and 0x10000) != 0) {
                composer.AudioAttributesCompatParcelizer(
                    `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.IconCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
                ) as `ComposerImpl$createNode$3`
            } else {
                style
            }
            // An empty default list gives the validation loop below nothing to check, leaving only
            // Linkify's links.
            val resolvedTextLinks: List<TextLink>? =
                if (applyDefaults && (defaults and 0x20000) != 0) emptyList() else textLinks
            val resolvedOnUrlClick = if (applyDefaults && (defaults and 0x80000) != 0) null else onUrlClick
            val resolvedOnTextLinkClick = if (applyDefaults && (defaults and 0x40000) != 0) null else onTextLinkClick

            // Text building, link detection and drawing run only when the skip test failed; the
            // restart scope further down is registered either way.
            if (!skipping) {
                composer.read()
                val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
                if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
                    Intrinsics.checkNotNullParameter("com.example.android.homefeed.LinkifyText (LinkifyText.kt:27)", "")
                }
                // Read through the composer once per pass and captured by the click lambda, which
                // passes each tapped auto-link url to it.
                val uriHandler = composer.AudioAttributesCompatParcelizer(
                    `SwipeableState$draggableState$1`.MediaMetadataCompat() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
                ) as `TabRowKt$ScrollableTabRow$2$1$2$3`

                // The wrapper is cast to Spannable because Linkify.addLinks marks links on a
                // Spannable in place; the boolean it returns is ignored.
                val spannable = `LogEvent$SimCarrier`(text as CharSequence)
                val linkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
                // From API 29 the Linkify overload that also takes a URLSpan factory is used, with
                // a new `LogEvent$Status`; older levels use the two-argument form.
                if (Build.VERSION.SDK_INT >= 29) {
                    Linkify.addLinks(spannable as Spannable, linkMask, `LogEvent$Status`())
                } else {
                    Linkify.addLinks(spannable as Spannable, linkMask)
                }
                // Turns the marked spannable into LinkInfo entries; each entry's start, end and
                // url drive the first loop below.
                val linkInfos = `LogEvent$SimCarrier`.extractLinks(spannable) as List<LinkInfo>

                // The text is appended once at the start of the builder, so offsets measured in
                // text are used directly as builder positions.
                val builder = `RippleAnimation$animate$1`.RemoteActionCompatParcelizer(0.toByte())
                builder.write.append(text)
                // Each auto link gets a span in the link color over [start, end), plus a string
                // annotation whose value is the url. A fresh style object is built per link.
                for (link in linkInfos) {
                    val linkStyle = ComposeRuntimeError(
                        resolvedLinkColor, 0L, `Recomposer$join$2`.RemoteActionCompatParcelizer(), null, null, null,
                        null, 0L, null, null, null, 0L, null, null, 16378
                    )
                    builder.read.add(
                        `RippleAnimation$animate$1`.RemoteActionCompatParcelizer.IconCompatParcelizer(
                            linkStyle, link.start, link.end, null, 8
                        )
                    )
                    // The tag "tag" is what the click lambda checks to route a tap to uriHandler
                    // and onUrlClick.
                    builder.IconCompatParcelizer("tag", link.url, link.start, link.end)
                }

                // Only links whose text is found at their position in the text are shown
                val validLinks = ArrayList<TextLink>()
                // A text link is kept only if its text appears at its start in text; the bounds
                // test keeps substring from throwing. Example: text "see docs" with link "docs" at
                // 4 gives 4 + 4 = 8, which is at most 8, and substring(4, 8) equals "docs", so it
                // is kept. The same link at 5 needs 9 > 8 and is dropped, and a negative start is
                // dropped too.
                for (link in resolvedTextLinks!!) {
                    val matches = if (link.start >= 0 && link.start + link.text.length <= text.length) {
                        link.text == text.substring(link.start, link.start + link.text.length)
                    } else {
                        false
                    }
                    if (matches) {
                        validLinks.add(link)
                    }
                }
                // Valid text links get the same link color span; their end is start plus the
                // length of the link text.
                for (link in validLinks) {
                    val linkStyle = ComposeRuntimeError(
                        resolvedLinkColor, 0L, `Recomposer$join$2`.RemoteActionCompatParcelizer(), null, null, null,
                        null, 0L, null, null, null, 0L, null, null, 16378
                    )
                    builder.read.add(
                        `RippleAnimation$animate$1`.RemoteActionCompatParcelizer.IconCompatParcelizer(
                            linkStyle, link.start, link.start + link.text.length, null, 8
                        )
                    )
                    // The annotation value is the link's text, not a url, and the tag
                    // "backstage_link" routes taps to onTextLinkClick.
                    builder.IconCompatParcelizer(
                        "backstage_link", link.text, link.start, link.start + link.text.length
                    )
                }
                // The finished string is shared by the click lambda and ClickableText, so
                // annotation offsets match the drawn characters.
                val annotatedString = builder.IconCompatParcelizer()

                // Receives the tapped character offset from ClickableText and acts on the first
                // annotation range that covers it; a tap outside every link does nothing.
                val onClick: (Int) -> Unit = { offset ->
                    val ranges = annotatedString.read
                    val matching = ArrayList<`RippleAnimation$animate$1`.read>(ranges.size)
                    for (index in 0 until ranges.size) {
                        val range = ranges[index] as `RippleAnimation$animate$1`.read
                        // Keeps a range only when its value is a String and
                        // `TypographyKt$LocalTypography$1`.RemoteActionCompatParcelizer accepts
                        // the collapsed range (offset, offset) against the range's start and end.
                        if (range.write is String && `TypographyKt$LocalTypography$1`.RemoteActionCompatParcelizer(
                                offset, offset, range.RemoteActionCompatParcelizer, range.IconCompatParcelizer
                            )
                        ) {
                            matching.add(range)
                        }
                    }
                    val annotation = matching.firstOrNull()
                    if (annotation != null) {
                        // Tags are compared by string value, so only the two tags added above
                        // trigger anything; any other matching range is ignored.
                        val tag = annotation.AudioAttributesCompatParcelizer
                        if (tag == "tag") {
                            uriHandler.AudioAttributesCompatParcelizer(annotation.write as String)
                            // After uriHandler gets the stored url, onUrlClick, if set, receives
                            // the visible characters of the range, which can differ from that url.
                            resolvedOnUrlClick?.invoke(
                                (annotatedString as CharSequence)
                                    .subSequence(annotation.RemoteActionCompatParcelizer, annotation.IconCompatParcelizer)
                                    .toString()
                            )
                        } else if (tag == "backstage_link" && resolvedOnTextLinkClick != null) {
                            // Receives the link text and its start offset; this branch runs only
                            // when a callback was given.
                            resolvedOnTextLinkClick.invoke(annotation.write as String, annotation.RemoteActionCompatParcelizer)
                        }
                    }
                }

                // Shifting right by 3 moves every group down one slot, because ClickableText has
                // no linkColor slot. Example: color sits in bits 10 to 12 (0x1c00) here and lands
                // in bits 7 to 9 (0x380), where ClickableText reads color.
                val shifted = dirty shr 3
                val shifted1 = dirty1 shr 3
                // The text group is left 0 because annotatedString is built anew each pass, so
                // ClickableText compares it itself; onClick's group is not passed either.
                // textAlign moves from dirty1 bits 1 to 3 to bits 28 to 30 through the shift by
                // 27, and defaults is 0 because every argument is already resolved.
                ClickableText(
                    annotatedString, resolvedModifier, resolvedColor, resolvedFontSize, resolvedFontStyle,
                    resolvedFontWeight, resolvedFontFamily, resolvedLetterSpacing, resolvedTextDecoration,
                    resolvedTextAlign, resolvedLineHeight, resolvedOverflow, resolvedSoftWrap, resolvedMaxLines,
                    resolvedOnTextLayout, resolvedStyle, onClick, composer,
                    (shifted and 0xe000000) or ((dirty and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or
                        (shifted and 0xe000) or (shifted and 0x70000) or (shifted and 0x380000) or
                        (0x1c00000 and shifted)) or (0x70000000 and (dirty1 shl 27)),
                    (shifted1 and 0x70000) or ((shifted1 and 0xe) or (shifted1 and 0x70) or (shifted1 and 0x380) or
                        (shifted1 and 0x1c00) or (shifted1 and 0xe000)),
                    0
                )
            }

            // Lets the composition run this function again with the same arguments
            val scope = composer.AudioAttributesImplBaseParcelizer()
            // A null scope means no restart is registered, so nothing reruns this call on its own.
            if (scope != null) {
                // Reruns with the resolved values and the same defaults mask. The bit 0 added to
                // changed makes the skip test fail and, as traced above, normally leaves
                // applyDefaults false.
                scope.read { nextComposer: Any?, _: Any? ->
                    LinkifyText(
                        text, resolvedModifier, resolvedLinkColor, resolvedColor, resolvedFontSize, resolvedFontStyle,
                        resolvedFontWeight, resolvedFontFamily, resolvedLetterSpacing, resolvedTextDecoration,
                        resolvedTextAlign, resolvedLineHeight, resolvedOverflow, resolvedSoftWrap, resolvedMaxLines,
                        resolvedOnTextLayout, resolvedStyle, resolvedTextLinks, resolvedOnTextLinkClick,
                        resolvedOnUrlClick, nextComposer as `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
                        changed or 1, changed1, defaults
                    )
                }
            }
        }

        /**
         * Shows [text] and reports the character offset of each tap to [onClick].
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun ClickableText(
            text: `RippleAnimation$animate$1`,
            modifier: `ComposableSingletons$BasicTextFieldKt$lambda_1$1`?,
            color: Long,
            fontSize: Long,
            fontStyle: `Recomposer$performRecompose$1$1`?,
            fontWeight: `Recomposer$join$2`?,
            fontFamily: `Recomposer$State`?,
            letterSpacing: Long,
            textDecoration: `SnapshotStateObserver$readObserver$1`?,
            textAlign: `SnapshotStateObserver$ObservedScopeMap$derivedStateExitObserver$1`?,
            lineHeight: Long,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            onTextLayout: ((`ComposerImpl$apply$operation$1`) -> Unit)?,
            style: `ComposerImpl$createNode$3`?,
            onClick: (Int) -> Unit,
            parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // The composer used for all change checks, remembered slots and the restart scope of
            // this call.
            val composer = parentComposer.RemoteActionCompatParcelizer(1094759900)

            // Each argument gets a group of bits telling whether it changed or was left at its default
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.RemoteActionCompatParcelizer(text)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(modifier)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.read(color)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.read(fontSize)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(fontStyle)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(fontWeight)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(fontFamily)) 1048576 else 524288)
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.read(letterSpacing)) 8388608 else 4194304)
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(textDecoration)) 67108864 else 33554432)
            }
            if ((defaults and 0x200) != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(textAlign)) 536870912 else 268435456)
            }
            // For this function dirty1 starts with lineHeight in bits 1 to 3, followed by
            // overflow, softWrap, maxLines, onTextLayout, style and onClick.
            var dirty1 = if ((defaults and 0x400) != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composer.read(lineHeight)) 4 else 2)
            } else {
                changed1
            }
            if ((defaults and 0x800) != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composer.AudioAttributesCompatParcelizer(overflow)) 32 else 16)
            }
            if ((defaults and 0x1000) != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (composer.write(softWrap)) 256 else 128)
            }
            if ((defaults and 0x2000) != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (composer.AudioAttributesCompatParcelizer(maxLines)) 2048 else 1024)
            }
            if ((defaults and 0x4000) != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (composer.RemoteActionCompatParcelizer(onTextLayout)) 16384 else 8192)
            }
            // As in LinkifyText, a defaulted style is never compared and reports 65536
            // (unchanged).
            if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or
                    (if ((defaults and 0x8000) == 0 && composer.RemoteActionCompatParcelizer(style)) 131072 else 65536)
            }
            // A defaulted onClick gets 1572864, group value 3 in bits 19 to 21, the same pattern
            // as 6 in the first slot.
            if ((defaults and 0x10000) != 0) {
                dirty1 = dirty1 or 1572864
            } else if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or (if (composer.RemoteActionCompatParcelizer(onClick)) 1048576 else 524288)
            }

            // Nothing changed since the last composition: the previous output can be reused
            val skipping = (dirty and 0x5b6db6db) == 306783378 &&
                (0x2db6db and dirty1) == 599186 &&
                composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
            // The dirty1 mask 0x2db6db spans only seven groups (bits 0 to 21) because dirty1 holds
            // seven arguments here, and 599186 wants each group's low bit. Unlike LinkifyText,
            // there is no extra condition on the defaults mask.
            var applyDefaults = false
            if (skipping) {
                composer.initViewTreeOwners()
            } else {
                composer.`_access$001`()
                if ((changed and 1) != 0 && !composer.ParcelableVolumeInfo()) {
                    composer.initViewTreeOwners()
                } else {
                    applyDefaults = true
                }
                // Clears the style group for a defaulted style, so the draw call does not treat
                // the new default as unchanged.
                if ((defaults and 0x8000) != 0) {
                    dirty1 = dirty1 and 0x70000.inv()
                }
            }

            val resolvedModifier = if (applyDefaults && (defaults and 2) != 0) {
                `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
            } else {
                modifier
            }
            val resolvedColor = if (applyDefaults && (defaults and 4) != 0) {
                `TextFieldKeyInput$process$2`.write()
            } else {
                color
            }
            val resolvedFontSize = if (applyDefaults && (defaults and 8) != 0) {
                `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.write()
            } else {
                fontSize
            }
            val resolvedFontStyle = if (applyDefaults && (defaults and 0x10) != 0) null else fontStyle
            val resolvedFontWeight = if (applyDefaults && (defaults and 0x20) != 0) null else fontWeight
            val resolvedFontFamily = if (applyDefaults && (defaults and 0x40) != 0) null else fontFamily
            val resolvedLetterSpacing = if (applyDefaults && (defaults and 0x80) != 0) {
                `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.write()
            } else {
                letterSpacing
            }
            val resolvedTextDecoration = if (applyDefaults && (defaults and 0x100) != 0) null else textDecoration
            val resolvedTextAlign = if (applyDefaults && (defaults and 0x200) != 0) null else textAlign
            val resolvedLineHeight = if (applyDefaults && (defaults and 0x400) != 0) {
                `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.write()
            } else {
                lineHeight
            }
            val resolvedOverflow = if (applyDefaults && (defaults and 0x800) != 0) {
                `InspectionTablesKt$LocalInspectionTables$1`.AudioAttributesCompatParcelizer()
            } else {
                overflow
            }
            val resolvedSoftWrap = if (applyDefaults && (defaults and 0x1000) != 0) true else softWrap
            // Int.MAX_VALUE as the default places no cap on the line count.
            val resolvedMaxLines = if (applyDefaults && (defaults and 0x2000) != 0) Int.MAX_VALUE else maxLines
            val resolvedOnTextLayout: ((`ComposerImpl$apply$operation$1`) -> Unit)? =
                if (applyDefaults && (defaults and 0x4000) != 0) {
                    // Default layout callback, so storeLayout below always has something to
                    // forward to when onTextLayout was defaulted.
                    `LogEvent$Network$1`.read as (`ComposerImpl$apply$operation$1`) -> Unit
                } else {
                    onTextLayout
                }
            val resolvedStyle = if (applyDefaults && (defaults and 0x8000) != 0) {
                composer.AudioAttributesCompatParcelizer(
                    `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.IconCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMaxWidth$1$1`
                ) as `ComposerImpl$createNode$3`
            } else {
                style
            }

            // Remembered state, gesture setup and drawing run only when the skip test failed.
            if (!skipping) {
                composer.read()
                val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
                if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
                    Intrinsics.checkNotNullParameter("com.example.android.homefeed.ClickableText (LinkifyText.kt:129)", "")
                }

                // Keeps the latest text layout so that a tap position can be turned into a character offset
                composer.write(-492369756)
                // Reading the slot returns either the holder stored on an earlier pass or the
                // empty marker compared below.
                var rememberedLayoutResult: Any? = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                // On the first pass the slot holds the marker, so a holder starting with null
                // content is made and stored; later passes reuse the same holder.
                if (rememberedLayoutResult === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                    rememberedLayoutResult = `MediaBrowserCompat$ItemReceiver`.read(
                        null as Any?, null as `SizeKt$sizeIn_qDBjuR0$$inlined$debugInspectorInfo$1`?
                    )
                    composer.write(rememberedLayoutResult)
                }
                composer.`MediaBrowserCompat$ItemReceiver`()
                // This holder is the state shared by the tap handler, which reads the layout, and
                // storeLayout, which writes it.
                val layoutResult = rememberedLayoutResult as `PaddingModifier$measure$1`<`ComposerImpl$apply$operation$1`>

                // The same base object that a defaulted modifier resolves to; the gesture modifier
                // is built on it and then chained onto resolvedModifier.
                val modifierCompanion =
                    `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer as `ComposableSingletons$BasicTextFieldKt$lambda_1$1`
                // The tap handler is rebuilt only when the holder or onClick changed or the slot
                // is empty. Otherwise the stored block is reused, so the gesture modifier receives
                // the same handler object across passes.
                composer.write(511388516)
                val layoutStateChanged = composer.RemoteActionCompatParcelizer(layoutResult)
                val onClickChanged = composer.RemoteActionCompatParcelizer(onClick)
                var tapHandler: Any? = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                if ((layoutStateChanged or onClickChanged) ||
                    tapHandler === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()
                ) {
                    // The suspend block hands a `LogEvent$Network$4$1` built from the holder and
                    // onClick to `SizeAnimationModifier$animateTo$data$1$1`.write with this
                    // receiver.
                    val detectTaps: suspend `DefaultButtonElevation$elevation$2`.() -> Unit = {
                        `SizeAnimationModifier$animateTo$data$1$1`.write(
                            this,
                            `LogEvent$Network$4$1`(layoutResult, onClick) as (`LongPressTextDragObserverKt$detectPreDragGesturesWithObserver$2`) -> Unit
                        )
                    }
                    tapHandler = detectTaps
                    composer.write(tapHandler)
                }
                composer.`MediaBrowserCompat$ItemReceiver`()
                // resolvedModifier must be non-null here; the press handling is chained after it,
                // so the caller's modifier comes first.
                val pressModifier = resolvedModifier!!.read(
                    `DrawerKt$ModalDrawer$1$2$6$1$1`.write(
                        modifierCompanion, onClick, tapHandler as suspend `DefaultButtonElevation$elevation$2`.() -> Unit
                    )
                )

                // The layout callback is cached the same way, keyed on the holder and
                // resolvedOnTextLayout.
                composer.write(511388516)
                val resultStateChanged = composer.RemoteActionCompatParcelizer(layoutResult)
                val onTextLayoutChanged = composer.RemoteActionCompatParcelizer(resolvedOnTextLayout)
                var layoutCallback: Any? = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                if ((resultStateChanged or onTextLayoutChanged) ||
                    layoutCallback === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()
                ) {
                    // Stores the new layout in the holder first, so taps map against it, then
                    // forwards it to resolvedOnTextLayout, which must be non-null.
                    val storeLayout: (`ComposerImpl$apply$operation$1`) -> Unit = { result ->
                        layoutResult.write(result)
                        resolvedOnTextLayout!!.invoke(result)
                    }
                    layoutCallback = storeLayout
                    composer.write(layoutCallback)
                }
                composer.`MediaBrowserCompat$ItemReceiver`()

                // Change bits for text, color through textAlign, and lineHeight through maxLines
                // pass straight through. The modifier and onTextLayout groups are dropped because
                // pressModifier and layoutCallback replace those arguments. Style's group moves
                // from 0x70000 up to 0x380000 through the shift by 3.
                `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.write(
                    text, pressModifier, resolvedColor, resolvedFontSize, resolvedFontStyle, resolvedFontWeight,
                    resolvedFontFamily, resolvedLetterSpacing, resolvedTextDecoration, resolvedTextAlign,
                    resolvedLineHeight, resolvedOverflow, resolvedSoftWrap, resolvedMaxLines, null,
                    layoutCallback as (`ComposerImpl$apply$operation$1`) -> Unit, resolvedStyle, composer,
                    (dirty and 0xe) or (dirty and 0x380) or (dirty and 0x1c00) or (dirty and 0xe000) or
                        (dirty and 0x70000) or (dirty and 0x380000) or (0x1c00000 and dirty) or
                        (0xe000000 and dirty) or (dirty and 0x70000000),
                    (dirty1 and 0xe) or (dirty1 and 0x70) or (dirty1 and 0x380) or (dirty1 and 0x1c00) or
                        ((dirty1 shl 3) and 0x380000),
                    16384
                )
            }

            // Lets the composition run this function again with the same arguments
            val scope = composer.AudioAttributesImplBaseParcelizer()
            // A null scope means no restart is registered, so nothing reruns this call on its own.
            if (scope != null) {
                // Reruns with the resolved values; the bit 0 added to changed makes the skip test
                // fail and normally keeps applyDefaults false.
                scope.read { nextComposer: Any?, _: Any? ->
                    ClickableText(
                        text, resolvedModifier, resolvedColor, resolvedFontSize, resolvedFontStyle, resolvedFontWeight,
                        resolvedFontFamily, resolvedLetterSpacing, resolvedTextDecoration, resolvedTextAlign,
                        resolvedLineHeight, resolvedOverflow, resolvedSoftWrap, resolvedMaxLines, resolvedOnTextLayout,
                        resolvedStyle, onClick, nextComposer as `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
                        changed or 1, changed1, defaults
                    )
                }
            }
        }
    }
}
