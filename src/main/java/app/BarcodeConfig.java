/*
 * Holds a barcode-scanning configuration as a message object whose base class drives it through
 * zzg. A single default instance is built and registered with the base class in the static block.
 * The base class then calls zzg with an operation code to get the stored initialization flag, a
 * field table, a new instance, a builder or the default. List fields start from zzO and zzN.
 * setFormatListItem makes formatList writable before it changes an element.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeConfig extends zzec implements zzfm {
    /**
     * Returned by zzg for code 6 and registered in the static block; the private constructor
     * leaves zzg code 4 as the only other source of instances.
     */
    static final BarcodeConfig DEFAULT_INSTANCE = new BarcodeConfig();
    private Extensions extensions;
    public zzci barcodeFormats;
    public ScaleConfig scaleConfig;
    private double scoreThreshold;
    public PathConfig pathConfig;
    /**
     * Starts at 2, neither 0 nor 1; only the default branch of zzg replaces it, with 0 or 1, and
     * code 1 returns it.
     */
    private byte memoizedInitialized = 2;
    public int formatFlags;
    public zzdb barcodeData = zzdb.zzb;
    public String rawValue = "";
    public zzek formatList = zzO();
    private zzei formatEnumList = zzN();
    private String displayValue = "";
    private zzek valueList = zzO();
    public int scanMode;
    public ZoomConfig zoomConfig;
    private boolean hasCheckSum = true;
    public ObserverConfig observerConfig;
    public PivotConfig pivotConfig;
    public PageTitleConfig pageTitleConfig;
    public AlphaConfig alphaConfig;
    public DetectorConfig detectorConfig;
    private zzdb rawBytes = zzdb.zzb;
    public int maxResults;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when it
        // is registered here.
        zzec.zzS(BarcodeConfig.class, DEFAULT_INSTANCE);
    }

    private BarcodeConfig() {
    }

    // Replaces one element of formatList, copying the list first when it is not mutable.
    static void setFormatListItem(BarcodeConfig config, int index, FormatEntry entry) {
        zzek list = config.formatList;
        // The copy is stored back into the field before the write, so the change is visible
        // through config.formatList afterwards.
        if (!list.zzc()) {
            config.formatList = zzec.zzP(list);
        }
        config.formatList.set(index, entry);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int i, Object obj, Object obj2) {
        // Cases are offset by one: code 1 gives the flag, 3 the table, 4 a new instance, 5 a
        // builder, 6 the default; code 2 and anything else fall to default.
        switch (i - 1) {
            case 0:
                return this.memoizedInitialized;
            case 2:
                Object[] objArr = {"", "", ScanModeVerifier.INSTANCE, "", "", "", DisplayModeVerifier.INSTANCE, "", "", "", "", "", "", "", FormatEntry.class, "", "", FormatEntry.class, "", "", "", "", "", "", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new BarcodeConfig();
            case 4:
                return new BarcodeConfigBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A null obj records 0 and any other value records 1.
                this.memoizedInitialized = obj == null ? (byte) 0 : 1;
                return null;
        }
    }
}
