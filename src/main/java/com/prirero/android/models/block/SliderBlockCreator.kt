/*
 * Builds a slider block: an auto-scrolling view pager whose pages come from the block's source
 * loader, with a circle page indicator under it. setupBlockView attaches the adapter and
 * indicator, then launches a main-thread coroutine on the application scope. That coroutine turns
 * the first loaded page list into nested block creators, sizes the indicator and starts or stops
 * auto-scroll. Both setup and theming dereference viewHolder, so it must be bound before either is
 * called.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import com.prirero.android.adapters.listviews.SliderBlockAdapter
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.sisii16.R
import com.viewpagerindicator.CirclePageIndicator
import common.AppLogger
import o.AutoScrollViewPager
import o.DatadogUserInfoProvider as Dependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SliderBlockCreator : ContainerBlockCreator<SliderContent, SliderBlockCreator.SliderBlockViewHolder>() {
  class SliderBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
    val viewPager: AutoScrollViewPager = blockView.findViewById<View>(R.id.block_pager) as AutoScrollViewPager
    val pageIndicator: CirclePageIndicator = blockView.findViewById<View>(R.id.block_page_indicator) as CirclePageIndicator
  }

  override val blockData: SliderBlockData
    get() = super.blockData as SliderBlockData

  private var sliderBlockAdapter: SliderBlockAdapter? = null

  val sliderConfig: SliderConfig?
    get() = blockData.sliderConfig

  val pageBlocksSourceLoader: SourceLoader?
    get() = blockData.sourceLoader

  override fun setupBlockView(): SliderBlockCreator {
    super.setupBlockView()

    // A reused adapter has its creators cleared so stale pages vanish while the new list loads;
    // otherwise a fresh adapter is created.
    sliderBlockAdapter = sliderBlockAdapter?.apply {
      blockCreators = emptyList()
    } ?: SliderBlockAdapter()

    viewHolder!!.viewPager.adapter = sliderBlockAdapter
    viewHolder!!.pageIndicator.setViewPager(viewHolder!!.viewPager)

    Dependencies.applicationScope.launch(Dispatchers.Main) {
      // With no source loader the pager stays empty.
      val sourceLoader = pageBlocksSourceLoader ?: return@launch
      sourceLoader.consumed.set(false)
      sourceLoader.espressoIdlingResource.increment()
      // An IllegalStateException from load is logged and ends the coroutine, leaving the pager
      // empty.
      val pages = try {
        sourceLoader.load<List<BlockInfo<*, *>>>()
      } catch (e: IllegalStateException) {
        AppLogger.logError(e)
        return@launch
      }
      // Flow errors are logged, and only the first emitted list is used; an empty flow leaves the
      // pager unchanged.
      pages.catch { throwable ->
        AppLogger.logError(throwable)
      }?.firstOrNull()?.run {
        val nestedBlockCreators = buildNestedBlockCreators(this, viewHolder!!.viewPager)
        // Keeps every page attached, e.g. 4 pages give a limit of 3.
        viewHolder!!.viewPager.offscreenPageLimit = nestedBlockCreators.size - 1

        // The indicator is hidden for zero or one page, and once hidden it stays hidden on later
        // loads.
        if (viewHolder!!.pageIndicator.visibility == View.GONE || nestedBlockCreators.size <= 1) viewHolder!!.pageIndicator.visibility = View.GONE
        else {
          if (viewHolder!!.pageIndicator.visibility != View.VISIBLE) viewHolder!!.pageIndicator.visibility = View.VISIBLE
        }
        // Size the indicator to fit one dot slot per page plus its padding.
        val params = viewHolder!!.pageIndicator.layoutParams
        // E.g. 3 pages, a value of 4 and padding 8 per side: 3*4*3+8+8 = 52.
        params.width = CouchTyper.asInt(
          nestedBlockCreators.size * viewHolder!!.pageIndicator.AudioAttributesCompatParcelizer() * 3 + viewHolder!!.pageIndicator.paddingRight + viewHolder!!.pageIndicator.paddingLeft,
          0
        )

        sliderBlockAdapter!!.apply {
          blockCreators = nestedBlockCreators
          notifyDataSetChanged()
        }

        // A null interval stops auto-scroll, so a reused pager does not keep sliding.
        if (sliderConfig?.autoSlidingMillis != null) {
          viewHolder!!.viewPager.interval = sliderConfig!!.autoSlidingMillis!!
          viewHolder!!.viewPager.startAutoScroll()
        } else viewHolder!!.viewPager.stopAutoScroll()
      }
    }
    return this
  }

  override fun themeBlockView(): SliderBlockCreator {
    val blockDirectives = blockDirectives
    Themer.applyBackground("block", viewHolder!!.blockView, blockDirectives, null)
    Themer.applyPageIndicator("page_control", viewHolder!!.pageIndicator, blockDirectives)
    return this
  }
}
