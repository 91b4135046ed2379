/*
 * Static pass-throughs for AudioRecord.Builder: create a builder, set its audio source, format and
 * buffer size, then build. Each setter changes the builder it is given, so call build only after
 * the setters it needs.
 */
package o;

import android.media.AudioFormat;
import android.media.AudioRecord;

public final class AudioRecordHelper {
    public static AudioRecord.Builder createBuilder() {
        return new AudioRecord.Builder();
    }

    public static void setAudioSource(AudioRecord.Builder builder, int i) {
        builder.setAudioSource(i);
    }

    public static void setAudioFormat(AudioRecord.Builder builder, AudioFormat audioFormat) {
        builder.setAudioFormat(audioFormat);
    }

    public static void setBufferSizeInBytes(AudioRecord.Builder builder, int i) {
        builder.setBufferSizeInBytes(i);
    }

    public static AudioRecord build(AudioRecord.Builder builder) {
        return builder.build();
    }
}
