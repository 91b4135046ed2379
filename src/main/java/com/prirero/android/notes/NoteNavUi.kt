package com.prirero.android.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.prirero.android.databinding.FragmentNoteBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.launch
import o.DatadogUserInfoProvider
import o.NoteNavPresenter

/**
 * The screen of a note nav (NavDirectionsType.NoteNav): fragment_note, with the note's parent
 * (the document or session the note belongs to) above the notes. The parent row stays hidden until
 * showNoteParent gives it a title; removeNoteParent hides it again. Its presenter loads the parent.
 */
open class NoteNavUi : NavFrg<NavDoc>() {

    protected var binding: FragmentNoteBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNoteBinding.inflate(inflater, container, false)
        this.binding = binding
        removeNoteParent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = NoteNavPresenter(this, navDoc)
        viewLifecycleOwner.lifecycleScope.launch { presenter.loadNoteParent() }
    }

    /** Shows the note's parent title above the note; a tap on it runs the parent's actions (the session link). */
    fun showNoteParent(title: String?, actions: List<AppScriptInfo>?) {
        val binding = binding ?: return
        binding.parentTitle.text = title
        binding.noteParent.setOnClickListener {
            actions?.forEach { DatadogUserInfoProvider.appScriptsExecutor().executeAppScript(it) }
        }
        binding.noteParent.visibility = View.VISIBLE
        binding.parentTitle.visibility = View.VISIBLE
        binding.parentIcon.visibility = View.VISIBLE
        binding.noteSeparator.visibility = View.VISIBLE
    }

    /** Hides the note's parent (the doc hides the session link, or no parent is known). */
    fun removeNoteParent() {
        val binding = binding ?: return
        binding.noteParent.visibility = View.GONE
        binding.parentTitle.visibility = View.GONE
        binding.parentIcon.visibility = View.GONE
        binding.noteSeparator.visibility = View.GONE
    }

    override fun onReloadTriggered() {
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
