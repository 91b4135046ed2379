package o

import android.view.View
import com.prirero.sisii16.R

/** The holders of the rows that o.BaseRowBinder binds. */
object RowAdapter {
    /** A row's views (o.BaseRowInflater's). */
    open class ViewHolder(rowView: View) : BaseRowInflater.RowViewHolder(rowView)

    /** A row drawn over an image: the image, the overlay that tints it, and the bordered frame around it. */
    open class RowHolder(rowView: View) : ViewHolder(rowView) {
        @JvmField
        val imageView: android.widget.ImageView? = rowView.findViewById(R.id.backgroundImage)

        @JvmField
        val overlay: View? = rowView.findViewById(R.id.backgroundOverlay)

        @JvmField
        val border: View? = rowView.findViewById(R.id.border)
    }
}
