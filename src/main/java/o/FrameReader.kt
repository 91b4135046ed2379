package o

import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * Owners release held resources via close(), so a reader fits Kotlin's use { }.
 */
internal interface FrameReader : AutoCloseable {
  fun presentationTimeUs(): Long

  fun timestampUs(): Long

  /**
   * Advances to the next frame or returns false if there is none.
   */
  fun advance(): Boolean

  fun buffer(): ByteBuffer

  /**
   * Returns the buffer metadata.
   */
  fun bufferInfo(): MediaCodec.BufferInfo

  /**
   * Frees any resources held by this object.
   */
  override fun close()

  interface AccountLoginView: ActivationViews.Common {
    fun setEmailText(text: CharSequence)
    fun showEmailLoginButton()
    fun showManualLoginButton()
    fun showEmailSent()
  }

  interface PinCodeView: ActivationViews.Base {
    fun showPinLayout()
    fun showInvalidCodeLayout()

    fun displayQuestionText(question: String)
    fun displayOpenEmailText(text: String)
    fun displayInvalidCodeText(invalidMessage: String)
    fun displayResendText(resend: String)

    fun openEmailApp()

    fun showResendText()
    fun hideResendText()

    /**
     * countDownStartSecond is in seconds, while clearPinFields takes a delay in milliseconds.
     */
    fun startResendCountDown(label: String, countDownStartSecond: Int)

    fun clearPinFields(millisBeforeExecution: Long)
  }
}
