package o

/** What the rebranding screen tells its presenter. */
interface RebrandPresenter {
    fun onViewCreated()

    fun onSubmit(text: String, callback: RebrandView.Callback)

    fun onCancel()
}
