package com.prirero.android.homefeed

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics
import o.AnimationHost
import shared.ComposeTracing
import shared.Composer
import shared.HomeFeedItem

class HomeFeedItemContentLambda(
	private val items: List<HomeFeedItem>,
	private val fragment: HomeFeedComposeFragment,
	private val animationHost: AnimationHost
) :
	(FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int) -> Unit {
	override fun invoke(scope: FragmentStrictMode.IconCompatParcelizer, index: Int, composer: Composer, changed: Int) {
		// Collect which inputs changed so an unchanged item can skip recomposition
		var dirty = changed
		// When the caller left scope's bits empty, ask the composer: 4 marks changed, 2 unchanged.
		if ((changed and 0xe) == 0) {
			dirty = dirty or (if (composer.changedObject(scope)) 4 else 2)
		}
		// Same for index in the next bits: 32 changed, 16 unchanged.
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
		}
		// Skip only if the masked bits equal 146, i.e. scope 2 and index 16 plus 128.
		if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
			composer.skipToGroupEnd()
		} else {
			val tracer = ComposeTracing.tracer
			if (tracer != null && tracer.isTraceInProgress()) {
				// Remainder of the composition trace hook; has no effect
				Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
			}
			fragment.toComposable(
				items[index],
				HomeFeedComposeFragment.homeFeedContentLambda7Lambda6(animationHost),
				composer,
				520
			)
		}
	}
}
