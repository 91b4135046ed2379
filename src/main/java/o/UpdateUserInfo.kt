/*
 * Passes the id and bgtoken to the DAO's update call and returns its result.
 */
package o

internal suspend fun UserInfoDeserializer.updateUserInfo(id: String, bgtoken: String) =
    user.userInfoDao()
        .update(id, bgtoken)
