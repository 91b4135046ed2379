package o

/**
 * The parts of a fragment screen: its view, the callbacks it serves, and its presenter.
 */
interface BaseFragment {
    interface View

    interface Callbacks

    interface Presenter
}
