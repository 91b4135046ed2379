package o

/** The nav screens' view base under the name the o files use: shared.NavView. */
typealias NavDocView<ND, F> = shared.NavView<ND, F>
