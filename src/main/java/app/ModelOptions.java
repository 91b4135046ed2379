/*
 * Holds a set of model options with preset defaults, and at class load registers one instance as
 * the shared default through zzS. Inherited code calls zzg with an operation number to get a new
 * instance, a ModelOptionsBuilder or the default. The static setters write one field and record it
 * in bitField.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhj;

public final class ModelOptions extends zzec implements zzfm {
    static final ModelOptions defaultInstance;

    static {
        ModelOptions instance = new ModelOptions();
        defaultInstance = instance;
        // The default is registered inside the static initializer, so defaultInstance is set
        // before zzg or newBuilder can read it.
        zzS(ModelOptions.class, instance);
    }

    private zzeh unknownFieldSet = zzL();
    ModelMetadata metadata;
    zzdb encodingType = zzdb.zzb;
    private String modelName = "";
    private zzhj settings;
    private int maxCandidates = 10;
    private float threshold = 0.5f;
    private float minScore = 0.05f;
    private int mode = 1;
    private int imageWidth = 320;
    private int numThreads = 4;
    private int retryCount = 2;
    int bitField;

    @Override
    public final Object zzg(int method, Object arg, Object extra) {
        // The operation number is shifted down by one before matching: 1 lands on case 0 and
        // returns byte 1, 4 lands on case 3 and builds an empty instance, and 2 or any unknown
        // number gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(defaultInstance,
                        "",
                        new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new ModelOptions();
            case 4:
                return new ModelOptionsBuilder((byte) 0);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private ModelOptions() {
    }

    static void setEncodingType(ModelOptions options, zzdb value) {
        // Bit 2 marks encodingType as explicitly set, and setMetadata uses bit 0x20, so both flags
        // can be set together without clashing.
        options.bitField |= 2;
        options.encodingType = value;
    }

    public static ModelOptionsBuilder newBuilder() {
        // The builder comes from the shared default, so it starts from the field values declared
        // below.
        return (ModelOptionsBuilder) defaultInstance.zzF();
    }

    static void setMetadata(ModelOptions options, ModelMetadata value) {
        options.metadata = value;
        options.bitField |= 0x20;
    }
}
