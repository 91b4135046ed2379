/*
 * Handles both kinds of scan result from ActivateScanFragment. A scanned activation code is
 * reduced with extractShortCode and used, with the brand code, to load legal requirements. If
 * requirements exist, a policy dialog is shown and activation waits for its callback. If none
 * exist, activation starts at once; if loading fails, an error dialog is shown. A scanned
 * invitation saves an email account and then opens the event list.
 */
package com.prirero.android.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.sisii16.R
import common.AppLogger
import o.DatadogUserInfoProvider as ServiceLocator
import o.PasswordEncoder.encode as extractShortCode
import o.showErrorDialog
import kotlinx.coroutines.launch

class ActivationWithScanFragment : ActivateScanFragment() {

    override fun onActivationCodeScanned(activationCode: String) {
        activateByCodeOrShowLegalRequirements(
            legalRequirementsCode = activationCode,
            childFragmentManager = childFragmentManager,
        )
    }

    private fun activateByCodeOrShowLegalRequirements(
        legalRequirementsCode: String,
        childFragmentManager: FragmentManager,
    ) {
        // An empty code skips extractShortCode and queries with an empty short code; only the
        // lookup uses the short form, while activation always receives the full scanned string.
        val codeToCheck =
            if (legalRequirementsCode.isNotEmpty()) extractShortCode(legalRequirementsCode) else ""
        val brandCode = ServiceLocator.activationUseCase().brandCode()
        ServiceLocator.legalRequirementsManager()
            .getLegalRequirementsForBrandAndShortCode(
                brandCode,
                codeToCheck,
                object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    // Requirements were found, so activation is deferred to the dialog's callback
                    // rather than started here.
                    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                        showPolicyDialog(
                            activationCode = legalRequirementsCode,
                            legalRequirements = legalRequirements,
                            childFragmentManager = childFragmentManager,
                        )
                    }

                    // The error is logged and a generic error dialog is shown; activation is not
                    // started on this path.
                    override fun onDownloadFailed(legalRequirementsApiError: Throwable) {
                        AppLogger.log(legalRequirementsApiError.toString())
                        showErrorDialog(
                            this@ActivationWithScanFragment.childFragmentManager,
                            1721,
                            "general.operation_failed",
                            null,
                            null,
                        )
                    }

                    override fun onDownloadMissing() {
                        // Both activation paths call write(null) on the child manager before
                        // activateByCode, so a change to one path should keep the other matching.
                        childFragmentManager.write(null)
                        activateByCode(legalRequirementsCode)
                    }
                },
                "ActivationWithScanFragment",
            )
    }

    private fun showPolicyDialog(
        activationCode: String,
        legalRequirements: ArrayList<LegalRequirement>,
        childFragmentManager: FragmentManager,
    ) {
        // The lambda passed to newInstance repeats the no-requirements path, so activation happens
        // only when the dialog invokes it.
        val dialog = EventPolicyDialog.newInstance {
            childFragmentManager.write(null)
            activateByCode(activationCode)
        }
        val args = Bundle()
        args.putSerializable("legal_requirements", legalRequirements)
        dialog.arguments = args
        // The dialog is shown on parentFragmentManager, while the callback's write(null) targets
        // this fragment's child manager.
        dialog.show(parentFragmentManager, "event_policy_dialog")
    }

    private fun activateByCode(activationCode: String) {
        // The activation destination is built with the full code and
        // SyncParams.openedFromEventList(true).
        SyncFragment.openActivation(
            activationCode,
            SyncParams.openedFromEventList(true),
            null,
        ).let { action ->
            findNavController().navigate(action)
        }
    }

    override fun onInvitationEmailScanned(token: String, email: String) {
        // The coroutine is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // before the save completes.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Login
            DBAccount(
                id = email,
                type = DBAccount.Type.Email,
                branding = ServiceLocator.activationUseCase().brandCode(),
                token = token,
            ).let {
                // A failed save is logged and ends the coroutine, so the user stays on this screen
                // with no dialog shown.
                try {
                    ServiceLocator.eventRepository().saveAccount(it)
                } catch (e: Exception) {
                    // Navigation runs only after saveAccount returns without throwing.
                    AppLogger.log(e.toString())
                    return@launch
                }
            }

            // Open Event List on success
            findNavController().navigate(
                directions = EventListFragment.createDirections(false, 3),
                navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.nav_graph, true)
                    .build()
            )
        }
    }
}
