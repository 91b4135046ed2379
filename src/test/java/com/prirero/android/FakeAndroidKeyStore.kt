/*
 * Registers a JCA provider named AndroidKeyStore that offers a key store and an AES key generator.
 * The two share one in-memory key map. AesGenerator writes each generated key under the alias read
 * from its init spec, and Store reads, lists and deletes keys in that map. Nothing is written to
 * disk, and keys last only as long as this object.
 */
package com.prirero.android

import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Tests' "AndroidKeyStore" (Robolectric has none): an in-memory key store and an AES key generator that keeps the
 * key under the spec's alias, so that encrypted preferences (the legal requirements' store) can be opened.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by every Store and AesGenerator instance.
     */
    private val keys = java.util.concurrent.ConcurrentHashMap<String, Key>()

    /**
     * Returns early when a provider of that name is already registered, so calling it again adds
     * nothing.
     */
    fun install() {
        if (Security.getProvider("AndroidKeyStore") != null) return
        // The provider maps "type.algorithm" keys to class names, which the JCA then instantiates
        // by reflection.
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "tests' key store") {
            init {
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        })
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        /**
         * Certificates are never kept, so every certificate lookup answers null.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Stores any key under the alias, whatever the password or chain.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Entries given as raw bytes cannot be stored.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Enumerates the live key set of the shared map.
         */
        override fun engineAliases(): Enumeration<String> = java.util.Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Store and load do nothing, so loading with a null stream is enough to open the store.
         */
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        private val generator = KeyGenerator.getInstance("AES")
        /**
         * Stays null until the spec-based init; a key generated before that is not stored.
         */
        private var alias: String? = null

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The spec's class may be another sandbox's (a test of the other graphics mode) than this provider's
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // The generator takes the spec's size as its key length.
            generator.init(params.javaClass.getMethod("getKeySize").invoke(params) as Int)
        }
        /**
         * Leaves the alias as it was.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) = generator.init(keysize)
        /**
         * Replaces any key already stored under the same alias.
         */
        override fun engineGenerateKey(): SecretKey =
            generator.generateKey().also { key -> alias?.let { keys[it] = key } }
    }
}
