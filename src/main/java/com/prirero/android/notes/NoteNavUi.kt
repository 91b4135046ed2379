package com.prirero.android.notes

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.databinding.FragmentNoteBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notes.model.NoteDocument
import java.io.File
import kotlinx.coroutines.launch
import o.DatadogUserInfoProvider
import o.GesturesDetectorWrapper
import o.NoteNavPresenter

/**
 * The screen of a note nav (NavDirectionsType.NoteNav): fragment_note, with the note's parent
 * (the document or session the note belongs to) above the notes. The parent row stays hidden until
 * showNoteParent gives it a title; removeNoteParent hides it again. Its presenter loads the parent and the note, whose
 * text and images notesLayout shows: the text is edited in place, the camera and gallery buttons add an image, and an
 * edited note is saved when the screen stops.
 */
open class NoteNavUi : NavFrg<NavDoc>() {

    protected var binding: FragmentNoteBinding? = null
    private var presenter: NoteNavPresenter? = null
    private var edited = false
    private var photo: Uri? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        photo?.takeIf { taken }?.let { addImage(it) }
    }

    /** A picture picked in the gallery, as the activity hands it on (its result of the gallery's chooser, 10001). */
    private val galleryResult = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            (intent.getParcelableExtra<Uri>("PrireRoActivity#imageUri"))?.let { addImage(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNoteBinding.inflate(inflater, container, false)
        this.binding = binding
        removeNoteParent()
        binding.ivCamera.setOnClickListener {
            val file = File(requireContext().cacheDir, "note-${System.currentTimeMillis()}.jpg")
            photo = FileProvider.getUriForFile(requireContext(), "com.prirero.sisii16.fileprovider", file)
            takePicture.launch(photo)
        }
        binding.ivGallery.setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            @Suppress("DEPRECATION")
            requireActivity().startActivityForResult(Intent.createChooser(pick, null), 10001)
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(galleryResult, IntentFilter("PrireRoActivity#PickFromGalleryResult"))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = NoteNavPresenter(this, navDoc)
        this.presenter = presenter
        viewLifecycleOwner.lifecycleScope.launch { presenter.loadNoteParent() }
        viewLifecycleOwner.lifecycleScope.launch { presenter.loadNote() }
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

    /**
     * Shows the note's elements in notesLayout, each text as an editable field and each image as a picture; a note
     * without elements gets one text element with its body.
     */
    fun showNote(note: NoteDocument) {
        val binding = binding ?: return
        if (note.noteElements.isNullOrEmpty()) {
            note.noteElements = mutableListOf(NoteDocument.TextNoteElement().apply {
                setType(NoteDocument.NoteElement.Type.TEXT)
                setText(note.getContent())
            })
        }
        binding.notesLayout.removeAllViews()
        note.noteElements!!.forEach { showElement(binding, it) }
    }

    private fun showElement(binding: FragmentNoteBinding, element: NoteDocument.NoteElement) {
        val view = when (element) {
            is NoteDocument.TextNoteElement -> EditText(requireContext()).apply {
                setText(element.getText())
                doAfterTextChanged {
                    element.setText(it.toString())
                    edited = true
                }
            }
            is NoteDocument.ImageNoteElement -> ImageView(requireContext()).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_START
                GesturesDetectorWrapper.load(element.getUrl(), this)
            }
            else -> return
        }
        val dp = resources.displayMetrics.density
        val height = if (view is ImageView) (160 * dp).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        binding.notesLayout.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            .apply { topMargin = if (view is ImageView) (8 * dp).toInt() else 0 })
    }

    /** Adds a picture (a content Uri of the camera or gallery) to the note as an image element. */
    private fun addImage(uri: Uri) {
        val note = presenter?.note ?: return
        val element = NoteDocument.ImageNoteElement().apply {
            setType(NoteDocument.NoteElement.Type.IMAGE)
            setUrl(uri.toString())
            setTimestamp(System.currentTimeMillis())
        }
        note.noteElements = (note.noteElements ?: mutableListOf()).apply { add(element) }
        edited = true
        binding?.let { showElement(it, element) }
    }

    override fun onStop() {
        super.onStop()
        if (edited) {
            edited = false
            presenter?.saveNote()
        }
    }

    override fun onReloadTriggered() {
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(galleryResult)
        binding = null
        super.onDestroyView()
    }
}
