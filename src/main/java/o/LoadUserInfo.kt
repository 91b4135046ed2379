/*
 * Reads stored user info through the DAO's get call and returns it unchanged.
 */
package o

internal suspend fun UserInfoDeserializer.loadUserInfo() =
    user.userInfoDao()
        .get()
