/*
 * Reads every entry from the store provider's data store.
 */
package o

suspend fun UserInfoDeserializer.loadAll() = storeProvider.dataStore().readAll()
