/*
 * Fetches a value from DrawCacheHolder, passes it to read.write, then clears write to false.
 */
package animation

import androidx.profileinstaller.ProfileInstallerInitializer

internal suspend fun ProfileInstallerInitializer.write.readAndResetFlag() {
    val params = DrawCacheHolder.read(AudioAttributesCompatParcelizer)
    read.write(params)
    // This runs only after read.write returns; if that call throws, the flag stays unchanged.
    write.write(false)
}
