package o

/**
 * Class representing the state of a load operation.
 */
sealed class LoadState constructor(
    val endOfPaginationReached: Boolean
) {
    /**
     * Indicates the source is currently loading.
     */
    object Loading : LoadState(endOfPaginationReached = false) {
        override fun toString(): String {
            return "Loading(endOfPaginationReached=$endOfPaginationReached)"
        }

        override fun equals(other: Any?): Boolean {
            // Loading always has endOfPaginationReached false, so every Loading compares equal.
            return other is Loading &&
                    endOfPaginationReached == other.endOfPaginationReached
        }

        override fun hashCode(): Int {
            // 1231 and 1237 match java.lang.Boolean.hashCode for true and false.
            return if (endOfPaginationReached) 1231 else 1237
        }
    }

    /**
     * Indicates the source is in an error state as a result of a load.
     *
     * @param [error] [Throwable] that is the result of the failure.
     */
    class Error(val error: Throwable) :
        LoadState(false) {
        /**
         * Errors are equal only when their throwables are equal, which for Throwable defaults to
         * identity.
         */
        override fun equals(other: Any?): Boolean {
            return other is Error &&
                    endOfPaginationReached == other.endOfPaginationReached &&
                    error == other.error
        }

        override fun hashCode(): Int {
            var hash = if (endOfPaginationReached) 1231 else 1237
            // Adds the error's hash to the flag hash; Int overflow wraps silently.
            hash += error.hashCode()
            return hash
        }

        override fun toString(): String {
            return "Error(endOfPaginationReached=$endOfPaginationReached, error=${error})"
        }
    }

    /**
     * Indicates the source is not currently loading and hasn't resulted in an error.
     *
     * @param [endOfPaginationReached] `true` if there is no more data to be loaded.
     */
    class NotLoading constructor(endOfPaginationReached: Boolean) :
        LoadState(endOfPaginationReached) {

        override fun equals(other: Any?): Boolean {
            return other is NotLoading &&
                    endOfPaginationReached == other.endOfPaginationReached
        }

        override fun hashCode(): Int {
            return if (endOfPaginationReached) 1231 else 1237
        }

        override fun toString(): String {
            return "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
        }

        companion object {
            /**
             * Shared instances; equality compares only the flag, so NotLoading(true) equals
             * Complete.
             */
            val Complete = NotLoading(true)

            val Incomplete = NotLoading(false)
        }
    }

    object Idle : LoadState(false)
    object Loaded : LoadState(false)
    object Failed : LoadState(false)

}
