package o

/** The queries of the user-info store (UserInfoDeserializer.user.userInfoDao()). */
interface UserInfoDao {
    /** Stores [user], replacing a row of the same id. */
    suspend fun insert(user: User)

    /** The stored rows, in the order they were stored. */
    suspend fun query(): List<User>

    /** The first stored row, or null while the store is empty. */
    suspend fun get(): User?

    /** The stored rows, in the order they were stored. */
    suspend fun getAll(): List<User>?

    /** Gives the row [id] the token [bgtoken]; how many rows changed. */
    suspend fun update(id: String, bgtoken: String): Int
}
