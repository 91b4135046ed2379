/*
 * On a load failure, resets the fragment's blocks to an empty list and then reports the error.
 */
package com.prirero.android.fragments

import o.ErrorReporter

internal class BlockLoadErrorHandler(private val fragment: BlocksNavFragment) {
    suspend operator fun invoke(e: Throwable) {
        fragment.blocks = emptyList()
        ErrorReporter.report(e)
    }
}
