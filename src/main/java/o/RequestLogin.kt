/*
 * Gets a login token by reflectively invoking the static read method with the activation code and
 * the email passed twice. It then submits the token with the params through loginWithToken and
 * returns that result.
 */
package o

import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration

internal suspend fun requestLogin(actCode: String, email: String, tag: LoginManager, params: Map<String, String>): String {
    val token = try {
        (ClassResolver.resolve(
            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
            KeyEvent.getMaxKeyCode() shr 16,
            SystemClock.elapsedRealtime().compareTo(0L) + 31
        ) as Class<*>).getMethod("read", String::class.java, String::class.java, String::class.java).invoke(null, actCode, email, email) as String
    } catch (e: Throwable) {
        // Reflective calls wrap the real failure; rethrow its cause when present
        e.cause?.let { cause ->
            throw cause
        }
        // A failure without a cause is rethrown unchanged.
        throw e
    }
    return tag.deserializer().loginWithToken(token, params)
}
