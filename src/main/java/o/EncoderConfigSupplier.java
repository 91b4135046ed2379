/*
 * Builds audio encoder settings for a MIME type. The channel count and sample rate are taken from
 * the audio source, and the bitrate is scaled to those values within the requested bitrate range.
 */
package o;

import android.util.Range;

import androidx.camera.video.internal.AudioSource;

public final class EncoderConfigSupplier implements ValueSupplier {
    private final int channelCount;
    private final String mimeType;
    private final AudioSource.write audioSource;
    private final RequestedAudioSpec source;

    public EncoderConfigSupplier(String mimeType, int channelCount, RequestedAudioSpec source, AudioSource.write audioSource) {
        this.mimeType = mimeType;
        this.channelCount = channelCount;
        this.source = source;
        this.audioSource = audioSource;
    }

    @Override
    public Object get() {
        Range<Integer> range = source.getBitrate();
        // Scales a base bitrate of 156000 for 2 channels at 48000 Hz to the actual settings
        int bitrate = AudioConfigUtils.scaleBitrate(156000, audioSource.read(), 2, audioSource.AudioAttributesCompatParcelizer(), 48000, range);
        return EncoderSettings.builder()
                .setMimeType(mimeType)
                .setProfile(channelCount)
                .setChannelCount(audioSource.read())
                .setSampleRate(audioSource.AudioAttributesCompatParcelizer())
                .setBitrate(bitrate)
                .build();
    }
}
