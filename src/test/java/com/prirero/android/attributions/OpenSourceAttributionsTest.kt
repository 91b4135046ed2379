/*
 * Starts the real activity, waits for the landing screen and taps its centre footer label, which
 * adds the open-source dialog fragment to the landing's child fragment manager. The list adapter
 * appears only after loading, so the test waits for it and then checks the components read from
 * the licenses asset. Binding and tapping the first row swaps the list for the detail text. Back
 * presses go through the dialog's own dispatcher: the first returns to the list and the second
 * dismisses the dialog.
 */
package com.prirero.android.attributions

import android.view.View
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.prirero.android.attributions.adapter.OpenSourceRecyclerAdapter
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The open-source attributions: the landing's open-source label opens the list of the components of
 * assets/licenses.json under a close button that says so; a component shows its license and copyright texts, back
 * returns to the list, then closes.
 */
@RunWith(RobolectricTestRunner::class)
class OpenSourceAttributionsTest {

    @Test
    fun theOpenSourceLabelListsTheComponentsOfTheLicensesAsset() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // One counter serves both waits, so together they get at most 1000 rounds.
        var waited = 0
        fun idleUntil(done: () -> Boolean) {
            while (!done() && waited++ < 1000) {
                ShadowLooper.idleMainLooper(); Thread.sleep(10)
            }
        }
        idleUntil { navHost.navController.currentDestination?.id == R.id.fragment_landing }
        val landing = navHost.childFragmentManager.primaryNavigationFragment!!
        landing.requireView().findViewById<View>(R.id.landing_footer_center).performClick()
        // Idled so the transaction that adds the dialog fragment has run before it is looked up.
        ShadowLooper.idleMainLooper()

        val dialog = landing.childFragmentManager.findFragmentByTag(OpenSourceDialogFragment.TAG) as OpenSourceDialogFragment
        val view = dialog.requireView()
        assertEquals("Close", view.findViewById<TextView>(R.id.open_source_close).text.toString())
        val list = view.findViewById<RecyclerView>(R.id.open_source_list)
        // The adapter is set only after the licenses load, not when the view is created.
        idleUntil { list.adapter != null }
        val adapter = list.adapter as OpenSourceRecyclerAdapter
        assertEquals(listOf("OkHttp", "Retrofit"), adapter.items.map { it.component.projectName })

        // View type 0 and position 0 build and bind the first item, OkHttp.
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, 0)
        assertEquals("OkHttp", row.title.text)
        // The tap shows that component's detail in the same dialog view and hides the list.
        row.itemView.performClick()
        val title = view.findViewById<TextView>(R.id.open_source_title)
        val detail = view.findViewById<TextView>(R.id.open_source_detail).text.toString()
        assertEquals("OkHttp", title.text)
        assertEquals(View.GONE, list.visibility)
        // detail is the failure message, so a failing run prints the text that was shown.
        assertTrue(detail, detail.contains("Apache License, Version 2.0") && detail.contains("Copyright 2019 Square, Inc."))

        val back = (dialog.requireDialog() as ComponentDialog).onBackPressedDispatcher
        // First back: leaves the detail and shows the list again.
        back.onBackPressed()
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.open_source_detail_scroll).visibility)
        // Second back: with the list already shown, it closes the dialog.
        back.onBackPressed()
        // Idled so the dismissal removes the fragment before the lookup.
        ShadowLooper.idleMainLooper()
        assertEquals(null, landing.childFragmentManager.findFragmentByTag(OpenSourceDialogFragment.TAG))
    }
}
