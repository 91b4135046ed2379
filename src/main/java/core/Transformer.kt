/*
 * Declares one operation that turns a T input into an R result for a given Level.
 */
package core

interface Transformer<T, R> {
    fun transform(input: T, level: Level): R
}
