/*
 * Message type with a shared default instance, a byte-array parser and a single dispatch method,
 * zzg, that the base class zzec calls by number. zzg hands out the default instance, fresh
 * instances and builders, a field-description table, and reads or writes the memoized
 * initialization byte. The static block builds DEFAULT_INSTANCE and registers it for this class
 * before any parse or zzg call can use it.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzen;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ProtoMessage extends zzec<ProtoMessage, ProtoMessageBuilder>
    implements zzfm
{

    /**
     * Parsing always starts from DEFAULT_INSTANCE. Malformed input surfaces as the checked zzen.
     */
    public static ProtoMessage parseFrom(byte[] data, zzdn registry)
        throws zzen
    {
        return (ProtoMessage)zzec.zzJ(DEFAULT_INSTANCE, data, registry);
    }

    // Answers the protobuf runtime's requests, selected by the method number.
    @Override
    public final Object zzg(int method, Object firstArg, Object secondArg)
    {
        // Example: method 1 gives index 0 and returns the cached byte. Method 4 gives index 3 and
        // a new ProtoMessage. Method 6 returns DEFAULT_INSTANCE. Method 2, or any number above 7,
        // falls through to the write branch and returns null.
        int index = method - 1;
        if(index != 0)
        {
            int initialized = 1;
            if(index != 2)
            {
                if(index != 3)
                {
                    if(index != 4)
                    {
                        if(index != 5)
                        {
                            memoizedIsInitialized = firstArg == null ? (byte)0 : (byte)initialized;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoMessageBuilder((byte)0);
                }
                return new ProtoMessage();
            }
            Object[] objects = {"", "", ProtoMessageItem.class, "", ProtoEnumVerifier.INSTANCE, "", ""};
            return zzR(DEFAULT_INSTANCE, "", objects);
        }
        return memoizedIsInitialized;
    }

    static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    public zzek extensionList;
    private int optionsFlags;
    private String stringValue;
    private byte memoizedIsInitialized;
    private zzdb unknownFields;

    static 
    {
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        zzec.zzS(ProtoMessage.class, instance);
    }

    private ProtoMessage()
    {
        // Starts at 2, a value zzg never writes; zzg stores only 0 or 1.
        memoizedIsInitialized = 2;
        extensionList = zzO();
        stringValue = "";
        unknownFields = zzdb.zzb;
    }

}
