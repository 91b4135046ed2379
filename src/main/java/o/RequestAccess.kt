/*
 * Gets a token by reflectively calling a static method on the resolved class with the activation
 * code and email. It then exchanges that token with the params through requestWithToken and
 * returns the resulting string.
 */
package o

import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.view.View

internal suspend fun requestAccess(actCode: String, email: String, tag: LoginManager, params: Map<String, String>): String {
    val token = try {
        (ClassResolver.resolve(
            AudioTrack.getMinVolume().compareTo(0.0f).toChar(),
            CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
            32 - View.MeasureSpec.getMode(0)
        ) as Class<*>).getMethod("IconCompatParcelizer", String::class.java, String::class.java).invoke(null, actCode, email) as String
    } catch (e: Throwable) {
        // Reflective calls wrap the real failure; rethrow its cause when present
        e.cause?.let { cause ->
            throw cause
        }
        // Reached only when the failure has no cause; the original throwable propagates unchanged.
        throw e
    }
    return tag.deserializer().requestWithToken(token, params)
}
