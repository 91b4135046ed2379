package o

/** A screen that tells the name under which its views are tracked. */
interface ViewNameProvider {
    fun getViewName(): String
}
