package o

import app.JsonValue2
import com.prirero.android.models.AppScriptInfo

/**
 * A home feed element (app.JsonValue2) under the name its moderator buttons know it by: [write] applies a value
 * to the element of a key and is the element's update.
 */
abstract class JsonValue(id: String, private val action: AppScriptInfo?) : JsonValue2(id, action) {
    abstract val id: String

    override fun identifier(): String = id

    override fun action(): AppScriptInfo? = action

    /** This element once [value] is applied to the element of [key]: unchanged by default. */
    open fun write(value: Any, key: String): JsonValue = this

    override fun update(json: Any, id: String): JsonValue2 = write(json, id)
}
