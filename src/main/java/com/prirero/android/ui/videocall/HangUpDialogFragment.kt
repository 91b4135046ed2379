/*
 * Asks the user to confirm before ending a video call, with all four texts taken from the
 * localization service. Confirming marks the shared call status inactive, hangs up the session and
 * finishes the activity's task. It does this only when the host is VideoCallActivity; with any
 * other host, the tap does nothing. Staying just dismisses the dialog. The binding exists only
 * between onViewCreated and onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import o.DatadogUserInfoProvider as ServiceLocator
import core.VideoCallActivity
import core.VideoCallStatus

class HangUpDialogFragment : DialogFragment(R.layout.dialog_video_call_hang_up) {

    private var _binding: DialogVideoCallHangUpBinding? = null

    /**
     * Throws if read while _binding is null, that is, before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogVideoCallHangUpBinding.bind(view)

        val localization = ServiceLocator.localization()
        binding.title.text = localization.translate("video_calls.dismiss.title")
        binding.subtitle.text = localization.translate("video_calls.dismiss.message")
        binding.hangUp.text = localization.translate("video_calls.dismiss.confirm_action")
        binding.stay.text = localization.translate("video_calls.dismiss.cancel_action")

        binding.hangUp.setOnClickListener {
            // Only the hosting video call activity can end the call
            val hostActivity = activity as? VideoCallActivity
            if (hostActivity != null) {
                VideoCallStatus.getInstance().isActive = false
                ServiceLocator.videoCallSession().hangUp()
                hostActivity.finishAndRemoveTask()
            }
        }
        binding.stay.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        // Without a dialog there is no window to size.
        val dialog = dialog ?: return
        // The dialog spans 75% of the screen width, truncated to whole pixels. For example, 1080
        // px gives 810 px, while the height wraps the content.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()

        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Listeners are cleared while the binding is still set, because the getter would throw
        // once _binding is null.
        binding.hangUp.setOnClickListener(null)
        binding.stay.setOnClickListener(null)

        _binding = null
    }
}
