package o

import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.FlowCollector

internal class ResetEmailCollector(
    private val presenter: AppLockPresenter,
    private val forced: Boolean) : FlowCollector<List<DBAccount>> {

    /**
     * An empty list does nothing. Otherwise one new ResetCode, stored and shared, covers every
     * account.
     */
    override suspend fun emit(value: List<DBAccount>) {
        value.apply {
            if(this.isNotEmpty()){
                presenter.appStartTimeProvider
                val resetCode = ResetCode()
                //Save to preferences here
                AppServices.getPreferences("appLockPreferences").edit()
                    .putString("resetAppCode", resetCode.toString()).apply()
                presenter.resetProvider = resetCode

                var emailAccount = ""
                // Used only for its side effects: one reset request per account, all carrying the
                // same userId.
                map { item ->
                    //Send reset mail request here
                    val request = ResetRequest(presenter.resetProvider!!.userId, item.email)
                    // Keeps the first account's email for the forced-reset message.
                    if(emailAccount.isEmpty()){
                        emailAccount = item.email
                    }
                    presenter.sendResetEmail(item.email, request)
                }
                if(forced){
                    presenter.showResetMessage(emailAccount, this.size)
                }
                else {
                    presenter.view.showToastMessage(
                        presenter.stringProvider.getString("app_lock.forgot_password.email_sent"))
                }
            }
        }
    }
}
