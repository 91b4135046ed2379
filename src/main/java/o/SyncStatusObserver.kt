/*
 * Redraws one row whenever the syncing flag changes. It picks the syncing or synced templates,
 * renders the title, image and rotation flag from the row's raw data, and applies them to the
 * row's title and image views. The row is held only weakly, and once it has been collected the
 * next change removes this observer from the LiveData.
 */
package o

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.sisii16.R
import java.lang.ref.WeakReference
import o.GesturesDetectorWrapper as ImageLoader

class SyncStatusObserver internal constructor(
  private val reference: WeakReference<ViewGroup>,
  private val syncState: LiveData<Boolean>,
  private val binder: SyncStatusRowBinder,
  private val info: BaseRowInfo,
) : Observer<Boolean> {

  override fun onChanged(isSyncing: Boolean) {
    reference.get()?.run {
      val renderValues = info.rawData
      // The binder's doc must be non-null whenever a change arrives, or this throws.
      val templates = binder.doc!!.mustacheTemplates
      val title: String
      val drawable: String
      val rotatingFlag: String

      if (isSyncing) {
        title = TemplateRenderer.render(templates["syncing_title"] as String?, renderValues)
        drawable = TemplateRenderer.render(templates["syncing_img"] as String?, renderValues)
        rotatingFlag = TemplateRenderer.render(templates["syncing_img_rotating"] as String?, renderValues)
      } else {
        title = TemplateRenderer.render(templates["synced_title"] as String?, renderValues)
        drawable = TemplateRenderer.render(templates["synced_img"] as String?, renderValues)
        rotatingFlag = TemplateRenderer.render(templates["synced_img_rotating"] as String?, renderValues)
      }

      findViewById<TextView?>(R.id.title)?.run {
        text = title
        // The title view is hidden when the rendered title is empty.
        ViewVisibility.setVisible(this, title.length > 0)
      }

      findViewById<ImageView?>(R.id.image)?.run {
        // The listener, not this method, starts or clears the spin, and it does so only after the
        // image has loaded.
        ImageLoader.loadImage(drawable, this, RotatingImageLoadListener(rotatingFlag, this))
      }
      // The block ends in Unit, so run only yields null when the row is gone, and only then is the
      // observer removed.
      Unit
    } ?: syncState.removeObserver(this)
  }
}
