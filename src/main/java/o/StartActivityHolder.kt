package o

object StartActivityHolder {
    // Static composition local that supplies the image loader, backed by a default factory
    private val LOADER_LOCAL: ProvidableLocal<ImageLoaderHandle> =
        StaticLocal<ImageLoaderHandle>(DefaultImageLoaderFactory.INSTANCE as () -> ImageLoaderHandle)

    /**
     * Every call returns the same local, so providers and readers resolve the same loader.
     */
    @JvmStatic
    fun loaderLocal(): ProvidableLocal<ImageLoaderHandle> = LOADER_LOCAL
}
