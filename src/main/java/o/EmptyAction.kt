/*
 * A shared no-op function object, reached only through instance because the constructor is
 * private.
 */
package o

class EmptyAction private constructor() : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = EmptyAction()
    }
}
