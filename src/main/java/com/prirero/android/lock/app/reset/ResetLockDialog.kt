/*
 * Builds a plain alert dialog with localized title and message. OK hands the work to the parent
 * lock screen, and Cancel only closes it.
 */
package com.prirero.android.lock.app.reset

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * The app lock's forgotten-password dialog: on confirmation the lock screen that shows it sends the reset
 * e-mail (ShowLockFragment.sendResetEmailTap).
 */
class ResetLockDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Strings are looked up each time the dialog is built, including after recreation.
        val strings = ServiceLocator.localization()
        // The as? cast means that, shown anywhere but as a child of ShowLockFragment, OK just
        // closes the dialog and no e-mail is sent.
        return AlertDialog.Builder(requireContext())
            .setTitle(strings.translate("app_lock.label.forgotten_password"))
            .setMessage(strings.translate("app_lock.error.hint_recover"))
            .setPositiveButton(android.R.string.ok) { _, _ -> (parentFragment as? ShowLockFragment)?.sendResetEmailTap() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ResetLockDialog = ResetLockDialog()
    }
}
