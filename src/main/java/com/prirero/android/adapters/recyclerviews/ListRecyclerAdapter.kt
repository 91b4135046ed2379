/*
 * Generic list adapter that delegates all row inflation, binding and theming to the nav doc's
 * inflater. It sets this list's theme directives on the inflater before each create and bind, and
 * fetches those directives once, then caches them. Item count and positions follow visibleList,
 * which subclasses may narrow. addAll, clear and isEmpty act on the full list and do not notify
 * the adapter.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.BaseRowInflater

open class ListRecyclerAdapter<ND : RenderableNavDoc, VH : BaseRowInflater.RowViewHolder, I : BaseRowInfo>(
    val navDoc: ND
) : RecyclerView.Adapter<VH>() {

    protected val list = mutableListOf<I>()

    val initialValues: List<I>
        get() = list

    open val visibleList: List<I>
        get() = list

    private var itemClickListener: OnItemClickListener? = null
    private var navThemeDirective: JsonNode? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = navDoc.inflater
        // The node is reassigned before each use so the inflater applies this adapter's
        // directives.
        inflater.node = getNavThemeDirectives()

        val view = inflater.inflateRow(parent)

        // Unchecked cast: the inflater must create a holder of type VH.
        return inflater.createHolder(view) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = visibleList[position]
        val inflater = navDoc.inflater
        inflater.node = getNavThemeDirectives()
        inflater.bind(holder, item)
        inflater.applyTheme(holder, item)

        // The listener is read once and captured, so changing it later only affects rows bound
        // afterwards.
        val listener = itemClickListener
        if (listener != null) {
            holder.itemView.setOnClickListener { listener.onItemClick(item) }
        }

    }

    override fun getItemCount(): Int {
        return visibleList.size
    }

    protected fun getNavThemeDirectives(): JsonNode? {
        // Cached only once non-null; if the theme returns null, it is fetched again on the next
        // call.
        if (navThemeDirective == null) {
            navThemeDirective = ThemeHelper.getInstance().getThemeDirectives().getNav(navDoc)
        }
        return navThemeDirective
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    interface OnItemClickListener {

        fun onItemClick(info: BaseRowInfo)
    }

    fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    fun clear() {
        list.clear()
    }

    /**
     * Appends without notifying; callers must call a notify method for the RecyclerView to show
     * the new rows.
     */
    fun addAll(list: List<@JvmSuppressWildcards I>) {
        this.list.addAll(list)
    }
}
