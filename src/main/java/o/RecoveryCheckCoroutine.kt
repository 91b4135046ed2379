/*
 * Takes the first emission of the account list and disables password recovery on the view when
 * that list is null or empty.
 */
package o

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

internal class RecoveryCheckCoroutine(
    private val presenter: AppLockPresenter
) {

    suspend fun run() {
        presenter.accountRepository.database
            .dao()
            .accounts()
            .distinctUntilChanged()
            .first()
            .apply {
                if(this.isNullOrEmpty()){
                    presenter.view.disableRecoverPassword()
                }
            }
    }
}
