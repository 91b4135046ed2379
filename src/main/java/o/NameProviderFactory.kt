/*
 * Looks up a NameProvider by name, which may give null, or lists them all.
 */
package o

interface NameProviderFactory {
    fun value(
        name: String
    ): NameProvider?
    fun values(): List<NameProvider>
}
