package animation

import androidx.profileinstaller.ProfileInstallerInitializer
import java.util.concurrent.CancellationException

suspend fun ProfileInstallerInitializer.write.writeWithFill(color: Fill<DrawCacheHolder>) {
    var fill: Fill<DrawCacheHolder> = color

    // While the state is set, only a solid fill is kept; anything else falls back to the default one.
    if (read.flow.value) {
        val default = fill as? SolidFill<DrawCacheHolder>
        fill = default?.let { color } ?: DefaultFill.read()
    }

    try {
        read.write(DrawCacheHolder.read(AudioAttributesCompatParcelizer), fill)
    } catch (e: CancellationException) {
        // If cancelled, this rethrows before writing false below.
        throw e
    }

    try {
        // Reached only after the fill write completed without cancellation.
        write.write(false)
    } catch (e: CancellationException) {
        throw e
    }
}
