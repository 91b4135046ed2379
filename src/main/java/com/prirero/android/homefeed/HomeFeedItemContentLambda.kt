/*
 * Renders one home-feed entry in a lazy list by taking the item at the given index and passing it,
 * with a value read from the animation state, to the fragment's toComposable.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import kotlin.jvm.internal.Intrinsics
import o.runComposable
import shared.HomeFeedItem

internal class HomeFeedItemContentLambda(
	private val items: List<HomeFeedItem>,
	private val fragment: HomeFeedComposeFragment,
	private val animationHost: State<String?>
) :
	(LazyItemScope, Int, Composer, Int) -> Unit {
	override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
		// Collect which inputs changed so an unchanged item can skip recomposition
		var dirty = changed
		// The composer is asked only when the caller left these bits unset; 4 marks the scope as
		// changed and 2 as unchanged.
		if ((changed and 0xe) == 0) {
			dirty = dirty or (if (composer.changed(scope)) 4 else 2)
		}
		// The same holds for the index: 32 marks it changed and 16 unchanged.
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.changed(index)) 32 else 16)
		}
		// If the masked flags equal 146 and the composer allows skipping, the whole group is
		// skipped without rendering.
		if ((dirty and 0x2db) == 146 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			if (isTraceInProgress()) {
				// Remainder of the composition trace hook; has no effect
				Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
			}
			composer.runComposable(520) {
				fragment.toComposable(
					items[index],
					HomeFeedComposeFragment.`HomeFeedContent$lambda_7$lambda_6`(animationHost)
				)
			}
		}
	}
}
