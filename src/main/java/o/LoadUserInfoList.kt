/*
 * Returns every User from the DAO, or an empty list when getAll yields null.
 */
package o

internal suspend fun UserInfoDeserializer.loadUserInfoList(): List<User> =
    user.userInfoDao()
        .getAll()
        ?: listOf()
