/*
 * Handles each account list from the reset flow. A non-empty list gets a new ResetCode, which is
 * saved under "resetAppCode" and on the presenter. One reset request goes out per account, then
 * either the forced-recovery message or a toast is shown. An empty list does nothing.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount
import core.ResetRecord as ResetCode
import kotlinx.coroutines.flow.FlowCollector
import o.DatadogUserInfoProvider as AppServices
import o.MessagePayload as ResetRequest

internal class ResetEmailCollector(
    private val presenter: AppLockPresenter,
    private val forced: Boolean) : FlowCollector<List<DBAccount>> {

    override suspend fun emit(value: List<DBAccount>) {
        value.apply {
            if(this.isNotEmpty()){
                presenter.appStartTimeProvider
                val resetCode = ResetCode()
                //Save to preferences here
                AppServices.read("appLockPreferences").edit()
                    .putString("resetAppCode", resetCode.toString()).apply()
                presenter.resetProvider = resetCode

                var emailAccount = ""
                // map is used only for its side effects, and its result is discarded. Every
                // request in this round shares the same owner.
                map { item ->
                    //Send reset mail request here
                    val request = ResetRequest(presenter.resetProvider!!.owner, item.identifier)
                    // emailAccount ends as the first non-empty identifier, which the forced
                    // message names.
                    if(emailAccount.isEmpty()){
                        emailAccount = item.identifier.orEmpty()
                    }
                    presenter.sendResetEmail(item.identifier, request)
                }
                // The forced message receives the list size as its account count.
                if(forced){
                    presenter.showResetMessage(emailAccount, this.size)
                }
                else {
                    presenter.view.showToastMessage(
                        presenter.stringProvider.translate("app_lock.forgot_password.email_sent"))
                }
            }
        }
    }
}
