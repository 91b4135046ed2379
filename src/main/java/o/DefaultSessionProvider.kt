package o

object DefaultSessionProvider : () -> Any? {
    /**
     * Each invoke calls Providers.createDefault() again. Nothing is cached here.
     */
    override fun invoke(): Any? = Providers.createDefault()
}
