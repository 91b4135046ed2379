/*
 * Holds an id and a user account, rejects null for either at construction, and prints them joined
 * by a semicolon.
 */
package o

class AccountKey(
    private val id: String?,
    private val userAccount: String?
) {

    init {
        if (id == null) {
            throw RuntimeException("")
        }
        if (userAccount == null) {
            throw RuntimeException("UserAccount is NULL!")
        }
    }

    override fun toString(): String =
        "$id;$userAccount"
}
