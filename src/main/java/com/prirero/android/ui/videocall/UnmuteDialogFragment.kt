/*
 * Offers to unmute in a video call, with localized texts. Tapping unmute posts a fresh
 * DialogResult to the navigation saved state and then dismisses. Cancel only dismisses. Sizing and
 * binding cleanup follow the same pattern as the hang-up dialog.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding
import o.DatadogUserInfoProvider as ServiceLocator

class UnmuteDialogFragment : DialogFragment(R.layout.dialog_video_call_unmute) {

    private var _binding: DialogVideoCallUnmuteBinding? = null

    /**
     * Throws outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogVideoCallUnmuteBinding.bind(view)

        val localization = ServiceLocator.localization()
        binding.title.text = localization.translate("video_calls.unmute_modal.title")
        binding.subtitle.text = localization.translate("video_calls.unmute_modal.hint")
        binding.unmute.text = localization.translate("video_calls.unmute")
        binding.cancel.text = localization.translate("video_calls.dismiss.cancel_action")

        binding.unmute.setOnClickListener {
            // Each tap creates a new DialogResult with a new UUID, so this request differs from
            // any earlier one already marked handled. If there is no current entry or saved state,
            // nothing is stored, but the dialog still dismisses.
            NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.set("UNMUTE_ACTION", DialogResult())
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog ?: return
        // The width is three quarters of the screen. For example, 1440 px gives 1080 px.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()

        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding.unmute.setOnClickListener(null)
        binding.cancel.setOnClickListener(null)

        _binding = null
    }
}
