/*
 * Keeps an ordered list of session pages and builds one SessionsListFragment per page from that
 * page's rows, plus the search query and filter currently stored. search and filter store their
 * value for fragments created later and broadcast it locally so fragments that already exist can
 * update. updateList replaces the pages, addList merges new rows into matching pages, and clear
 * empties the list; each then calls notifyDataSetChanged, and getItemPosition makes the pager
 * rebuild every page.
 */
package com.prirero.android.adapters.pagers

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.ErrorLogger
import o.ErrorLogger as ExceptionLogger
import o.PagerAdapterBase
import shared.ScheduledWriter

open class SessionsViewPagerAdapter(
    manager: FragmentManager,
    protected val context: Context,
    protected val navDoc: SessionsNavDoc
) : PagerAdapterBase(manager) {

    /**
     * Page order here is tab order: getItem, getCount and getPageTitle all index into this list
     * directly.
     */
    val sessionPages = mutableListOf<SessionsNavFragment.SessionPage>()

    /**
     * Passed to every fragment built after filter() runs, so newly created pages start already
     * filtered.
     */
    protected var filtersDocument: FiltersDocument? = null

    protected var searchQuery: String? = null

    /**
     * Returns null only while there are no pages; otherwise i must be within 0 until
     * sessionPages.size or the list lookup throws.
     */
    override fun getItem(i: Int): SessionsListFragment? {
        return if (!sessionPages.isEmpty()) {
            val listRows = sessionPages[i].rows
            SessionsListFragment.newInstance(navDoc, listRows, searchQuery, filtersDocument) }
        else {
            null
        }
    }

    override fun getCount(): Int {
        return this.sessionPages.size
    }

    override fun getPageTitle(position: Int): String {
        return this.sessionPages[position].title
    }

    /**
     * Any exception from the base finishUpdate is logged and not rethrown.
     */
    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }

    }

    /**
     * The query, including null, is stored first so later pages get it, then sent under the
     * "search" extra to fragments listening for SEARCH_RECEIVER.
     */
    fun search(searchQuery: String?) {
        this.searchQuery = searchQuery

        val intent = Intent(SessionsListFragment.SEARCH_RECEIVER).apply {
            putExtra("search", searchQuery)
        }

        LocalBroadcastManager.getInstance(ScheduledWriter.appContext).sendBroadcast(intent)
    }

    fun filter(filtersReq: FiltersDocument?) {
        // Set the filtering
        this.filtersDocument = filtersReq

        val intent = Intent(SessionsListFragment.FILTER_RECEIVER)
        intent.putExtra("filter", filtersReq)

        val bm = LocalBroadcastManager.getInstance(ScheduledWriter.appContext)
        bm.sendBroadcast(intent)
    }

    /**
     * Replaces the whole page list; an exception during the update is logged under TAG rather than
     * thrown.
     */
    fun updateList(pagesList: List<SessionsNavFragment.SessionPage>) {
        try {
            sessionPages.clear()
            sessionPages.addAll(pagesList)
            notifyDataSetChanged()
        } catch (e: Exception) {
            ErrorLogger.logError(TAG, "Fragment not in Fragment manager anymore", e)
        }

    }

    /**
     * Pages are matched with ==, so an equal page gets the incoming rows appended to its own rows
     * in place, and an unmatched page is added at the end; e.g. existing [A with 2 rows] plus
     * incoming [A with 3, B with 1] gives [A with 5, B with 1].
     */
    fun addList(pagesList: List<SessionsNavFragment.SessionPage>) {
        try {
            for (page in pagesList) {
                val currentPage = sessionPages.firstOrNull {
                    it == page
                }

                if (currentPage != null) {
                    currentPage.rows.addAll(page.rows)
                } else {
                    sessionPages.add(page)
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            ErrorLogger.logError(TAG, "Fragment not in Fragment manager anymore", e)
        }

    }

    fun clear() {
        sessionPages.clear()
        notifyDataSetChanged()
    }

    // POSITION_NONE: pages are always recreated on data changes
    override fun getItemPosition(any: Any): Int {
        return -2
    }

    companion object {
        protected const val TAG = "SessionsViewPagerAdapter"
    }
}
