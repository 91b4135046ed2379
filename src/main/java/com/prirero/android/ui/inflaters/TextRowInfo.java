/*
 * Row info for a text row: one public, mutable text field, filled by the constructor and
 * changeable afterwards.
 */
package com.prirero.android.ui.inflaters;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/** A text row: its body text. */
public class TextRowInfo extends BaseRowInfo {
    private static final long serialVersionUID = 1L;

    public String text;

    public TextRowInfo(String text) {
        this.text = text;
    }
}
