package o

/**
 * The two sides of a screen's contract.
 */
interface BaseContract {
    interface View

    interface Presenter
}
