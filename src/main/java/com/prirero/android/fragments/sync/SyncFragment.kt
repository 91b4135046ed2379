package com.prirero.android.fragments.sync

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.EventLockHelper
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.data.EventLoader
import com.prirero.android.fragments.sync.data.StartActivationSync
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.sisii16.R
import kotlinx.coroutines.launch
import o.AndroidViewNavDirection

/**
 * The sync screen (`fragment_sync`): started by the activation's sync event (StartActivationSync), syncs the event of
 * an activation code (EventLoader: an installed event, or one the backend activates, becomes the active, current event
 * and the app takes on its theme and navigation) and shows its home in place of the whole back stack. A code that the
 * backend refuses, or a backend out of reach, is reported on the screen.
 */
class SyncFragment : Fragment(R.layout.fragment_loading) {

    companion object {
        const val ACT_CODE = "act_code"
        const val SYNC_PARAMS = "sync_params"

        /** How the person reaches the event's node (NodeInfo), as the activation page hands it on. */
        const val NODE_INFO = "node_info"

        /** The way to the sync screen of [actCode]; [extras] are added to its arguments. */
        @JvmStatic
        fun syncFragmentDirections(actCode: String?, params: SyncParams?, extras: Bundle?): AndroidViewNavDirection {
            val arguments = Bundle()
            extras?.let { arguments.putAll(it) }
            arguments.putString(ACT_CODE, actCode)
            arguments.putSerializable(SYNC_PARAMS, params)
            return object : AndroidViewNavDirection {
                override val actionId: Int = R.id.fragment_sync
                override val arguments: Bundle = arguments
            }
        }

        // The same way under the names the activation screens and functions call.
        @JvmStatic
        fun createDirections(actCode: String?, params: SyncParams?, extras: Bundle?) = syncFragmentDirections(actCode, params, extras)

        @JvmStatic
        fun createDirection(actCode: String?, params: SyncParams?, extras: Bundle?) = syncFragmentDirections(actCode, params, extras)

        @JvmStatic
        fun openActivation(actCode: String?, params: SyncParams?, extras: Bundle?) = syncFragmentDirections(actCode, params, extras)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.loading_title)
        title.setText(R.string.sync_in_progress)
        view.findViewById<View>(R.id.definite_circle_bar).visibility = View.GONE
        view.findViewById<View>(R.id.cancel_button).visibility = View.GONE
        val actCode = arguments?.getString(ACT_CODE)
        // The screen's sync starts as the activation's sync event says.
        when (StartActivationSync().getType()) {
            SyncEventType.START_ACTIVATION -> viewLifecycleOwner.lifecycleScope.launch {
                EventLoader().load(actCode, showProgress = true, isFirstRun = true, force = false,
                    onError = { _, _ ->
                        view.findViewById<View>(R.id.loading_progressBar).visibility = View.GONE
                        title.setText(R.string.sync_event_not_found)
                    },
                    onSuccess = { openHome() },
                    nodeInfo = arguments?.getSerializable(NODE_INFO) as? NodeInfo ?: NodeInfo())
            }
        }
    }

    private fun openHome() {
        val arguments = Bundle().apply { putBoolean("is_home", true) }
        findNavController().navigate(
            R.id.to_fragment_home,
            arguments,
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
        // An event whose manifest asks for a lock opens behind its lock screen (or the set-code screen).
        EventLockHelper.showLockScreen(parentFragmentManager)
    }
}
