package o

/**
 * Each call builds a new getLoadingType, and no instance is shared between calls.
 */
object LoadingTypeFactory : () -> getLoadingType {

    override fun invoke(): getLoadingType = getLoadingType()
}
