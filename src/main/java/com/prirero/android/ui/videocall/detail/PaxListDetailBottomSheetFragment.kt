/*
 * Shows the call's participants in a bottom sheet. The view model's peers list feeds a list
 * adapter, and the close button navigates up. Any change on peerStates dismisses the sheet and
 * asks the hosting activity to enter picture-in-picture.
 */
package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.databinding.DialogVideoCallPaxListBinding
import com.prirero.sisii16.R
import o.DatadogUserInfoProvider as App
import o.PaxListAdapter
import o.BusinessCardsViewModel as PaxListDetailViewModel
import common.VideoCallHost as PictureInPictureHost
import o.VideoCallSession as VideoCallCoordinator

internal class PaxListDetailBottomSheetFragment(
    private val coordinator: VideoCallCoordinator = App.videoCallCoordinator()
) : BottomSheetDialogFragment() {

    private var _binding: DialogVideoCallPaxListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private val viewModel: PaxListDetailViewModel by viewModels()
    private lateinit var adapter: PaxListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogVideoCallPaxListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment can outlive its view, so the adapter is built once and then reattached to
        // each new list.
        if (!::adapter.isInitialized) {
            adapter = PaxListAdapter(viewModel)
        }
        binding.list.adapter = adapter
        // The divider is added only to a list without decorations, so the same list never gets
        // two; if the drawable cannot be loaded, the default divider drawable stays.
        if (binding.list.itemDecorationCount == 0) {
            binding.list.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                    .apply { ContextCompat.getDrawable(this@PaxListDetailBottomSheetFragment.requireContext(), R.drawable.divider_line_pax_list)?.let { setDrawable(it) } }
            )
        }

        binding.title.text = App.translator().translate("video_calls.labels.participants")
        binding.close.setOnClickListener {
            NavHostFragment.findNavController(this)
                .navigateUp()
        }

        viewModel.peers.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }

        // Any emission dismisses the sheet and requests picture-in-picture, whatever its value;
        // LiveData delivers a value it already holds as soon as observing starts.
        viewModel.peerStates.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                dismiss()
                enterPictureInPicture()
            }
        })
    }

    /**
     * Does nothing when the fragment has no activity or the activity is not a
     * PictureInPictureHost.
     */
    private fun enterPictureInPicture() {
        val videoCallSession = (activity as? PictureInPictureHost)
        videoCallSession?.enterPip()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener and the binding are released so the fragment keeps no reference to the
        // destroyed view.
        binding.close.setOnClickListener(null)
        _binding = null
    }
}
