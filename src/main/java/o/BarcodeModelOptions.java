/*
 * Holds inset, midpoint, ratio and mode settings plus two names and two zzdb data fields, around
 * one shared default instance made in the static block. The static setters record which data
 * fields were assigned in presenceBits, and zzg answers integer requests with the default
 * instance, a new instance or a new builder.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeModelOptions extends zzec implements zzfm {
    static final BarcodeModelOptions DEFAULT_INSTANCE;
    private float endInset_;
    zzdb effectData_ = zzdb.zzb;
    private String effectName_ = "";
    private float maxRatio_;
    private int mode_;
    private float midpoint_;
    /**
     * Bit flags for assigned fields: value 2 marks styleData_ and 8 marks effectData_.
     */
    int presenceBits;
    private float startInset_;
    zzdb styleData_ = zzdb.zzb;
    private String styleName_ = "";

    static {
        BarcodeModelOptions defaultInstance = new BarcodeModelOptions();
        DEFAULT_INSTANCE = defaultInstance;
        zzec.zzS(BarcodeModelOptions.class, defaultInstance);
    }

    private BarcodeModelOptions() {
        this.startInset_ = 0.25f;
        this.endInset_ = 0.25f;
        this.midpoint_ = 0.5f;
        this.maxRatio_ = 0.85f;
        this.mode_ = 1;
    }

    static void setStyleData(BarcodeModelOptions message, zzdb value) {
        // ORing keeps bits already set, so starting from 0, setStyleData then setEffectData leaves
        // presenceBits at 10.
        message.presenceBits |= 2;
        message.styleData_ = value;
    }

    public static BarcodeModelOptionsBuilder newBuilder() {
        return (BarcodeModelOptionsBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void setEffectData(BarcodeModelOptions message, zzdb value) {
        message.presenceBits |= 8;
        message.effectData_ = value;
    }

    @Override  
    public final Object zzg(int i, Object obj, Object obj2) {
        // Requests are numbered from 1, so i = 4 reaches case 3 and a fresh instance, i = 5 a new
        // builder and i = 6 the default; any unlisted number gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new BarcodeModelOptions();
            case 4:
                return new BarcodeModelOptionsBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
