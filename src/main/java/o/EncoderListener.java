/*
 * A receiver for encoder output: frames, output configuration, encode errors and resets.
 */
package o;

import androidx.camera.video.internal.encoder.EncodeException;

public interface EncoderListener {
    /**
     * A do-nothing implementation, usable where a listener is required but the output is not
     * needed.
     */
    public static final EncoderListener EMPTY = new EncoderListener() {
        public final void reset() {
        }

        public final void handle(EncodedFrame frame) {
        }

        public final void handle(EncoderOutputConfig config) {
        }

        public final void handle(EncodeException encodeException) {
        }
    };

    void handle(EncodeException encodeException);

    void handle(EncodedFrame frame);

    void handle(EncoderOutputConfig config);

    void reset();
}
