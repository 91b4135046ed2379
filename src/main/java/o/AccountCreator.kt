/*
 * Builds an email-type account for this device and saves it through the repository's deserializer,
 * then calls onDone.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount

class AccountCreator(
    private val accountId: String,
    private val token: String,
    private val repository: EventRepository,
    private val onDone: () -> Unit
) {

    suspend fun run() {

        val account =
            DBAccount(
                id = accountId,
                type = DBAccount.Type.Email,
                identifier = SurfaceCloseTask.deviceId(),
                token = token
            )
        repository.deserializer.saveAccount(account)
        // onDone runs only after saveAccount returns, so a save that throws never reaches it.
        onDone()
    }
}
