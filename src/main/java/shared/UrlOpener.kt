package shared

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.prirero.android.utils.RenderValues
import common.DeepLinkConfig
import common.UrlActionHandler
import o.TemplateRenderer

/** Opens the URLs that notifications carry (their templates rendered with the given values). */
object UrlOpener {
    /**
     * Runs the app's own link ([DeepLinkConfig.scheme]) as a function on the screen shown, as a tapped link runs;
     * opens another [url] in the app that handles it.
     */
    fun open(values: RenderValues, environment: AppEnvironment, url: String) {
        val rendered = TemplateRenderer.execute(url, values)
        val uri = Uri.parse(rendered)
        if (DeepLinkConfig.scheme.equals(uri.scheme, ignoreCase = true)) {
            UrlActionHandler.handleUrls(listOf(rendered))
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            environment.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; ignore it.
        }
    }
}
