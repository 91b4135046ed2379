package o

/** The welcome screen (the activation landing): its view and the steps its presenter takes. */
interface ActivationContract {
    interface ActivationViews : o.ActivationViews.ActivationScreen, FooterView.Controls

    interface ActivationCallbacks {
        fun start()
        fun init()
        fun showLoading()
        fun showContent()
        fun showError(error: String?)
        fun showEmpty()
        fun onButtonClick()
        fun onLoginClick()
        fun onFooterClick()
        fun onOpenSourceClick()
        fun onLeftFooterClick()
        fun onSizeChanged(width: Int, height: Int)
        fun showScan()
    }
}
