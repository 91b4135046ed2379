package com.prirero.android.lock.app.set

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import app.LockSettings
import com.prirero.android.databinding.FragmentAppLockNewBinding
import com.prirero.sisii16.R
import core.AppLockManager
import o.LockDataSource
import o.LockDataSourceImpl
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * The app lock's set-password screen: the code is asked twice; when both match (and are not empty) it is
 * stored as the user's lock settings (o.LockDataSourceImpl) and the screen closes (AppLockManager.dismiss).
 */
class SetLockFragment : DialogFragment() {

    private var binding: FragmentAppLockNewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentAppLockNewBinding.inflate(inflater, container, false)
        binding = b
        b.dialBackground.setOnClickListener { onCodeEntered() }
        b.passwordConfirm.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                onCodeEntered()
            }
            false
        }
        return b.root
    }

    private fun onCodeEntered() {
        val b = binding ?: return
        val strings = ServiceLocator.localization()
        val password = b.password.text?.toString() ?: ""
        val confirm = b.passwordConfirm.text?.toString() ?: ""
        b.passwordTextInputLayout.error = null
        b.passwordConfirmTextInputLayout.error = null
        when {
            password.isEmpty() -> b.passwordTextInputLayout.error = strings.translate("app_lock.error.password_empty")
            password != confirm -> b.passwordConfirmTextInputLayout.error = strings.translate("app_lock.error.password_different")
            else -> LockDataSourceImpl().saveUserData(LockSettings(password), object : LockDataSource.Callback<LockSettings> {
                override fun onDone() {
                    AppLockManager.getInstance().dismiss()
                    dismissAllowingStateLoss()
                }
            })
        }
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
