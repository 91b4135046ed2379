/*
 * Holds the state for a session-details screen as a StateFlow that starts empty and is filled from
 * the saved-state argument under "ARGS_SESSION_DETAILS". A coroutine in viewModelScope copies each
 * network-state change into isOnline. Factory builds the model with the network monitor from
 * Dependencies and the SavedStateHandle it is given.
 */
package o

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner

import com.prirero.android.offline.sessiondetails.SessionDetails

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.DatadogUserInfoProvider as Dependencies

internal class SessionDetailsViewModel(
    connectionState: NetworkStateMonitor,
    savedStateHandle: SavedStateHandle,
    ) : ViewModel() {

    /**
     * Single mutable source behind details. Every write replaces the whole SessionDetailsState.
     */
    private val _state = MutableStateFlow(SessionDetailsState())

    /** The details the screen shows. */
    val details: StateFlow<SessionDetailsState> get() = _state

    private fun updateState(state: SessionDetailsState) {
        _state.value = state
    }

    data class SessionDetailsState(
        val id: String? = null,
        val title: String? = null,
        val date: String? = null,
        val hours: String? = null,
        val location: String? = null,
        val isUserRegistered: Boolean? = null,
        val description: String? = null,
        val speakers: List<String>? = null,
        val tags: List<Tag>? = null,
        val isOnline: Boolean = false,
    )

    data class Tag(
        val title: String,
        val fontColor: String,
        val bgColor: String,
    )

    /**
     * The collector is launched before the arguments are applied. Its updates copy whatever state
     * is current, so they keep the session fields once those are set.
     */
    init {
        // Keep isOnline in sync with the connection state
        connectionState.networkState()
            .onEach { updateState(_state.value.copy(isOnline = it == NetworkState.Online)) }
            .launchIn(viewModelScope)

        /**
         * If the key is absent, args is null and the state keeps all default nulls. A stored value
         * of another type throws ClassCastException.
         */
        val args = savedStateHandle.get<Any>("ARGS_SESSION_DETAILS") as SessionDetails?

        args?.let {
            // The state built below replaces the whole value, so the current network state is read
            // here to keep isOnline correct.
            val isOnline = connectionState.networkState().value == NetworkState.Online
            // A tag whose label or colours are null becomes a Tag with empty strings.
            val tags = it.tags.map { tag ->
                Tag(
                    title = tag.label.orEmpty(),
                    fontColor = tag.fontColor.orEmpty(),
                    bgColor = tag.backgroundColor.orEmpty(),
                )
            }
            _state.value = (
                SessionDetailsState(
                    id = it.id,
                    title = it.title,
                    date = it.date,
                    hours = it.hours,
                    location = it.location,
                    isUserRegistered = it.isUserRegistered,
                    description = it.description,
                    speakers = it.speakers,
                    tags = tags,
                    isOnline = isOnline,
                )
            )
        }
    }

    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(
        owner,
        defaultArgs
    ) {
        /**
         * Ignores key and modelClass and always builds SessionDetailsViewModel, so the unchecked
         * cast only holds when that class is requested.
         */
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            val connectionState = Dependencies.networkStateMonitor()
            @Suppress("UNCHECKED_CAST")
            return SessionDetailsViewModel(
                connectionState = connectionState,
                savedStateHandle = handle,
            )
            as T
        }
    }
}
