/*
 * Root of the row info classes. It is serializable, so each subclass can be passed around as a
 * Serializable.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

public class RowInfo implements Serializable {
    private static final long serialVersionUID = -1903289689874966015L;
    /**
     * May be null. BaseRowInfo.getRenderValues creates it on first use.
     */
    public RenderValues rawData;

    @Override
    public String toString() {
        return "RowInfo{" +
                "rawData=" + rawData +
                '}';
    }
}
