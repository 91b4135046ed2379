/*
 * Holds one account record, with every field except id defaulted, plus a Type enum that maps
 * stored strings to account kinds.
 */
package com.prirero.android.domain.db.dto

data class DBAccount(
    val id: String,
    val type: Type = Type.Unknown,
    val branding: String? = null,
    val endpoint: String? = null,
    val credentials: Map<String, Any> = emptyMap(),
    val expired: Boolean = false,
    val identifier: String? = null,
    val lastInvitationRefresh: String? = null,
    val maxRefreshDelay: Long = 0L,
    val metaData: String? = null,
    val token: String? = null
) {
    enum class Type(val value: String) {
        Email("email"),
        AccountLogin("account_login"),
        ThirdPartyClient("third_party_client"),
        Unknown("unknown");

        companion object {
            /**
             * The match is exact and case-sensitive. Any unmatched string, such as "Email" or "",
             * returns Unknown instead of throwing.
             */
            fun fromValue(value: String): Type {
                values().forEach { if (it.value == value) return it }
                return Unknown
            }
        }
    }
}
