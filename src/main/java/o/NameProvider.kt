/*
 * Supplies one string through value().
 */
package o

interface NameProvider {
    public fun value(): String
}
