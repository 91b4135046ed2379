package com.prirero.android.lock.app.edit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.LockSettings
import com.prirero.android.databinding.EditAppLockDialogBinding
import o.LockDataSource
import o.LockDataSourceImpl
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * The app lock's change-password dialog: the old code must match the stored one, the new code is asked
 * twice; when the checks pass it is stored (o.LockDataSourceImpl, the fingerprint choice kept) and the dialog
 * closes. The listener set by the lock screen runs whenever the dialog is dismissed.
 */
class EditLockDialog : DialogFragment() {

    private var binding: EditAppLockDialogBinding? = null
    private var onDismissListener: (() -> Unit)? = null
    private val dataSource: LockDataSource = LockDataSourceImpl()

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = EditAppLockDialogBinding.inflate(inflater, container, false)
        binding = b
        val strings = ServiceLocator.localization()
        b.editLockSubtitle.text = strings.translate("app_lock.label.subtitle")
        b.oldPasswordTextInputLayout.hint = strings.translate("app_lock.label.old_password")
        b.newPasswordTextInputLayout.hint = strings.translate("app_lock.label.new_password")
        b.newPasswordConfirmTextInputLayout.hint = strings.translate("app_lock.label.confirm_new_password")
        b.cancel.setOnClickListener { dismiss() }
        b.ok.setOnClickListener { changePassword() }
        return b.root
    }

    private fun changePassword() {
        val b = binding ?: return
        val strings = ServiceLocator.localization()
        val oldPassword = b.oldPasswordTextInputEditText.text?.toString() ?: ""
        val newPassword = b.newPasswordTextInputEditText.text?.toString() ?: ""
        val confirmPassword = b.newPasswordConfirmTextInputEditText.text?.toString() ?: ""
        val stored = dataSource.userData
        b.oldPasswordTextInputLayout.error = null
        b.newPasswordTextInputLayout.error = null
        b.newPasswordConfirmTextInputLayout.error = null
        when {
            stored == null || stored.lockPassword != oldPassword ->
                b.oldPasswordTextInputLayout.error = strings.translate("app_lock.error.old_password_wrong")
            newPassword.isEmpty() -> b.newPasswordTextInputLayout.error = strings.translate("app_lock.error.password_empty")
            newPassword != confirmPassword ->
                b.newPasswordConfirmTextInputLayout.error = strings.translate("app_lock.error.password_different")
            newPassword == oldPassword -> b.newPasswordTextInputLayout.error = strings.translate("app_lock.error.same_old_password")
            else -> dataSource.saveUserData(LockSettings(newPassword, stored.useFingerprint), object : LockDataSource.Callback<LockSettings> {
                override fun onDone() {
                    dismiss()
                }
            })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): EditLockDialog = EditLockDialog()
    }
}
