/*
 * Protobuf-lite style message holding two float lists and two int fields. A single default
 * instance, built and registered with the runtime in the static block, backs newBuilder and the
 * zzg dispatcher. The static access$ helpers are the only writers shown: two append to the lists,
 * copying an immutable list before the write, and two set an int field and record it in bitField0.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class SampleSeries extends zzec implements zzfm {
    /**
     * Shared, never-modified prototype, also returned by zzg for index 6.
     */
    static final SampleSeries DEFAULT_INSTANCE;
    static {
        SampleSeries defaultInstance = new SampleSeries();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens once, at class initialization, before any builder is made.
        zzec.zzS(SampleSeries.class,
                defaultInstance);
    }

    private SampleSeries() {
    }

    /**
     * Presence bits: 1 marks durationMs set, 2 marks sampleRate set; setting both gives 3.
     */
    int bitField0;
    int durationMs;
    int sampleRate;
    private int memoizedHashCode;
    private int memoizedSerializedSize;
    zzeh xValues;
    zzeh yValues;
    {
        // Runs for every instance, including DEFAULT_INSTANCE, so neither list is ever null.
        this.xValues = zzL();
        this.yValues = zzL();
    }

    public static SampleSeriesBuilder newBuilder() {
        // The cast holds because zzg returns a SampleSeriesBuilder for index 5.
        return (SampleSeriesBuilder) DEFAULT_INSTANCE.zzF();
    }

    // Appends to the first float list, copying it first when it is immutable.
    static void access$5100(SampleSeries series, float value) {
        zzeh values = series.xValues;
        if (!values.zzc()) {
            series.xValues = zzec.zzM(values);
        }
        series.xValues.zzg(value);
    }

    // Appends to the second float list, copying it first when it is immutable.
    static void access$5200(SampleSeries series, float value) {
        zzeh values = series.yValues;
        if (!values.zzc()) {
            series.yValues = zzec.zzM(values);
        }
        series.yValues.zzg(value);
    }

    // Dispatches the protobuf runtime's operations by their index.
    @Override
    public final Object zzg(int methodToInvoke, Object arg1, Object arg2) {
        // Shifting by one maps index 1 to case 0, so 1 yields byte 1 and index 2 falls to default.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzec.zzR(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new SampleSeries();
            case 4:
                return new SampleSeriesBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            // Covers index 2 and any index outside 1 and 3–6.
            default:
                return null;
        }
    }

    static void access$5400(SampleSeries series, int sampleRate) {
        // OR keeps the durationMs bit already set.
        series.bitField0 |= 2;
        series.sampleRate = sampleRate;
    }

    static void access$5500(SampleSeries series, int durationMs) {
        series.bitField0 |= 1;
        series.durationMs = durationMs;
    }
}
