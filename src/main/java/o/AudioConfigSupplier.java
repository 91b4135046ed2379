/*
 * Builds an audio format spec from an audio source, replacing each field the source reports as -1
 * with a default: encoding 5, two channels and source type 1. The sample rate is 44100 Hz unless
 * the source gives a sample-rate range.
 */
package o;

import android.util.Range;

public final class AudioConfigSupplier implements ConfigSupplier
{
    private final AudioSource source;

    public AudioConfigSupplier(final AudioSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        int audioSourceEncoding = this.source.getEncoding();
        if (audioSourceEncoding == -1) {
            audioSourceEncoding = 5;
        }
        int audioSourceChannelCount = this.source.getChannelCount();
        if (audioSourceChannelCount == -1) {
            audioSourceChannelCount = 2;
        }
        int audioSourceSourceType = this.source.getSourceType();
        if (audioSourceSourceType == -1) {
            audioSourceSourceType = 1;
        }
        int targetRate = 44100;
        final Range<Integer> sampleRateRange = this.source.getSampleRateRange();
        // When the source reports a concrete range, SampleRateCalculator picks the rate from that
        // range, the resolved source type and channel count, and the range's upper bound as its
        // last argument.
        if (!AudioSource.UNSPECIFIED_RANGE.equals(sampleRateRange)) {
            targetRate = SampleRateCalculator.calculate(
                sampleRateRange,
                audioSourceSourceType,
                audioSourceChannelCount,
                sampleRateRange.getUpper());
        }
        final AudioFormatSpec.AudioFormatBuilder builder = new AudioFormatSpec.AudioFormatBuilder();
        // Each field is first set to -1 in the chain and then set again to its resolved value, so
        // the built spec is meant to carry the encoding, channels, source type and rate computed
        // above.
        builder.source = -1;
        return builder
            .setSampleRate(-1)
            .setSourceType(-1)
            .setChannelCount(-1)
            .setEncoding(audioSourceEncoding)
            .setChannelCount(audioSourceChannelCount)
            .setSourceType(audioSourceSourceType)
            .setSampleRate(targetRate)
            .build();
    }
}
