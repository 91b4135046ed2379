/*
 * Shows component licenses in a RecyclerView, one row per entry with the component's project name,
 * and forwards row taps to an optional listener. Each row is inflated from row_attribution, its
 * holder finds the title view once, and binding fills the title and sets the row's click handler.
 */
package com.prirero.android.attributions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.sisii16.R

class OpenSourceRecyclerAdapter(
    val items: List<ComponentLicense>,
    val openSourceAdapterListener: OpenSourceAdapterListener?
) : RecyclerView.Adapter<OpenSourceRecyclerAdapter.OpenSourceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenSourceViewHolder {
        // Passing attachToRoot false leaves attaching the row to the RecyclerView, which does it
        // itself.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_attribution, parent, false)
        return OpenSourceViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: OpenSourceViewHolder,
        position: Int
    ) {
        holder.title.text = items[position].component.projectName
        holder.itemView.setOnClickListener {
            // With no listener set, a tap does nothing; otherwise the listener gets the component
            // and the position bound here.
            openSourceAdapterListener?.onClick(items[position].component, position)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class OpenSourceViewHolder(
        view: View
    ) : RecyclerModelAdapter.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
    }

    interface OpenSourceAdapterListener {
        fun onClick(item: Component, position: Int)
    }
}
