package com.prirero.android.lock.app.set

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.prirero.android.databinding.FragmentAppLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import com.prirero.sisii16.R
import core.AppLockManager
import o.LockDataSourceImpl
import o.LockPresenter
import o.RumFeature

/**
 * The app lock's set-password screen, the view of o.LockPresenter's code-setting presenter: the code is asked twice;
 * the presenter checks both, stores the code (o.LockDataSourceImpl) and closes the screen (AppLockManager.dismiss).
 */
class SetLockFragment : DialogFragment(), RumFeature.LockView {

    private var binding: FragmentAppLockNewBinding? = null
    private lateinit var presenter: RumFeature.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentAppLockNewBinding.inflate(inflater, container, false)
        binding = b
        presenter = LockPresenter(LockDataSourceImpl(), this)
        b.dialBackground.setOnClickListener { onCodeEntered() }
        b.passwordConfirm.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                onCodeEntered()
            }
            false
        }
        presenter.start()
        // Shown as a plain fragment (the reset link, AppLockManager.replaceLockFragment), one back press pops its entry,
        // before the nav host's stack; shown as a dialog (a lock in force), back is left to the dialog, which isn't cancelable.
        if (!showsDialog) requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { popOwnEntry() }
        return b.root
    }

    private fun onCodeEntered() {
        val b = binding ?: return
        presenter.submit(b.password.text?.toString() ?: "", b.passwordConfirm.text?.toString() ?: "")
    }

    override fun showTitleText(text: String) {
        binding?.lockTitle?.text = text
    }

    override fun showSubtitleText(text: String) {
        binding?.lockDescription?.text = text
    }

    override fun showPasswordHint(hint: String) {
        binding?.passwordTextInputLayout?.hint = hint
    }

    override fun showPasswordConfirmHint(hint: String) {
        binding?.passwordConfirmTextInputLayout?.hint = hint
    }

    /** A PIN lock takes digits, a password lock any text; both hidden. */
    override fun showKeyboard(type: LockType) {
        val b = binding ?: return
        val inputType = if (type == LockType.PIN) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        listOf(b.password, b.passwordConfirm).forEach { it.inputType = inputType }
    }

    override fun showError(type: LockFieldType, message: String) {
        val b = binding ?: return
        when (type) {
            LockFieldType.CONFIRM_PASSWORD -> b.passwordConfirmTextInputLayout.error = message
            else -> b.passwordTextInputLayout.error = message
        }
    }

    override fun clearErrors() {
        val b = binding ?: return
        b.passwordTextInputLayout.error = null
        b.passwordConfirmTextInputLayout.error = null
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun dismiss(listener: RumFeature.LockView.DismissListener) {
        AppLockManager.getInstance().dismiss()
        // Added to the activity's container on the back stack (AppLockManager.replaceLockFragment), its own entry,
        // the activity's top one, is popped by id: a plain pop would pop the nav host's stack first.
        if (showsDialog) dismissAllowingStateLoss() else popOwnEntry()
        listener.onDismiss()
    }

    private fun popOwnEntry() =
        parentFragmentManager.run { popBackStack(getBackStackEntryAt(backStackEntryCount - 1).id, POP_BACK_STACK_INCLUSIVE) }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
