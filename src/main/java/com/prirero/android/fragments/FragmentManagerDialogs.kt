package com.prirero.android.fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Closes the dialogs a screen has shown on this (child) manager, such as its error dialog, before the screen hands
 * over to the next one: the dialog under [tag], every one when [tag] is null. In no file of the first commit; written
 * from its callers (ActivationWithScanFragment, before it activates a scanned code).
 */
fun FragmentManager.write(tag: String?) {
    fragments.filterIsInstance<DialogFragment>()
        .filter { tag == null || it.tag == tag }
        .forEach { it.dismissAllowingStateLoss() }
}
