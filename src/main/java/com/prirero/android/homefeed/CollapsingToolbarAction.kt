/*
 * Expands the given collapsing state each time this no-argument callback runs.
 */
package com.prirero.android.homefeed

import lib.CollapsingState

internal class CollapsingToolbarAction(private val collapsingState: CollapsingState) : () -> Unit {
    override fun invoke() {
        collapsingState.setExpanded(true)
    }
}
