/*
 * Builder for DecorationMessage whose two setters store a built StyleMessage or EffectMessage into
 * the message held in zza, through DecorationMessage's access methods, and return this for
 * chaining. Both constructors start from DecorationMessage.DEFAULT_INSTANCE; only the
 * byte-argument one is visible outside the class.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ItemDecorationAtBuilder extends zzdw<DecorationMessage, ItemDecorationAtBuilder>
    implements zzfm
{

    private ItemDecorationAtBuilder()
    {
        super(DecorationMessage.DEFAULT_INSTANCE);
    }


    public final ItemDecorationAtBuilder setStyle(StyleMessageBuilder builder)
    {
        // zzo() runs only while zzb is set, and zzb is then cleared, so a run of setter calls
        // makes that call at most once.
        if(zzb)
        {
            zzo();
            zzb = false;
        }
        DecorationMessage.access$5100((DecorationMessage)zza, (StyleMessage)builder.zzj());
        return this;
    }

    public final ItemDecorationAtBuilder setEffect(EffectMessageBuilder builder)
    {
        if(zzb)
        {
            zzo();
            zzb = false;
        }
        DecorationMessage.access$5200((DecorationMessage)zza, (EffectMessage)builder.zzj());
        return this;
    }

    ItemDecorationAtBuilder(byte byte0)
    {
        super(DecorationMessage.DEFAULT_INSTANCE);
    }
}
