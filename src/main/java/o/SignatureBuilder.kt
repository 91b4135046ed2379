/*
 * Collects the inputs for a signing operation. Settings takes the form field and the destination
 * stream, which are checked when it is built. Its other fields start null and are assigned
 * afterwards. The public constructor passes only the biometric data and contents on to the private
 * one, which rejects having both at once.
 */
package o

import com.pspdfkit.internal.ik
import com.pspdfkit.signatures.BiometricSignatureData
import com.pspdfkit.signatures.SignatureAppearance
import com.pspdfkit.signatures.SignatureMetadata
import java.io.OutputStream

open class SignatureBuilder {

    class Settings(
        @JvmField val signatureFormField: SignatureFormField?,
        @JvmField val outputStream: OutputStream?,
    ) {
        @JvmField var signatureContents: SignatureContents? = null
        @JvmField var signatureAppearance: SignatureAppearance? = null
        @JvmField var signatureMetadata: SignatureMetadata? = null
        @JvmField var order: Int? = null
        @JvmField var biometricSignatureData: BiometricSignatureData? = null

        init {
            ik.a<SignatureFormField?>(signatureFormField, "signatureFormField")
            ik.a<OutputStream?>(outputStream, "destination")
        }
    }

    private constructor(biometricSignatureData: BiometricSignatureData?, signatureContents: SignatureContents?) {
        // The condition holds when at most one of the contents and the biometric data is non-null.
        ik.b(signatureContents == null || biometricSignatureData == null, "signatureContents and biometricSignatureData can't be used together.")
    }

    constructor(
        signatureFormField: SignatureFormField?,
        outputStream: OutputStream?,
        biometricSignatureData: BiometricSignatureData?,
        appearance: SignatureAppearance?,
        meta: SignatureMetadata?,
        signatureContents: SignatureContents?,
        order: Int?,
    ) : this(biometricSignatureData, signatureContents)
}
