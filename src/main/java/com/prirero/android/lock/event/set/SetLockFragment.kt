/*
 * Shows a full-screen dialog that asks for the code twice and passes both entries to
 * PasswordLockValidator, which answers through this view's LockView callbacks: it clears or sets
 * field errors, shows toasts and closes the dialog. The view binding exists only between
 * onCreateView and onDestroyView, so a callback that arrives outside that span does nothing.
 */
package com.prirero.android.lock.event.set

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.sisii16.R
import o.LockContract
import o.PasswordLockValidator
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * The event lock's set-code screen (EventLockHelper shows it when the event asks for a lock and no code is stored):
 * the code is asked twice and handed to PasswordLockValidator, which stores it and closes the screen.
 */
class SetLockFragment : DialogFragment(), LockContract.LockView {

    /**
     * Null before onCreateView and after onDestroyView; every method that touches a view returns
     * early while it is null.
     */
    private var binding: FragmentLockNewBinding? = null
    private var validator: LockContract.Validator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
        // Back presses and outside taps cannot close the dialog, so it closes only through
        // hideView.
        isCancelable = false
        // Created in onCreate, which runs before onCreateView attaches the handlers, so the
        // non-null assertion in onCodeEntered holds.
        validator = PasswordLockValidator(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentLockNewBinding.inflate(inflater, container, false)
        binding = b
        val strings = ServiceLocator.localization()
        b.eventName.text = ServiceLocator.eventSession().event.eventName
        b.lockTitle.text = strings.translate("event_lock.label.title")
        b.lockDescription.text = strings.translate("event_lock.label.subtitle")
        b.passwordTextInputLayout.hint = strings.translate("event_lock.label.new_password")
        b.passwordConfirmTextInputLayout.hint = strings.translate("event_lock.label.confirm_new_password")
        b.okButton.setOnClickListener { onCodeEntered() }
        b.passwordConfirm.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                onCodeEntered()
            }
            // Returning false leaves the action unconsumed, so the editor's own handling still
            // runs after the submit.
            false
        }
        return b.root
    }

    private fun onCodeEntered() {
        val b = binding ?: return
        // A null text becomes an empty string, so the validator always receives two strings.
        validator!!.validate(b.password.text?.toString() ?: "", b.passwordConfirm.text?.toString() ?: "")
    }

    override fun clearErrors() {
        val b = binding ?: return
        b.passwordTextInputLayout.error = null
        b.passwordConfirmTextInputLayout.error = null
    }

    override fun showError(field: LockFieldType, error: String) {
        val b = binding ?: return
        // Only CONFIRM_PASSWORD errors go to the confirm field; any other field type shows its
        // error on the first field.
        when (field) {
            LockFieldType.CONFIRM_PASSWORD -> b.passwordConfirmTextInputLayout.error = error
            else -> b.passwordTextInputLayout.error = error
        }
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun hideView() {
        // Allowing state loss lets the validator close the dialog even after the fragment's state
        // has been saved.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
