/*
 * Identifiable source of the StampPickerItem list a stamp picker shows. The nested Picker is a
 * member-less typed Identifiable.
 */
package o;

import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

public interface StampsProvider extends Identifiable {


    public static interface Picker extends Identifiable.Typed<Picker> {
    }

    public abstract List<StampPickerItem> getStampsForPicker();
}
