/*
 * A list row for a person, adding a position and a badge colour to the base row fields.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class PersonRowInfo extends BaseRowInfo {

    public String position;
    public String badgeColor;

    @Override
    public String toString() {
        // Lists position and the BaseRowInfo fields, but leaves out badgeColor and swipeActions.
        return "PersonRowInfo{" +
                "position='" + position + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", badge='" + badge + '\'' +
                ", img='" + img + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", imageScaleMode=" + imageScaleMode +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", rawData=" + rawData +
                '}';
    }
}
