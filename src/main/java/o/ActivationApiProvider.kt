package o

import common.ActivationDataSource

/** The activation server's calls, as the activation presenters reach them. */
object ActivationApiProvider {
    private val api: ActivationDataSource by lazy { ActivationDataSource() }

    @JvmStatic
    fun activationApi(): ActivationDataSource = api
}
