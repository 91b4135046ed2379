package o

import com.prirero.android.models.AppScriptInfo

/**
 * An element of a feed item (actions, tags, images): its id and the app script its tap runs.
 */
abstract class Element(
    open val id: String,
    open val action: AppScriptInfo?
)
