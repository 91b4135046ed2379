/*
 * Runs the layout app script, using a local result when there is one and a fallback flow
 * otherwise. It converts the first result to a NoteParentInfo and passes it to the navigation
 * presenter and its UI.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import o.DatadogUserInfoProvider as AppScriptsExecutorProvider

/**
 * Loads the note's parent with the given app script and shows it in the note navigation,
 * or removes it when the document hides the session link.
 */
suspend fun NoteParentLoader(layoutScriptInfo: AppScriptInfo, noteNav: NoteNavPresenter) {
    with (AppScriptsExecutorProvider.appScriptsExecutor()) {
        val parentReference = object : TypeReference<NoteParentInfo>() {}
        val localFlow = localAppScriptsExecutor.executeAppScriptFlowLocally(layoutScriptInfo)
        espressoIdlingResource
        // A null local result switches to the fallback flow, while a non-null local result is
        // wrapped as a one-item flow.
        val flow = localFlow?.let { flowOf(it)}
        ?: executeAppScriptFlowFallback(layoutScriptInfo)

        // firstOrNull stops collecting after the first converted item and gives null if none
        // arrives, while flowOn runs the upstream steps on dispatcher.
        val parent = TypedNoteParentFlow(flow
                .catchAppScriptErrors()
                .logAppScriptResults()
                .mapNotNullAppScriptFlow<Any>(), parentReference)
                .onEach { espressoIdlingResource }
                .flowOn(dispatcher)
                .firstOrNull()

        parent?.let {
            NoteNavPresenter.onNoteParentLoaded(it)

            // The doc must be a NoteNavDoc or the cast throws, and ui() must be non-null here.
            if((noteNav.doc as NoteNavDoc).hideSessionLink())
                noteNav.ui()!!.removeNoteParent()
            else
                noteNav.ui()!!.showNoteParent(it.title, it.actions)
        }
    }
}
