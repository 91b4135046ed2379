/*
 * Gets a registration token by reflectively invoking the static read method with the activation
 * code, email and data. It then passes the token, the express flag and the params to
 * registerWithToken and returns that string.
 */
package o

import android.os.Process
import android.text.TextUtils
import android.view.View

internal suspend fun requestRegistration(actCode: String, email: String, data: String, tag: LoginManager, isExpressRegistration: Boolean, params: Map<String, String>): String {
    val token = try {
        (ClassResolver.resolve(
            (Process.myPid() shr 22).toChar(),
            TextUtils.lastIndexOf("", '0', 0, 0) + 1,
            32 - View.MeasureSpec.getSize(0)
        ) as Class<*>).getMethod("read", String::class.java, String::class.java, String::class.java).invoke(null, actCode, email, data) as String
    } catch (e: Throwable) {
        // Reflective calls wrap the real failure; rethrow its cause when present
        e.cause?.let { cause ->
            throw cause
        }
        throw e
    }
    // The express flag reaches only this call; token creation does not use it.
    return tag.deserializer().registerWithToken(isExpressRegistration, token, params)
}
