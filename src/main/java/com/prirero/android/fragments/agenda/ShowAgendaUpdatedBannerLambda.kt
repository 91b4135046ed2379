/*
 * Builds a banner whose visibility is a Boolean state, created as true for each id, that a suspend
 * block sets to false after five seconds. Each invoke either takes the skip path or follows one
 * fixed order: restore or create the state, restore or create the hide block, pass the block with
 * id to a call, then pass the current visibility and agendaNavLambda1 to onFailure.write.
 */
package com.prirero.android.fragments.agenda

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import o.`ExtensionsManager$ExtensionsAvailability`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`
import o.`IntrinsicSizeModifier$measure$1`
import o.`MediaBrowserCompat$ItemReceiver`
import o.`PaddingModifier$measure$1`
import o.onFailure
import o.AudioAttributesCompatParcelizer
import o.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`
import o.`MediaSessionCompat$ResultReceiverWrapper`
import o.RemoteActionCompatParcelizer
import o.IconCompatParcelizer
import o.initViewTreeOwners
import o.write

/**
 * Holds only id, which keys both the stored state and the call that receives the hide block; the 2
 * given to Lambda matches the two parameters of invoke.
 */
internal class ShowAgendaUpdatedBannerLambda(
    private val id: String
) : Lambda<Unit>(2), Function2<`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int, Unit> {

    override fun invoke(composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, changed: Int) {
        // Nothing to recompose
        if ((changed and 0xb) == 2 && composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
            composer.initViewTreeOwners()
            return
        }
        val trace = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
        if (trace != null && trace.RemoteActionCompatParcelizer()) {
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.fragments.agenda.AgendaNavFragment.showAgendaUpdatedBanner.<anonymous>.<anonymous> (AgendaNavFragment.kt:128)",
                ""
            )
        }

        // Visibility state, remembered per banner id and initially shown
        val stateKey = id
        composer.write(1157296644)
        // The state is replaced only when id differs from the previous call or the slot still
        // holds the sentinel, so with an unchanged id a banner that is already hidden stays
        // hidden.
        val idChanged = composer.RemoteActionCompatParcelizer(stateKey)
        var showState = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        if (idChanged || showState === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
            showState = `MediaBrowserCompat$ItemReceiver`.read(true, null)
            composer.write(showState)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        val show = showState as `PaddingModifier$measure$1`<Boolean>

        // Hides the banner five seconds after it was shown
        val effectKey = id
        composer.write(1157296644)
        // The hide block is rebuilt when the show object changes, but the call below is keyed by
        // id rather than by show.
        val showChanged = composer.RemoteActionCompatParcelizer(show)
        var hideEffect = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        if (showChanged || hideEffect === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
            val hideBanner: suspend CoroutineScope.() -> Unit = {
                delay(5.seconds)
                show.write(false)
            }
            hideEffect = hideBanner
            composer.write(hideEffect)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        `IntrinsicSizeModifier$measure$1`.AudioAttributesCompatParcelizer(
            effectKey,
            hideEffect as suspend CoroutineScope.() -> Unit,
            composer,
            64
        )

        // Receives the value currently held by show, so it sees true until the hide block writes
        // false.
        onFailure.write(
            show.RemoteActionCompatParcelizer(),
            null,
            null,
            `ExtensionsManager$ExtensionsAvailability`.IconCompatParcelizer(null, null, 3)
                .AudioAttributesCompatParcelizer(`ExtensionsManager$ExtensionsAvailability`.`MediaBrowserCompat$ItemReceiver`())
                .AudioAttributesCompatParcelizer(`ExtensionsManager$ExtensionsAvailability`.read(null, 3)),
            null,
            agendaNavLambda1,
            composer,
            199680,
            22
        )
    }
}
