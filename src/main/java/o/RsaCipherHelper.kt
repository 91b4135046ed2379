package o

import android.util.Base64
import androidx.camera.camera2.internal.SynchronizedCaptureSession
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.common.util.concurrent.ListenableFuture
import androidx.compose.ui.input.pointer.PointerEventPass
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

/**
 * A util for RSA Encryption.
 * This Util internally uses RSA Algorithm with PKCS1-OAEP Padding
 *
 * It also holds pointer gesture helpers and the surface check run before a capture session opens.
 */
class RsaCipherHelper : AsyncFunction<Any?, Any?> {

    @JvmField
    var sessionController: SynchronizedCaptureSession? = null

    @JvmField
    var surfaces: List<*>? = null

    constructor(sessionController: SynchronizedCaptureSession?, surfaces: List<*>?) {
        this.sessionController = sessionController
        this.surfaces = surfaces
    }

    constructor()

    /**
     * Fails when one of the configured surfaces was closed (reported as null) or when there are
     * no surfaces at all; otherwise passes the surface list on.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        val surfaces = this.surfaces
        val list = input as List<Any?>
        if (list.contains(null)) {
            // The index of the first null picks the matching configured surface, so the input list
            // must follow the order of surfaces, and surfaces must not be null here.
            val surface = surfaces!![list.indexOf(null)] as DeferrableSurface
            return Futures.immediateFailedFuture(DeferrableSurface.SurfaceClosedException("Surface closed", surface))
        }
        // This check runs after the null check, so a list of only nulls reports a closed surface,
        // not an empty list.
        if (list.isEmpty()) {
            return Futures.immediateFailedFuture(IllegalArgumentException("Unable to open capture session without surfaces"))
        }
        return Futures.immediateFuture(list)
    }

    companion object {
        private const val TAG = "RSAEncryptionUtil"

        /**
         * Runs [block] for each gesture while the coroutine is active and waits for all pointers
         * to be released before the next gesture starts.
         */
        @JvmStatic
        suspend fun forEachGesture(
            scope: PointerInputScope,
            block: suspend PointerInputScope.() -> Unit
        ) {
            val context = coroutineContext
            while (context.isActive) {
                try {
                    scope.block()
                    // Waiting for release after each gesture keeps a pointer still held down from
                    // starting the next run of block.
                    scope.awaitPointerEventScope { awaitAllPointersUp() }
                } catch (e: CancellationException) {
                    // Cancellation while the coroutine is still active only ends the current
                    // gesture; once the coroutine itself is cancelled, the exception is rethrown
                    // and the loop stops.
                    if (context.isActive) {
                        // The gesture was cancelled; wait for every pointer to be up before looping again
                        scope.awaitPointerEventScope { awaitAllPointersUp() }
                    } else {
                        throw e
                    }
                }
            }
        }

        private fun allPointersUp(scope: AwaitPointerEventScope): Boolean {
            val changes = scope.currentEvent.changes
            var anyPressed = false
            for (i in changes.indices) {
                // A change with `MediaBrowserCompat$ItemReceiver` set counts as pressed, and one
                // such change is enough to stop scanning.
                if (changes[i].pressed) {
                    anyPressed = true
                    break
                }
            }
            return !anyPressed
        }

        /**
         * Suspends until no pointer of the scope's events is pressed any more.
         */
        @JvmStatic
        suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
            // The current event is checked first, so no further event is awaited when nothing is
            // pressed.
            if (allPointersUp(this)) {
                return
            }
            do {
                val changes = awaitPointerEvent(PointerEventPass.Final).changes
                var anyPressed = false
                for (i in changes.indices) {
                    if (changes[i].pressed) {
                        anyPressed = true
                        break
                    }
                }
            } while (anyPressed)
        }

        /**
         * Encrypts the string data using public key and RSA Algorithm with OAEP Padding
         * @param data, Data in String format, which needs to be encrypted
         * @param publicKey, RSA public key using which the data needs to be encrypted
         * @throws Exception, if some error occurs while encrypting the data
         * @return EncryptedData, as ByteArray
         *
         */
        @JvmStatic
        @Throws(Exception::class)
        fun encrypt(data: String, publicKey: PublicKey): ByteArray? {
            return try {
                // OAEP with SHA-1 adds padding, so the plaintext bytes must fit the key size minus
                // 42 bytes: a 2048-bit key (256 bytes) takes at most 214; longer input makes
                // doFinal throw.
                val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                // The bytes come from the platform default charset, so the decrypting side must
                // decode with the same charset.
                cipher.doFinal(data.toByteArray(Charset.defaultCharset()))
            } catch (exception: Exception) {
                ErrorLogger.log(
                    TAG,
                    exception.message
                )
                // The failure is logged and rethrown unchanged, so a failure never shows up as a
                // null result.
                throw exception
            }
        }

        /**
         * Parses Base64 string encoded RSA public key and returns PublicKey type
         * @param encodedPublicKey, Base64 string encoded RSA public key
         * @throws Exception, NoSuchAlgorithmException if RSA algorithm is not available in this device,
         *                    InvalidKeySpecException if can't initializes a X509EncodedKeySpec with the given encodedKey
         * @return PublicKey, from encodedPublicKey
         *
         */
        @JvmStatic
        @Throws(Exception::class)
        fun parsePublicKey(encodedPublicKey: String?): PublicKey? {
            return try {
                // Base64.decode throws IllegalArgumentException on bad padding, which is not
                // caught below and reaches the caller without being logged.
                val encodedKey: ByteArray = Base64.decode(encodedPublicKey, Base64.DEFAULT)
                val publicKeySpec = X509EncodedKeySpec(encodedKey)
                val keyFactory = KeyFactory.getInstance("RSA")
                return keyFactory.generatePublic(publicKeySpec)
            } catch (exception: NoSuchAlgorithmException) {
                ErrorLogger.log(
                    TAG,
                    exception.toString()
                )
                throw exception
            } catch (exception: InvalidKeySpecException) {
                ErrorLogger.log(
                    TAG,
                    exception.toString()
                )
                throw exception
            }
        }
    }

}
