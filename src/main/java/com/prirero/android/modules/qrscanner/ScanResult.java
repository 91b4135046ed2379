/*
 * Holds the reply for a scanned code: a header card block, a navigation map, a border colour and
 * two display flags. Jackson fills each field from the JSON key in its annotation, and callers
 * read them only through getters, since the class has no setters. Java serialization also copies
 * the object, apart from the header.
 */
package com.prirero.android.modules.qrscanner;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockInfo;

import java.io.Serializable;
import java.util.HashMap;

public class ScanResult implements Serializable {
    private static final long serialVersionUID = -8796397756323513620L;

    /**
     * Transient, so Java serialization skips this field and a copy made that way has a null
     * header.
     */
    @JsonProperty("header")
    private transient CardBlockInfo headerCardBlock;

    @JsonProperty("nav")
    private HashMap<String, Object> nav;

    @JsonProperty("border_color")
    private String borderColor;

    /**
     * Starts true, so a reply without this key keeps the navigation expanded.
     */
    @JsonProperty("expand_nav")
    private boolean expandNav = true;

    /**
     * Starts true, so a reply without this key leaves the result dismissable.
     */
    @JsonProperty("dismissable")
    private boolean dismissable = true;

    public CardBlockInfo getHeaderCardBlock() {
        return headerCardBlock;
    }

    public HashMap<String, Object> getNav() {
        return nav;
    }

    public boolean isExpandNav() {
        return expandNav;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public String getBorderColor() { return borderColor; }

    @Override
    public String toString() {
        return "ScanResult{" +
                "headerCardBlock=" + headerCardBlock +
                ", nav=" + nav +
                ", borderColor='" + borderColor + '\'' +
                ", expandNav=" + expandNav +
                ", dismissable=" + dismissable +
                '}';
    }
}
