/*
 * Declares a contract for reading start and end coordinates, plus nested contracts for a view that
 * can show an account login screen or an error dialog, and for a presenter that shows and clears a
 * message.
 */
package o

public interface AnimationProgress {
    public fun startX(): Float

    public fun endX(): Float

    public fun endY(): Float

    public fun startY(): Float

    public interface Listener :
        BaseFragment.View,
        BaseFragment.Callbacks {
        public fun showAccountLoginFragment()

        public fun showErrorDialog(
            title: String, message: String,
            positiveButtonLabel: String
        )
    }

    public interface Writer : BaseFragment.Presenter {
        public fun showMessage(message: String)

        public fun clearMessage()
    }
}
