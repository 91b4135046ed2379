package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.sisii16.R

import common.AlertDialogBuilder
import o.TranslationProvider as TranslationHelperProvider

/**
 * Dialog that appears when user decides to remove an installed event
 * @param viewModel EventListViewModel which is used to interact with logic
 * @param event PrireRoEvent to remove
 */
class RemoveInstalledEventDialog(private val viewModel: EventListViewModel?, private val event: PrireRoEvent?) : DialogFragment() {
    // Made anew by the fragment manager (a device turn, a restored process), the dialog has neither the
    // view model nor the event, and the accounts dialog it was opened from is gone: it closes.
    constructor() : this(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (event == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val trHelper = TranslationHelperProvider.getInstance()
        return AlertDialogBuilder(requireActivity())
                .setCancelable(true)
                .setPositiveButton(trHelper.translate("general.ok")) { _, _ -> viewModel!!.removeEventClicked(event!!) }
                .setNegativeButton(trHelper.translate("general.cancel"), null)
                .setTitle(trHelper.translate("eventslist.alertdeletion.title"))
                .setMessage(trHelper.translate("eventslist.alertdeletion.message"))
                .setIcon(R.drawable.alert)
                .create()
    }
}
