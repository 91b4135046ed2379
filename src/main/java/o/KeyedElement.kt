package o

import com.prirero.android.models.AppScriptInfo

/** An element that answers its id and the app script its tap runs through functions (o.TagElement). */
abstract class KeyedElement(@Suppress("UNUSED_PARAMETER") id: String, @Suppress("UNUSED_PARAMETER") action: AppScriptInfo?) {
    abstract fun id(): String

    abstract fun action(): AppScriptInfo?
}
