package app

import com.prirero.android.models.AppScriptInfo

/**
 * Base of the home feed's block elements: each has an id and an optional app-script action.
 * Elements that hold children override the lookups so they reach into them.
 */
abstract class JsonValue2(id: String, action: AppScriptInfo?) {
    abstract fun identifier(): String

    abstract fun action(): AppScriptInfo?

    /** Whether this element is the one with [id]. */
    open fun contains(id: String): Boolean = identifier() == id

    /** This element once the element with [id] is removed: null when it is this one. */
    open fun updateChild(id: String): JsonValue2? = if (identifier() == id) null else this

    /** This element once [json] is applied to the element with [id]: unchanged by default. */
    open fun update(json: Any, id: String): JsonValue2 = this
}
