package o

/** The rebranding screen: its texts, the brand input, the progress bar and buttons, a toast, and closing it. */
interface RebrandView {
    fun setTitle(title: String)

    fun setSubtitle(subtitle: String)

    fun hideInputText()

    fun showInputText()

    fun showProgressBar()

    fun hideProgressBar()

    fun disableButtons()

    fun enableButtons()

    fun showToastMessage(message: String)

    fun closeView()

    /** Told of the screen's outcome by its host. */
    interface Callback
}
