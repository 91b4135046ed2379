/*
 * A Timing for a URL; its mapper casts inputs to Resolver requests.
 */
package o

class UrlTiming(
    val url: String,
) : Timing() {

    class ResolverMapper(private val child: Resolver) : ValueMapper<Any?, Any?> {
        override fun map(input: Any?): Any? = child.resolve(input as Resolver.Request)
    }
}
