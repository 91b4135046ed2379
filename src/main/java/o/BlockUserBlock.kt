/*
 * Inserts a new User holding only the given id and bgtoken through the user info DAO.
 */
package o

internal suspend fun UserInfoDeserializer.blockUserBlock(id: String, bgtoken: String) {
    user.userInfoDao().insert(User(id = id, bgtoken = bgtoken))
}
