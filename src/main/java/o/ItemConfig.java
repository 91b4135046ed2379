/*
 * Immutable item settings (a type, optional size limits, flags, a bitmap, four paddings and a list
 * of upload schedulers), normally built through the nested Builder. Both the package constructor
 * and build() pass bitmapFlag false, enabledC false and all paddings 0, so those fields only take
 * other values through the private constructor.
 */
package o;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ItemConfig {
    public final Bitmap bitmap;
    public final boolean bitmapFlag;
    public final boolean enabledA;
    public final boolean enabledB;
    public final boolean enabledC;
    public final boolean enabledD;
    public final boolean finalFlag;
    public final List<UploadScheduler> items;
    public final Integer width;
    public final Integer height;
    public final Integer maxWidth;
    public final Integer maxHeight;
    public final int type;
    public final int paddingA;
    public final int paddingB;
    public final int paddingC;
    public final int paddingD;

    ItemConfig(int n, Integer n2, Integer n3, Integer n4, Integer n5, boolean bl, Bitmap bitmap, boolean bl2, int n6, int n7, int n8, int n9, boolean bl3, boolean bl4, boolean bl5, List<UploadScheduler> list, boolean bl6, byte by) {
        // bitmapFlag, the paddings and enabledC are always reset to their defaults here
        this(n, n2, n3, n4, n5, bl, bitmap, false, 0, 0, 0, 0, bl3, bl4, false, list, bl6);
    }

    /**
     * Parameter order differs from the field layout: bl sets enabledD, bl3 sets enabledA, bl4 sets
     * enabledB and bl5 sets enabledC.
     */
    private ItemConfig(int n, Integer n2, Integer n3, Integer n4, Integer n5, boolean bl, Bitmap bitmap, boolean bl2, int n6, int n7, int n8, int n9, boolean bl3, boolean bl4, boolean bl5, List<UploadScheduler> list, boolean bl6) {
        this.type = n;
        this.width = n2;
        this.height = n3;
        this.maxWidth = n4;
        this.maxHeight = n5;
        this.enabledA = bl3;
        this.enabledB = bl4;
        this.enabledC = bl5;
        this.enabledD = bl;
        this.bitmap = bitmap;
        this.bitmapFlag = bl2;
        this.paddingA = n6;
        this.paddingB = n7;
        this.paddingC = n8;
        this.paddingD = n9;
        // The list is stored as given, so the builder's own list object ends up in the built
        // config.
        this.items = list;
        this.finalFlag = bl6;
    }

    /**
     * Builder for {@link ItemConfig}.
     */
    public static final class Builder {

        /**
         * -1 is the type used when none is assigned; width, height and the maximums stay null
         * unless set.
         */
        public int type = -1;

        public Integer width = null;

        public Integer height = null;

        public Integer maxWidth = null;

        public Integer maxHeight = null;

        public boolean enabledA = false;

        public boolean enabledB = false;

        private final List<UploadScheduler> items = new ArrayList<>();
        /**
         * enabledD and finalFlag default to true; every other flag defaults to false.
         */
        private boolean enabledD = true;
        private Bitmap bitmap = null;
        public boolean finalFlag = true;

        public final ItemConfig build() {
            // The trailing byte argument selects the package constructor, which applies its own
            // defaults before delegating.
            return new ItemConfig(this.type, this.width, this.height, this.maxWidth, this.maxHeight, this.enabledD, this.bitmap, false, 0, 0, 0, 0, this.enabledA, this.enabledB, false, this.items, this.finalFlag, (byte)0);
        }

    }

}
