package o

/** Checks a brand with the backend and keeps the brand the app activates for. */
interface RebrandRepository {
    fun submit(text: String, callback: Callback)

    fun save(text: String)

    interface Callback {
        fun onSuccess()

        fun onError()
    }
}
