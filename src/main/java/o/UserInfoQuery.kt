/*
 * Runs the user info DAO's query call and returns its result unchanged.
 */
package o

internal suspend fun UserInfoDeserializer.query() =
    user.userInfoDao().query()
