/*
 * Counts CPU cores by listing the entries in /sys/devices/system/cpu whose names are "cpu"
 * followed by digits. StrictMode disk reads are allowed only for the listing, and the thread's
 * previous policy is then restored.
 */
package o

import android.os.StrictMode
import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

@Deprecated("Use PointerInputChange.isConsumed and PointerInputChange.consume() instead")
public class CpuInfo(
    public var positionChange: Boolean = false,
    public var downChange: Boolean = false,
) {
    public companion object {
        public fun cpuCount(): Int {
            val threadPolicy = StrictMode.allowThreadDiskReads()
            var files: Array<File>? = null
            try {
                val dir = File("/sys/devices/system/cpu/")
                // matches() must fit the whole name, so cpu0 and cpu12 count but cpufreq and
                // cpuidle do not.
                val pattern = Pattern.compile("cpu[0-9]+")
                val filenameFilter = FilenameFilter { dir, filename -> pattern.matcher(filename).matches() }
                files = dir.listFiles(filenameFilter)
            } catch (t: Throwable) {
                // Any failure falls back to a single core below.
            }
            StrictMode.setThreadPolicy(threadPolicy)
            // If listFiles returns null or the listing threw, the count is 0, and max turns that
            // into 1.
            val count = files?.size ?: 0
            return Math.max(1, count)
        }
    }
}
