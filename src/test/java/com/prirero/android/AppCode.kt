package com.prirero.android

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.sisii16.R
import org.robolectric.shadows.ShadowLooper

/**
 * A new user's step on the set-lock screen, which the bundled app lock shows over the launcher: the app code entered
 * twice and confirmed; the screen closes and what waited for it (an alert) goes on.
 */
fun setAppCode(activity: FragmentActivity, code: String = "1234") {
    var waited = 0
    while (activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") !is SetLockFragment && waited++ < 500) {
        ShadowLooper.idleMainLooper(); Thread.sleep(10)
    }
    val screen = (activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") as SetLockFragment).requireView()
    screen.findViewById<EditText>(R.id.password).setText(code)
    screen.findViewById<EditText>(R.id.password_confirm).setText(code)
    screen.findViewById<View>(R.id.dialBackground).performClick()
    ShadowLooper.idleMainLooper()
}
