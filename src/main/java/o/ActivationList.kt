package o

/**
 * The activation list page (fragment_activation_list): one button per page of the activation info. [Screen] is the
 * contract CaptureSource.ActivationCallback also states (that file is out); [PageReader] is the presenter's side,
 * PlainBatchFileReaderWriter.BlockReadResult.
 */
interface ActivationList {
    interface Screen : ActivationViews.ActivationScreen {
        fun addButton(label: String, activationType: String, activationPageIndex: Int)
    }

    interface PageReader {
        /** Fills the screen from the activation info in force. */
        fun read()

        fun showMessage(message: String, maxErrors: Int)
    }
}
