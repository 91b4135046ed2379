package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.gms.fitness.data.DataType
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.sisii16.R
import java.io.File
import common.ActivityHost
import o.AppStartTimeProvider
import common.BaseActivity
import o.FilePathResolver
import common.FitnessRecording
import o.FragmentManagerTask
import common.IntentBroadcaster
import common.ListenerRegistry
import common.ResultLauncher
import common.ScheduledWriter
import common.SessionState

open class PrireRoActivity : BaseActivity(), ActivityHost {

    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    @JvmField
    var selectedUris: Array<Uri>? = null

    lateinit var listenerRegistry: ListenerRegistry

    private var notificationTapReceiver: NotificationTapReceiver? = null
    private var pdfPageChangedReceiver: PdfPageChangedReceiver? = null
    private var fileUploadReceiver: BroadcastReceiver? = null
    private var deviceUpdateReceiver: BroadcastReceiver? = null
    private var updateProfileImageReceiver: BroadcastReceiver? = null
    private var getBinInfoReceiver: BroadcastReceiver? = null
    private var openShareReceiver: BroadcastReceiver? = null
    private var inAppDialogDataReceiver: BroadcastReceiver? = null
    private var inAppDialogCallbackReceiver: BroadcastReceiver? = null
    private var onlineStatusReceiver: BroadcastReceiver? = null

    private val intentBroadcaster: IntentBroadcaster
    private val registryListener: ListenerRegistry.Listener
    private val permissionLauncher: ResultLauncher<Array<String>>

    inner class InAppDialogDataReceiver : BroadcastReceiver() {

        private val activity = this@PrireRoActivity

        // Intents without extras show no dialog; a missing title or body shows as empty text.
        override fun onReceive(context: Context, intent: Intent) {

            intent.extras?.let { bundle ->
                bundle.run {
                    val title = getString("InAppDialog.title", "")
                    val text = getString("InAppDialog.body", "")

                    SimpleDialog().showSelf(activity.supportFragmentManager, title, text)
                }
            }
        }
    }

    override fun onDestroy() {
        // The notification tap receiver is system-registered, while the others go through the
        // local broadcaster.
        unregisterSystemReceiver(notificationTapReceiver)
        unregisterLocalReceiver(pdfPageChangedReceiver)
        unregisterLocalReceiver(fileUploadReceiver)
        unregisterLocalReceiver(deviceUpdateReceiver)
        unregisterLocalReceiver(openShareReceiver)
        unregisterLocalReceiver(inAppDialogDataReceiver)
        unregisterLocalReceiver(inAppDialogCallbackReceiver)
        unregisterLocalReceiver(onlineStatusReceiver)
        unregisterLocalReceiver(updateProfileImageReceiver)
        unregisterLocalReceiver(getBinInfoReceiver)
        listenerRegistry.listeners.remove(registryListener)
        permissionLauncher.unregister()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val sessionState = SessionState.getInstance()
        // Other result codes, such as user-defined ones, leave the flag unchanged.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            sessionState.returnedFromResult = true
        }
        var mimeType = ""

        // Both request codes go on to deliver the pending file chooser result, if there is one
        if (requestCode == 1003 || requestCode == 1004) {
            // Step-count recording is subscribed only after a successful 1003 result, for both the
            // delta and cumulative types.
            if (requestCode == 1003 && resultCode == RESULT_OK) {
                FitnessRecording.subscribe(this, DataType.TYPE_STEP_COUNT_DELTA)
                FitnessRecording.subscribe(this, DataType.TYPE_STEP_COUNT_CUMULATIVE)
            }
            // Returning here also skips the gallery branch below, which cannot match these request
            // codes anyway.
            if (filePathCallback == null) {
                return
            }
            // parseResult gives null when the chooser was cancelled or returned nothing, and that
            // null is still delivered so the web page's pending chooser is released.
            val uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            selectedUris = uris
            filePathCallback!!.onReceiveValue(uris)
            // Cleared after delivery so the same callback is never invoked a second time by a
            // later result.
            filePathCallback = null
        }

        if (resultCode == RESULT_OK && requestCode == 10001) {
            val resultIntent = Intent("PrireRoActivity#PickFromGalleryResult")
            // Only results that carry a Uri are broadcast; otherwise nothing is sent.
            if (data!!.data != null) {
                val name = File(FilePathResolver.getPath(ScheduledWriter, data.data!!)).name
                val extension = FilePathResolver.getExtension(name)
                if (extension.isNotEmpty()) {
                    // The extension includes its leading dot
                    val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1))
                    // An extension with no known MIME type leaves mimeType empty, so the Uri is
                    // sent as an image.
                    if (mimeTypeFromExtension != null) {
                        mimeType = mimeTypeFromExtension
                    }
                } else {
                    // "application/octet-stream" does not contain "video", so files without an
                    // extension also go out as images.
                    mimeType = "application/octet-stream"
                }
                // For example "video/mp4" is sent under the video key and "image/jpeg" under the
                // image key.
                if (mimeType.contains("video")) {
                    resultIntent.putExtra("PrireRoActivity#videoUri", data.data)
                } else {
                    resultIntent.putExtra("PrireRoActivity#imageUri", data.data)
                }
                intentBroadcaster.broadcast(resultIntent)
            }
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        SessionState.getInstance()
        val fragmentManager: FragmentManager? = supportFragmentManager
        if (fragmentManager != null) {
            val provider = AppStartTimeProvider.getInstance()
            AppStartTimeProvider.post(FragmentManagerTask(provider, fragmentManager))
            return
        }
        throw RuntimeException("FragmentManager cannot be NULL!")
    }

    override fun onNewIntent(intent: Intent) {
        // Stored first so getIntent() returns this intent during the handling below.
        setIntent(intent)
        super.onNewIntent(intent)
        if (!intent.hasExtra("NAV_DIRECTIONS_ID")) {
            handleIntent(intent)
        } else {
            // Without a nav host the navigation request is dropped.
            val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
            val primaryFragment = navHost.childFragmentManager.primaryNavigationFragment
            if (primaryFragment != null) {
                val directions = object : NavDirections {
                    override val actionId: Int = intent.getIntExtra("NAV_DIRECTIONS_ID", 0)
                    // All extras, including NAV_DIRECTIONS_ID itself, become the destination's
                    // arguments.
                    override val arguments: Bundle = intent.extras ?: Bundle()
                }
                primaryFragment.findNavController().navigate(directions)
            }
        }
    }

}
