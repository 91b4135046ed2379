// Stand-in for PSPDFKit's obfuscated internal s0 (PSPDFKit is not served by any registry): the inspector decoration that draws the item dividers.
package com.pspdfkit.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.pspdfkit.ui.inspector.PropertyInspector;

public class s0 extends PropertyInspector.AudioAttributesCompatParcelizer {
    public s0(Context context, AttributeSet attrs) {
    }
}
