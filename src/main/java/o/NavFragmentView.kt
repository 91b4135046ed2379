package o

/** The nav screens' view base under the names the scrollable and bottom-bar screens use: shared.NavView. */
typealias NavFragmentView<ND, F> = shared.NavView<ND, F>

typealias NavFragmentViews<ND, F> = shared.NavView<ND, F>
