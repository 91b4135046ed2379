package o

import android.net.Uri

/** The event password as the short code of the legal-requirements address (a path segment): percent-encoded. */
object PasswordEncoder {
    fun encode(password: String): String = Uri.encode(password)
}
