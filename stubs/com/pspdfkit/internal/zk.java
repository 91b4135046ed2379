// Stand-in for PSPDFKit's obfuscated internal zk (PSPDFKit is not served by any registry): a divider between the rows of an inspector list.
package com.pspdfkit.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;

public class zk extends DividerItemDecoration {
    public zk(Context context, AttributeSet attrs) {
        super(context, DividerItemDecoration.VERTICAL);
    }
}
