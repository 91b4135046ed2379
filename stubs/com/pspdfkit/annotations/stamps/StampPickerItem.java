// Stand-in for PSPDFKit's StampPickerItem (PSPDFKit is not served by any registry): one entry of the stamp picker.
package com.pspdfkit.annotations.stamps;

public class StampPickerItem {
    public final StampType stampType;

    public StampPickerItem(StampType stampType) {
        this.stampType = stampType;
    }
}
