/*
 * Runnable that closes a DeferrableSurface when run; the companion also returns a build suffix and
 * a device identifier.
 */
package o

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import common.AppContextHolder
import androidx.camera.core.impl.DeferrableSurface
import java.util.UUID

class SurfaceCloseTask() : Runnable {
  lateinit var surface: DeferrableSurface

  constructor(surface: DeferrableSurface) : this() {
    this.surface = surface
  }

  override fun run() {
    surface.close()
  }

  companion object {
    /** The app build's suffix, which the push token keys end with. */
    @JvmStatic
    fun suffix(): String = ScheduledWriterCompanion.getInstance().customSuffix()

    @JvmStatic
    fun deviceId(): String {
      val id: String
      val serial = Build.SERIAL
      val androidId = Settings.Secure.getString(AppContextHolder.context.contentResolver, "android_id")
      // Precedence: a non-null android_id other than one excluded value gives A-id, otherwise a
      // non-null serial gives S-serial; for example, android_id abc123 gives A-abc123.
      if (androidId != null && androidId != "9774d56d682e549c") id = "A-$androidId"
      else if (serial != null) id = "S-$serial"
      else {
        val prefs = AppContextHolder.context.getSharedPreferences("boot", Context.MODE_PRIVATE)
        // The fallback is a random UUID saved under installation_id in the boot prefs, so later
        // calls return the same I- value; apply writes it asynchronously.
        var installationId = prefs.getString("installation_id", null)
        if (TextUtils.isEmpty(installationId)) {
          installationId = UUID.randomUUID().toString()
          prefs.edit().putString("installation_id", installationId).apply()
        }
        id = "I-$installationId"
      }
      return id
    }
  }
}
