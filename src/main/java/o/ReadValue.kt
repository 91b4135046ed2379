/*
 * Reads the entry under key from the store provider's data store.
 */
package o

suspend fun UserInfoDeserializer.readValue(key: String) {
    storeProvider.dataStore().read(key)
}
