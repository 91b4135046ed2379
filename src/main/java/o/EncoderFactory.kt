/*
 * Declares a factory contract that builds an Encoder from an Executor and EncoderConfig, alongside
 * three separate nested interfaces for digit, text-holding and text-writing callbacks.
 */
package o

import androidx.camera.video.internal.encoder.InvalidConfigException
import java.util.concurrent.Executor

public interface EncoderFactory {
    @Throws(InvalidConfigException::class)
    fun createEncoder(executor: Executor, config: EncoderConfig): Encoder

    interface DigitsListener {
        fun onDigitsChange(digits: CharSequence?)
        fun onDigitsComplete(digits: CharSequence?)
    }

    interface TextHolder {
        fun setText(text: CharSequence?)
        val textLength: Int
    }

    interface TextWriter {
        fun writeText(text: CharSequence?)
    }
}
