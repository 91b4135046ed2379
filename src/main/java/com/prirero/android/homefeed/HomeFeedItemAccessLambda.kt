/*
 * Turns a per-item function into an index-based one: it looks up items[index] and applies the
 * function to that item.
 */
package com.prirero.android.homefeed

import shared.HomeFeedItem

class HomeFeedItemAccessLambda(private val function: (HomeFeedItem) -> Any, private val items: List<HomeFeedItem>) :
	(Int) -> Any {
	override fun invoke(index: Int) = function(items[index])
}
