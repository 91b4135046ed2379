package shared

import android.content.Intent
import android.net.Uri
import com.prirero.android.utils.RenderValues
import o.TemplateRenderer

/** Opens the URLs that notifications carry (their templates rendered with the given values). */
object UrlOpener {
    /** Opens [url] in the app that handles it. */
    fun open(values: RenderValues, environment: AppEnvironment, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(TemplateRenderer.execute(url, values)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        environment.context.startActivity(intent)
    }
}
