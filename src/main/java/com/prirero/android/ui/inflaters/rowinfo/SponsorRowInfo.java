/*
 * A list row for a sponsor, adding an order, a level, a label and integer colours to the base row
 * fields.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SponsorRowInfo extends BaseRowInfo {

    public String position;
    public int order;
    public int level;
    public String labelText;
    public String labelPrefix;
    public int backgroundColor;
    public int textColor;
}
