package app

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import o.DatadogUserInfoProvider
import o.UserInfoDeserializer

/**
 * The blocked-user screen's model: the person shown as blocked (the screen's ARGS_AUTHOR_ID argument, null when
 * none is given) and the repository that unblocks them in the current event.
 */
class BlockedUserViewModel(
    handle: SavedStateHandle,
    val repository: UserInfoDeserializer = DatadogUserInfoProvider.userInfoDeserializer(),
) : ViewModel() {

    val userId: String? = handle.get<String>(ARGS_AUTHOR_ID)

    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            BlockedUserViewModel(handle) as T
    }

    companion object {
        const val ARGS_AUTHOR_ID = "ARGS_AUTHOR_ID"
    }
}
