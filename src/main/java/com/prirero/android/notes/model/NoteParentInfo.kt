package com.prirero.android.notes.model

import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

/**
 * The document or session a note belongs to, as the note layout's app script returns it: its title,
 * shown above the note, and the app scripts a tap on it runs (the link to the session).
 */
class NoteParentInfo : Serializable {
    var title: String? = null
    var actions: List<AppScriptInfo>? = null
}
