package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.AutoPlayController
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.databinding.FragmentBlocksListNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import core.BlocksListNavView
import java.io.Serializable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import o.ErrorLogger

/**
 * The screen of a blocks list nav (NavDirectionsType.BetterBlocksNav): core.BlocksListNavView over
 * fragment_blocks_list_nav (a collapsing header over the blocks, under a pull-to-refresh). The blocks are the pages of
 * the doc's data source: the first page when the screen opens and on refreshPage; loadMore asks the source for the page
 * a block names (its next_page, as the source's "page" param) and adds it after the blocks shown. The screen is busy
 * while a page loads.
 */
class BlocksListNavFragment : NavFrg<BlocksListNavDoc>() {

    private var binding: FragmentBlocksListNavBinding? = null
    private var adapter: BlocksListRecyclerAdapter? = null

    // The page the doc's source starts with, read before loadMore changes it; a refresh and a view made anew ask for it.
    // Kept in the arguments, as a fragment made anew (a device turn) takes their doc with the page loadMore put there.
    private val firstPage: Any? by lazy {
        requireArguments().run {
            if (!containsKey("first_page")) putSerializable("first_page", navDoc.dataSource?.params?.get("page") as? Serializable)
            getSerializable("first_page")
        }
    }

    var isBusy = false
        private set

    // Plays the first post's video on screen as the list settles, as a page is laid out and as the screen shows again;
    // the one playing stops as the screen goes.
    private val autoPlay = AutoPlayController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBlocksListNavBinding.inflate(inflater, container, false)
        this.binding = binding
        val view = BlocksListNavView(this, navDoc, binding.root)
        navView = view
        val adapter = BlocksListRecyclerAdapter(ThemeHelper.getInstance().currentTheme().getNav(navDoc))
        this.adapter = adapter
        view.attachAdapter(adapter)
        binding.rvBlocks.addOnScrollListener(autoPlay.scrollListener)
        view.bindWritePostButton()
        view.applyTheme()
        binding.btnNewBlocks.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshPage()
    }

    /** Reloads the list from its first page. */
    fun refreshPage() {
        navDoc.dataSource?.params?.put("page", firstPage)
        loadPage(false)
    }

    /** Loads the page [nextPage] and adds its blocks after the ones shown. */
    fun loadMore(nextPage: String) {
        navDoc.dataSource?.params?.put("page", nextPage)
        loadPage(true)
    }

    private fun loadPage(more: Boolean) {
        val dataSource = navDoc.dataSource ?: return
        isBusy = true
        sourceLoaderJob?.cancel(null)
        val loader = SourceLoader.forDataSource(dataSource, navDoc.id)
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            val pages = loader.load<JsonNode>(isHome).mapNotNull { it?.toString() }
            BlocksListNavFragmentLoadMoreFlow(pages, BlockListTypeReference())
                .catch { ErrorLogger.log(it) }
                .collect { blocks ->
                    if (more) adapter?.addBlocks(blocks) else adapter?.setBlocks(blocks)
                    binding?.rvBlocks?.doOnNextLayout { autoPlay.updateHighlight(it as RecyclerView) }
                    BlocksListNavFragmentLoadMoreConsumer(loader).consume()
                    loaded()
                }
            loaded()
        }
    }

    // A page is there (a cached source goes on giving its page as it changes), or the load ended.
    private fun loaded() {
        isBusy = false
        (navView as? BlocksListNavView)?.swipeRefresh()?.isRefreshing = false
    }

    override fun onReloadTriggered() {
        refreshPage()
    }

    override fun onResume() {
        super.onResume()
        binding?.rvBlocks?.let(autoPlay::updateHighlight)
    }

    override fun onStop() {
        autoPlay.pressRef.get()?.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        adapter?.release()
        adapter = null
        binding = null
        super.onDestroyView()
    }
}
