@file:JvmName("CarouselPages")

package com.prirero.android.fragments

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.prirero.android.models.ds.sourceLoader
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import o.CarouselNavRenderer

/**
 * Fills a carousel's pages with what its nav doc's data source loads (one map per page, which the doc's templates
 * render), and shows the page the screen had shown; a doc without a data source has no pages.
 */
fun load(fragment: CarouselNavFragment, renderer: CarouselNavRenderer) {
    val loader = fragment.navDoc?.sourceLoader ?: return
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        loader.load<List<Map<String, Any>>>().filterNotNull().catch { e ->
            Log.w("CarouselPages", "Carousel data source failed to load", e)
        }.collect { pages ->
            renderer.pagerAdapter.pages = pages
            renderer.pagerAdapter.notifyDataSetChanged()
            if (pages.isNotEmpty()) {
                renderer.selectPage(fragment.position.coerceAtMost(pages.size - 1))
            }
        }
    }
}
