/*
 * Shows a nav document's rows as a paging list, building and binding each row through the
 * document's own inflater with the nav theme JSON. The theme is looked up once and then cached.
 * onViewRecycled clears the row image and its Glide request, so a reused holder neither shows nor
 * receives the previous row's image. The diff callback calls every old and new pair different, so
 * any update is treated as removing and inserting rows rather than matching them.
 */
package o

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * Holds one inflater shared by every row, so the nav's theme (navJson) is set on it again before each create and
 * bind.
 */
class NavDocAdapter(
    private val navDoc: DecoratedNavDoc
) : PagingDataAdapter<BaseRowInfo, RecyclerView.ViewHolder>(NavItemsDiffCallback) {

    private var cachedNav: JsonNode? = null
    var itemClickListener: ItemClickListener? = null

    fun interface ItemClickListener {
        fun onItemClick(item: BaseRowInfo?)
    }

     private val navJson: JsonNode?
		get() {
			// If the theme lookup returns null, nothing is cached and the lookup runs again on the
			// next access.
			var nav: JsonNode? = cachedNav ?: ThemeHelper.getInstance().getTheme().getNav(navDoc)
    		cachedNav = nav
    		return nav
		}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Creating a row needs an inflater and throws without one, while binding skips the
        // inflater steps when it is null.
        val inflater = navDoc.inflater!!
        inflater.node = navJson
        val view = inflater.inflateRow(parent)
        val holder = inflater.createHolder(view)
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any holder that is not a RowViewHolder.
        holder as BaseRowInflater.RowViewHolder
        // The item may be null, which the PagingDataAdapter gives for a placeholder, and it is
        // passed on as is to the inflater and the listener.
        val item = getItem(position)
        navDoc.inflater?.let { inflater ->
            inflater.node = navJson
            inflater.bind(holder, item)
            inflater.applyTheme(holder, item)
        }
		// With no listener set, binding stops here and sets no click handler on this row.
		var listener: ItemClickListener = itemClickListener ?: return
    	holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as BaseRowInflater.RowViewHolder
        super.onViewRecycled(holder)
        holder.image?.let {
            // The background and bitmap are cleared before the load is cancelled, so the view is
            // blank when it is reused.
            it.background = null
            it.setImageBitmap(null)
            Glide.with(it.context).clear(it)
        }
    }

    object NavItemsDiffCallback : DiffUtil.ItemCallback<BaseRowInfo>()  {
        override fun areItemsTheSame(
            oldItem: BaseRowInfo,
            newItem: BaseRowInfo
        ): Boolean = false
        override fun areContentsTheSame(
            oldItem: BaseRowInfo,
            newItem: BaseRowInfo
        ): Boolean = false
    }

}
