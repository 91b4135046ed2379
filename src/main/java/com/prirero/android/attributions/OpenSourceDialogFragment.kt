/*
 * Shows the attributions screen as a full-screen dialog and connects it to
 * OpenSourcePresenterImpl. The fragment binds views and passes events on: back presses, the close
 * button and row taps all go to the presenter. The presenter then calls the view methods here to
 * set the title and the adapter, and to choose whether the list or the detail scroll is visible.
 * The view fields are assigned before the presenter is created and before viewReady is called,
 * because the view methods it may trigger use those lateinit fields.
 */
package com.prirero.android.attributions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.attributions.adapter.OpenSourceRecyclerAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.sisii16.R

/**
 * The open-source attributions screen (OpenSourceContract.OpenSourceView, which no file implements): the components
 * of assets/licenses.json in a list; a component's row shows its license, copyright and notice texts. Back goes from
 * the texts to the list, then closes, as OpenSourcePresenterImpl decides.
 */
class OpenSourceDialogFragment : DialogFragment(), OpenSourceContract.OpenSourceView,
    OpenSourceRecyclerAdapter.OpenSourceAdapterListener {

    private lateinit var presenter: OpenSourceContract.OpenSourcePresenter
    private lateinit var title: TextView
    private lateinit var list: RecyclerView
    private lateinit var detailScroll: View
    private lateinit var detail: TextView

    /**
     * ComponentDialog provides an OnBackPressedDispatcher. The callback replaces the dialog's
     * default back handling, so the presenter chooses between leaving the detail and closing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComponentDialog(requireContext(), android.R.style.Theme_Material_Light_NoActionBar).apply {
            onBackPressedDispatcher.addCallback { presenter.backButtonClicked() }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_open_source, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = view.findViewById(R.id.open_source_title)
        list = view.findViewById(R.id.open_source_list)
        // A RecyclerView draws nothing without a layout manager; this one lays the rows out as a
        // vertical list.
        list.layoutManager = LinearLayoutManager(requireContext())
        detailScroll = view.findViewById(R.id.open_source_detail_scroll)
        detail = view.findViewById(R.id.open_source_detail)
        presenter = OpenSourcePresenterImpl(requireContext(), this)
        view.findViewById<View>(R.id.open_source_close).setOnClickListener { presenter.closeButtonClicked() }
        presenter.viewReady()
    }

    override fun initAdapter(componentLicenses: List<ComponentLicense>) {
        list.adapter = OpenSourceRecyclerAdapter(componentLicenses, this)
    }

    /**
     * Row taps from OpenSourceRecyclerAdapter are passed on without their position, because the
     * presenter takes only the component.
     */
    override fun onClick(item: Component, position: Int) = presenter.fossItemClicked(item)

    override fun displayToolbarTitle(title: String) {
        this.title.text = title
    }

    override fun displayFossList() {
        list.visibility = View.VISIBLE
    }

    override fun hideFossList() {
        list.visibility = View.GONE
    }

    /**
     * The text is set before the scroll view is shown. Hiding the list is left to a separate
     * hideFossList call.
     */
    override fun displayFossDetail(licenseText: String) {
        detail.text = licenseText
        detailScroll.visibility = View.VISIBLE
    }

    override fun hideFossDetail() {
        detailScroll.visibility = View.GONE
    }

    override fun dismissView() = dismiss()

    companion object {
        const val TAG = "open_source"
    }
}
