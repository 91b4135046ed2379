/*
 * Lets its presenter, a PlainBatchFileReaderWriter.BlockReadResult built with this fragment as its
 * screen, fill the page. onCreateView binds the title and description views and then calls read(),
 * and the presenter answers through addButton, where each call appends one button.
 */
package com.prirero.android.activation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationListPageBinding
import o.ActivationList
import o.PlainBatchFileReaderWriter

/**
 * The activation list page (fragment_activation_list), which the welcome screen opens when the activation info has
 * several pages: its title and description, and one button per page that opens that page.
 */
class ActivationListPageFragment : ActivationPageFragment(), ActivationList.Screen {

    private lateinit var binding: FragmentActivationListPageBinding
    /**
     * Set in onCreate, so it exists before onCreateView calls read() on it.
     */
    private lateinit var presenter: PlainBatchFileReaderWriter.BlockReadResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PlainBatchFileReaderWriter.BlockReadResult(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActivationListPageBinding.inflate(inflater, container, false)
        titleTextView = binding.titleTextView
        descriptionTextView = binding.descriptionTextView
        // Runs only after the binding and both text views are assigned, since addButton writes
        // into the binding.
        presenter.read()
        return binding.root
    }

    override fun addButton(label: String, activationType: String, activationPageIndex: Int) {
        val pageButton = Button(requireContext())
        pageButton.text = label
        // Hands the presenter back the type and index it gave for this button.
        pageButton.setOnClickListener { presenter.openPage(activationType, activationPageIndex) }
        binding.activationListButton.addView(pageButton)
    }
}
