/*
 * Builds the recording audio settings from a requested audio spec, filling any unset value from
 * defaults or from an audio profile. The requested spec supplies source, format, channel count and
 * sample-rate range. The profile supplies the fallback channel count and a preferred sample rate,
 * which a helper reconciles with the requested range.
 */
package o;

import android.util.Range;

public final class AudioSpecSupplier implements ValueSupplier {
    private final RequestedAudioSpec source;
    private final AudioProfileInfo selector;

    public AudioSpecSupplier(RequestedAudioSpec source, AudioProfileInfo selector) {
        this.source = source;
        this.selector = selector;
    }

    @Override
    public Object get() {
        // -1 marks an unset value; fall back to defaults
        int audioSource = source.getSource();
        if (audioSource == -1) {
            audioSource = 5;
        }
        int audioFormat = source.getSourceFormat();
        if (audioFormat == -1) {
            audioFormat = 2;
        }
        int channelCount = source.getChannelCount();
        Range<Integer> range = source.getSampleRate();
        int profileChannels = selector.getChannels();
        // The profile's channel count is used only when the request leaves the count unset. The
        // resolved count then feeds the sample-rate choice, so the rate is picked for the channels
        // actually used.
        if (channelCount == -1) {
            channelCount = profileChannels;
        }
        int sampleRate = AudioConfigUtils.selectSampleRate(range, channelCount, audioFormat, selector.getSampleRate());
        RecordingAudioSettings.Builder builder = new RecordingAudioSettings.Builder();
        builder.audioSource = -1;
        // The later setters override the -1 values set just before them, so the built settings
        // carry the resolved source, format, channels and rate.
        return builder.setSampleRate(-1).setChannelCount(-1).setAudioFormat(-1).setAudioSource(audioSource).setAudioFormat(audioFormat).setChannelCount(channelCount).setSampleRate(sampleRate).build();
    }
}
