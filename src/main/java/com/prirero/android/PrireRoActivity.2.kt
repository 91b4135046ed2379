package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.fragment.app.FragmentContainerView
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.sisii16.R
import shared.ActivityCallbacks
import o.AndroidViewCoreModifier
import o.AppStartTimeProvider
import shared.BaseActivity
import o.DatadogUserInfoProvider
import shared.FitnessHelper
import o.FragmentManagerTask
import shared.Logger
import o.NavController
import shared.PerformanceMetric
import shared.ScheduledWriter
import shared.TelemetryFragments

@Suppress("SameParameterValue")
open class PrireRoActivity : BaseActivity(), ActivityCallbacks {

  var uris: Array<Uri>? = null

  lateinit var navController: NavController

  private lateinit var fragmentContainer: FragmentContainerView

  private lateinit var batteryReceiver: BatteryReceiver
  private lateinit var apiReceiver: ApiReceiver
  private lateinit var statusReceiver: BroadcastReceiver
  private lateinit var contentReceiver: BroadcastReceiver
  private lateinit var sessionReceiver: BroadcastReceiver
  private lateinit var connectivityReceiver: BroadcastReceiver
  private lateinit var ratingReceiver: BroadcastReceiver
  private lateinit var extraBinderReceiver: BroadcastReceiver
  private lateinit var traceReceiver: BroadcastReceiver
  private lateinit var descriptionReceiver: BroadcastReceiver
  private lateinit var teardownReceiver: BroadcastReceiver

  private lateinit var coreModifier: AndroidViewCoreModifier

  private fun registerReceivers() {
    branchState = (branchSeed + 97) % 128
    with(batteryReceiver) {
      if (filter == null) {
        filter = IntentFilter("android.intent.action.BATTERY_CHANGED").apply {
          addCategory(ScheduledWriter.appContext.packageName)
        }
      }
      registerReceiver(this, filter)
    }
    with(coreModifier) {
      with(apiReceiver) {
        if (apiFilter == null) {
          apiFilter = IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").apply {
            addCategory(ScheduledWriter.appContext.packageName)
          }
          branchSeed = (branchState + 113) % 128
        }
        registerReceiver(this, apiFilter)

        // The following action names are decoded at runtime.
        val sessionOut = arrayOfNulls<Any>(1)
        decodeString(ViewConfiguration.getDoubleTapTimeout() shr 16, charArrayOf(), sessionOut)
        registerReceiver(sessionReceiver, IntentFilter((sessionOut[0] as String).intern()))
        val connectivityOut = arrayOfNulls<Any>(1)
        decodeString(ViewConfiguration.getPressedStateDuration() shr 16, charArrayOf(), connectivityOut)
        registerReceiver(connectivityReceiver, IntentFilter((connectivityOut[0] as String).intern()))
        val ratingOut = arrayOfNulls<Any>(1)
        decodeString(applicationInfo.targetSdkVersion - 33, charArrayOf(), ratingOut)
        registerReceiver(ratingReceiver, IntentFilter((ratingOut[0] as String).intern()))
        val extraBinderOut = arrayOfNulls<Any>(1)
        decodeString(TextUtils.indexOf("", '0', 0, 0) + 1, charArrayOf(), extraBinderOut)
        registerReceiver(extraBinderReceiver, IntentFilter((extraBinderOut[0] as String).intern()))
        val traceOut = arrayOfNulls<Any>(1)
        decodeString(
          resources.getString(2132017679).substring(1, 2).codePointAt(0) - 52,
          charArrayOf(),
          traceOut
        )
        registerReceiver(traceReceiver, IntentFilter((traceOut[0] as String).intern()))
        val contentOut = arrayOfNulls<Any>(1)
        decodeString("".codePointAt(3) - 115, charArrayOf(), contentOut)
        registerReceiver(contentReceiver, IntentFilter((contentOut[0] as String).intern()))
        registerReceiver(descriptionReceiver, IntentFilter("notify_or_reload_conversation"))
        registerReceiver(teardownReceiver, IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"))
        branchSeed = (branchState + 61) % 128
      }
    }
  }

  //--------------------------------------------------------------------------------------------
  inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
    private val activity: PrireRoActivity = this@PrireRoActivity

    override fun onReceive(context: Context, intent: Intent) {
      intent.extras?.run {
        val title = getString("InAppDialog.title", "")
        val body = getString("InAppDialog.body", "")
        SimpleDialog().showSelf(activity.supportFragmentManager, title, body)
      }
    }
  }

  //--------------------------------------------------------------------------------------------
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    branchState = (branchSeed + 99) % 128
    if (requestCode == 1004) {
      val granted = grantResults.size > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED

      if (granted == true) {
        branchState = (branchSeed + 41) % 128
        Logger.log("REQUEST_ACTIVITY_RECOGNITION_CODE: %s", true)

        val options = FitnessHelper.fitnessOptions()
        // Ask for fitness access only when it has not been granted yet
        if (!FitnessHelper.isGranted(this, options)) {
          FitnessHelper.requestAccess(this@PrireRoActivity, options)
        }
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  //--------------------------------------------------------------------------------------------
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    /**Keep the nav doc of the home fragment in the saved state*/
    navController.currentBackStack.findEntry(R.id.to_fragment_home)?.arguments?.getSerializable(
      "nav_doc"
    )?.let { state ->
      (state as NavDoc).also {
        outState.putSerializable("home_nav_doc", it)
      }
    }

    if (DatadogUserInfoProvider.current().event != null) {
      outState.putString("EventEid", DatadogUserInfoProvider.current().event!!.eid)
    }

    with(BottomNavigationViewModel) { outState.putSerializable("", snapshot()) }
  }

  //--------------------------------------------------------------------------------------------
  override fun onStart() {
    super.onStart()
    branchState = (branchSeed + 3) % 128

    PerformanceMetric.current().run {
      val fragmentManager = supportFragmentManager
        ?: throw RuntimeException("FragmentManager cannot be NULL!")
      branchState = (branchSeed + 111) % 128
      if (!enabled) {
        AppStartTimeProvider.instance().also {
          AppStartTimeProvider.attach(FragmentManagerTask(it, fragmentManager))
        }
      }
    }
    TelemetryFragments.register(supportFragmentManager)
    coreModifier.registerReceiver(statusReceiver, IntentFilter(""))
  }

  //--------------------------------------------------------------------------------------------
  override fun onStop() {
    if (((branchSeed + 89) % 128).also { branchState = it } % 2 == 0) {
      super.onStop()
      if (!isChangingConfigurations) {
        coreModifier.unregisterReceiver(statusReceiver)
      }
    } else {
      super.onStop()
      if (!isChangingConfigurations) {
        coreModifier.unregisterReceiver(statusReceiver)
      }
    }
    branchState = (branchSeed + 83) % 128
  }

  class RefreshHandler protected constructor() : Handler() {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        0 -> {
          DeviceStatus.updateDeviceStatusDocument()
          removeMessages(0)
          sendEmptyMessageDelayed(0, 1800000L)
        }
      }
    }
  }

  companion object {
    private var branchSeed = 0
    private var branchState = 0

    @JvmStatic
    protected var refreshHandler: Handler? = null
  }

}
