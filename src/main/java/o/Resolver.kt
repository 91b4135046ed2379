package o

/** Resolves a request into its result (o.UrlTiming's ResolverMapper maps each value through one). */
interface Resolver {
    fun resolve(request: Request): Any?

    /** A request that a resolver takes. */
    interface Request
}
