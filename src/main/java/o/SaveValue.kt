/*
 * Writes value under key into the store provider's data store.
 */
package o

suspend fun UserInfoDeserializer.saveValue(key: String, value: String) {
    storeProvider.dataStore().write(key, value)
}
