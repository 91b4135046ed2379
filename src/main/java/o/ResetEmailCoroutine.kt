/*
 * Feeds the account flow into a ResetEmailCollector. distinctUntilChanged keeps an equal
 * consecutive list from resending emails, and collect keeps running until the flow ends.
 */
package o

import kotlinx.coroutines.flow.distinctUntilChanged

internal class ResetEmailCoroutine(
    private val presenter: AppLockPresenter,
    private val forced: Boolean) {

    suspend fun run() {
        presenter.accountRepository.database
            .dao()
            .accounts()
            .distinctUntilChanged()
            .collect(ResetEmailCollector(presenter, forced))
    }


}
