/*
 * Runs one fingerprint scan per visible period. onCreateView builds the view and a
 * FingerprintAuthCallback tied to the icon and hint, with this dialog as its listener. onResume
 * starts authenticate with a new CancellationSignal, and onPause and hide cancel it. The
 * callback's cancellationSignal and cancelled flag are the state shared with it: set here when a
 * scan starts, cleared when it stops. setCryptoObject has effect only if called before onResume.
 */
package com.prirero.android.lock.event.fingerprint

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.EventLockHelper
import com.prirero.sisii16.R
import common.AppContextHolder
import o.FingerprintAuthCallback
import o.FingerprintContract
import o.VitalExecutorService
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * The event lock's fingerprint prompt (ShowLockFragment shows it in its child fragments). A recognized fingerprint
 * unlocks the event as the right code does: the failed tries are reset, the event's lock data keeps
 * "use fingerprint" on (so the prompt opens by itself next time) and the lock screen closes.
 */
class FingerprintDialog : DialogFragment(), FingerprintAuthCallback.Listener, FingerprintContract.FingerprintView {

    /**
     * Resolved once, when the fragment is constructed.
     */
    private val strings = ServiceLocator.localization()
    private var fingerprintCallback: FingerprintAuthCallback? = null
    private var cryptoObject: FingerprintManager.CryptoObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fixed light Material dialog theme, whatever the app's theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setTitle(strings.translate("event_lock.label.unlock_event"))
        // Back and outside touches do not close it; only the two buttons or a recognized
        // fingerprint do, each through hide.
        isCancelable = false
        val v = inflater.inflate(R.layout.l_7f0e0085, container, false)
        val hint = v.findViewById<TextView>(R.id.fingerprintHint)
        hint.text = strings.translate("event_lock.label.touch_sensor")
        val cancel = v.findViewById<Button>(R.id.cancel)
        cancel.text = strings.translate("general.cancel")
        cancel.setOnClickListener { hide() }
        val useMasterPassword = v.findViewById<Button>(R.id.use_master_button)
        useMasterPassword.text = strings.translate("event_lock.label.enter_master_password")
        // Like Cancel, it only closes the prompt; neither button unlocks anything.
        useMasterPassword.setOnClickListener { hide() }
        val manager = AppContextHolder.context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        fingerprintCallback = FingerprintAuthCallback(manager, v.findViewById<ImageView>(R.id.fingerprintIcon), hint, this, 0.toByte())
        val alert = v.findViewById<TextView>(R.id.noFingerprintAlertTextView)
        // Without a sensor or enrolled fingerprints, the alert asks the user to set one up and
        // onResume starts no scan, so only the buttons work.
        if (manager.isHardwareDetected && manager.hasEnrolledFingerprints()) {
            alert.visibility = View.GONE
        } else {
            alert.text = strings.translate("event_lock.error.fingerprint_setup_android")
            alert.visibility = View.VISIBLE
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        // Null before onCreateView has run.
        val callback = fingerprintCallback ?: return
        // Checked again on every resume, so fingerprints enrolled in settings meanwhile start a
        // scan on return.
        if (callback.fingerprintManager.isHardwareDetected && callback.fingerprintManager.hasEnrolledFingerprints()) {
            // A cancelled CancellationSignal stays cancelled, so each resume needs a new one.
            val signal = CancellationSignal()
            callback.cancellationSignal = signal
            // Cleared before the scan starts, the counterpart of it being set true wherever the
            // signal is cancelled.
            callback.cancelled = false
            // Flags 0 and a null handler, so results come on the main looper.
            callback.fingerprintManager.authenticate(cryptoObject, signal, 0, callback, null)
        }
    }

    override fun onPause() {
        // Acts only while a scan runs, so the sensor stops while the dialog is paused.
        fingerprintCallback?.cancellationSignal?.let {
            fingerprintCallback!!.cancelled = true
            it.cancel()
            // Null marks that no scan is running, so a later hide does not cancel twice.
            fingerprintCallback!!.cancellationSignal = null
        }
        super.onPause()
    }

    override fun onAuthenticated() {
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
            .edit().putInt("eventLeftAttempts", -1).apply()
        // With no stored lock data nothing is saved, but the prompt still closes.
        EventLockHelper.loadLockData()?.let {
            it.useFingerprint = true
            EventLockHelper.saveLockData(it)
        }
        // The prompt closes first; then the parent's hideView runs only if the parent implements
        // VitalExecutorService.FingerprintView.
        hide()
        (getParentView() as? VitalExecutorService.FingerprintView)?.hideView()
    }

    /**
     * Errors leave the prompt open, and the user can still use either button.
     */
    override fun onError() {
    }

    /**
     * requireParentFragment throws if the dialog is not shown inside a parent fragment.
     */
    override fun getParentView(): Fragment = requireParentFragment()

    /**
     * Used by the next onResume; without it, authenticate gets a null crypto object.
     */
    override fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject) {
        this.cryptoObject = cryptoObject
    }

    fun show(fragmentManager: FragmentManager) {
        // A fixed tag, so the prompt can be found by name in that manager.
        show(fragmentManager, "fingerprint_dialog")
    }

    override fun hide() {
        // The same cancel steps as onPause, then the dialog is dismissed.
        fingerprintCallback?.cancellationSignal?.let {
            fingerprintCallback!!.cancelled = true
            it.cancel()
            fingerprintCallback!!.cancellationSignal = null
        }
        dismiss()
    }

    companion object {
        /**
         * Lets Java callers write FingerprintDialog.newInstance().
         */
        @JvmStatic
        fun newInstance(): FingerprintDialog = FingerprintDialog()
    }
}
