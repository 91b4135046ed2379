package o

import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import common.ActivationDataSource

/** The activation server's calls, as the activation presenters reach them. */
object ActivationApiProvider {
    private val api: ActivationDataSource by lazy { ActivationDataSource() }

    @JvmStatic
    fun activationApi(): ActivationDataSource = api

    private val passwords by lazy { PasswordDataModel(PasswordNetworkDataSource()) }

    /** The account server's password calls (ActivationApi.service() in the password presenters). */
    @JvmStatic
    internal fun service(): PasswordDataModel<PasswordNetworkDataSource> = passwords
}
