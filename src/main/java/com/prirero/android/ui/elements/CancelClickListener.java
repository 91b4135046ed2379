/*
 * A dialog button click listener whose handler does nothing.
 */
package com.prirero.android.ui.elements;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
