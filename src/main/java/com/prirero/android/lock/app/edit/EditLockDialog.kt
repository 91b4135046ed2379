/*
 * Wires the change-password layout to its presenter. onCreateView inflates the binding, creates a
 * presenter over a new lock data source, hooks Cancel to dismiss and OK to changePassword, then
 * starts the presenter. The presenter answers only through the LockView callbacks below. The field
 * callbacks write through the nullable binding, so any that arrive after onDestroyView do nothing.
 * Cancel and hide both end in dismiss, so both reach onDismiss and the listener.
 */
package com.prirero.android.lock.app.edit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.text.InputType
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.EditAppLockDialogBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import o.LockDataSourceImpl
import o.PasswordChangePresenter
import o.ProgressTracker

/**
 * The app lock's change-password dialog, the view of o.PasswordChangePresenter: the old code, the new code twice;
 * the presenter checks them, stores the new code (o.LockDataSourceImpl) and closes the dialog. The listener set by
 * the lock screen runs whenever the dialog is dismissed.
 */
class EditLockDialog : DialogFragment(), ProgressTracker.LockView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is gone.
     */
    private var binding: EditAppLockDialogBinding? = null
    /**
     * Holds one listener only: a later call replaces the earlier one, and with none set a
     * dismissal notifies nobody.
     */
    private var onDismissListener: (() -> Unit)? = null
    /**
     * Created in onCreateView; it is never read before then.
     */
    private lateinit var presenter: PasswordChangePresenter

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = EditAppLockDialogBinding.inflate(inflater, container, false)
        binding = b
        // A new presenter is made each time the view is created, for example after the dialog is
        // recreated.
        presenter = PasswordChangePresenter(LockDataSourceImpl(), this)
        b.cancel.setOnClickListener { dismiss() }
        b.ok.setOnClickListener {
            // Null text becomes "", so the presenter always gets three strings and judges an empty
            // field itself.
            presenter.changePassword(
                b.oldPasswordTextInputEditText.text?.toString() ?: "",
                b.newPasswordTextInputEditText.text?.toString() ?: "",
                b.newPasswordConfirmTextInputEditText.text?.toString() ?: ""
            )
        }
        // Started last, once the binding and both click listeners exist, so whatever it shows
        // finds the fields.
        presenter.start()
        return b.root
    }

    override fun showTitle(title: String) {
        // dialog is null when the fragment is not shown as a dialog, and the title is then
        // dropped.
        dialog?.setTitle(title)
    }

    override fun showSubtitle(subtitle: String) {
        binding?.editLockSubtitle?.text = subtitle
    }

    override fun showOldPasswordHint(oldPasswordHint: String) {
        binding?.oldPasswordTextInputLayout?.hint = oldPasswordHint
    }

    override fun showNewPasswordHint(newPasswordHint: String) {
        binding?.newPasswordTextInputLayout?.hint = newPasswordHint
    }

    override fun showConfirmNewPasswordHint(confirmNewPasswordHint: String) {
        binding?.newPasswordConfirmTextInputLayout?.hint = confirmNewPasswordHint
    }

    override fun showError(field: LockFieldType, error: String) {
        val b = binding ?: return
        // An exhaustive when used as an expression: adding a LockFieldType value stops this
        // compiling until the value is mapped to a layout here.
        when (field) {
            LockFieldType.OLD_PASSWORD -> b.oldPasswordTextInputLayout
            LockFieldType.PASSWORD -> b.newPasswordTextInputLayout
            LockFieldType.CONFIRM_PASSWORD -> b.newPasswordConfirmTextInputLayout
        }.error = error
    }

    override fun clearErrors() {
        val b = binding ?: return
        b.oldPasswordTextInputLayout.error = null
        b.newPasswordTextInputLayout.error = null
        b.newPasswordConfirmTextInputLayout.error = null
    }

    /** A PIN lock takes digits, a password lock any text; both hidden. */
    override fun showKeyboard(mode: LockType) {
        val b = binding ?: return
        val type = if (mode == LockType.PIN) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The same type goes to all three fields, so the old code and the new one are typed the
        // same way.
        listOf(b.oldPasswordTextInputEditText, b.newPasswordTextInputEditText, b.newPasswordConfirmTextInputEditText)
            .forEach { it.inputType = type }
    }

    override fun showToastMessage(toastMessage: String) {
        // requireContext throws if the dialog is no longer attached when the presenter reports.
        Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT).show()
    }

    override fun hide() {
        // Goes through onDismiss, so the listener runs as it does for Cancel.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismissal handling, once per dismissal.
        onDismissListener?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Lets Java callers write EditLockDialog.newInstance().
         */
        @JvmStatic
        fun newInstance(): EditLockDialog = EditLockDialog()
    }
}
