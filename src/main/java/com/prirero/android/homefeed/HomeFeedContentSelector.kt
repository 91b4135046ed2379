/*
 * Maps each feed block to whatever its get() returns, using one shared instance.
 */
package com.prirero.android.homefeed

import o.FeedBlock

internal class HomeFeedContentSelector : (FeedBlock) -> Any? {
    override fun invoke(entry: FeedBlock) = entry.get()

    companion object {
        @JvmField
        val instance = HomeFeedContentSelector()
    }
}
