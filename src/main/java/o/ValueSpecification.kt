/*
 * Checks a fixed value against conditions. read returns this same object while the condition
 * holds. On a failing condition, it returns a FailedSpecificationComputer built from the value,
 * tag, message, logger and verification mode. IconCompatParcelizer hands back the held value
 * unchanged.
 */
package o

import androidx.window.core.SpecificationComputer

class ValueSpecification<T : Any>(
    private val value: T,
    private val tag: String,
    private val verificationMode: SpecificationComputer.VerificationMode,
    private val logger: MessageLogger
) : SpecificationComputer<T>() {
    override fun read(message: String, condition: (T) -> Boolean): SpecificationComputer<T> {
        return if (condition(value)) {
            this
        } else {
            FailedSpecificationComputer(value, tag, message, logger, verificationMode)
        }
    }

    override fun IconCompatParcelizer(): T {
        return value
    }
}
