/*
 * Starts the event flow for an activation code: unless flag is set it removes and flushes the
 * session's cookies, lets the sisii16 flavor stop early when send returns false, then reuses
 * stored user info whose actCode matches or otherwise activates afresh.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.sisii16.BuildConfig

internal suspend fun openEvent(flag: Boolean, tag: LoginManager, actCode: String, onError: (Throwable, Int) -> Unit, isExpressRegistration: Boolean, useRegCode: Boolean, onEvent: (PrireRoEvent) -> Unit, email: String, data: String) {
    if (!flag) {
        val session = tag.session()
        session.cookieManager.removeAllCookies(null)
        session.cookieManager.flush()
    }

    if (BuildConfig.FLAVOR == "sisii16") {
        if (!tag.send(actCode, onError))
            return
    }

    val event = tag.deserializer().getUserInfo()
    // A null stored record never matches, so activation runs.
    if (actCode == event?.actCode) {
        tag.handle(event, isExpressRegistration, useRegCode, onEvent, onError)
    } else {
        tag.activate(actCode, email, data, isExpressRegistration, useRegCode, onEvent, onError)
    }
}
