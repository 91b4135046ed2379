/*
 * Asks the user to confirm, then blocks the user named by the "pid" parameter and opens the
 * blocked-user screen. execute returns silently if that id is missing or empty or the fragment has
 * no activity. Dialog texts come from the localization lookup. On confirm, the handler checks that
 * blocking is enabled and that both ids are non-blank. It then starts blockUser on the repository
 * scope and replaces the current destination with the blocked-user screen. Cancel only closes the
 * dialog.
 */
package com.prirero.android.functions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.sisii16.R
import o.DatadogUserInfoProvider
import androidx.appcompat.app.AlertDialog.Builder
import o.UserInfoDeserializer
import kotlinx.coroutines.launch

/**
 * The repository defaults to the provider's shared userRepository, and a different instance can be
 * passed in.
 */
class BlockUserFunction(
    private val repository: UserInfoDeserializer = DatadogUserInfoProvider.userRepository
) : PrireRoFunction() {

    override fun execute(root: Fragment) {
        val userPID = (parameters["pid"] as? String).takeIf { !it.isNullOrEmpty() } ?: return
        val activity = root.activity ?: return
        Builder(activity).apply {
            val str = DatadogUserInfoProvider.localization()
            setTitle(str.translate("block_user.block_modal.title"))
            setTitle(str.translate("block_user.block_modal.title"))
            setMessage(str.translate("block_user.block_modal.message"))
            setPositiveButton(str.translate("block_user.block_modal.button_confirm"))
            { _, _ ->
                val appEIDPID = repository.event.appEIDPID
                // If blocking is disabled or either id is blank, the dialog closes with no block
                // and no navigation.
                if (!repository.blockSettings.isEnabled() ||
                    appEIDPID.isBlank() || userPID.isBlank()
                ) {
                    return@setPositiveButton
                }
                // The launch is not awaited, so navigation below runs before blockUser finishes,
                // whatever its result.
                repository.scope.launch {
                    repository.blockUser(appEIDPID, userPID)
                }
                val bundle = Bundle().apply { putString("ARGS_AUTHOR_ID", userPID) }
                // The current destination is popped first, so going back from the blocked-user
                // screen skips it.
                NavHostFragment.findNavController(root).popBackStack()
                NavHostFragment.findNavController(root).navigate(R.id.to_fragment_blocked_user, bundle)
            }
            setNegativeButton(str.translate("block_user.block_modal.button_cancel"))
            { _, _ -> }
            create().show()
        }
    }
}
