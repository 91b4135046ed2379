/*
 * Holds one shared instance each of the activation, password and account data models, each built
 * on first read around a new data source. Kotlin's default lazy mode is synchronized, so
 * concurrent first reads still build only one instance.
 */
package app

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import common.ActivationDataSource as ActivationDataReader

internal object DataModelProvider {
    @JvmStatic
    val activationDataModel: ActivationDataModel by lazy {
        ActivationDataModel(
            ActivationDataReader()
        )
    }

    @JvmStatic
    val passwordDataModel: PasswordDataModel<PasswordNetworkDataSource> by lazy {
        PasswordDataModel(
            PasswordNetworkDataSource()
        )
    }

    @JvmStatic
    val accountDataModel: AccountDataModel<AccountDataSource> by lazy {
        AccountDataModel<AccountDataSource>(
            AccountNetworkDataSource()
        )
    }
}
