/*
 * Holds the data for one list row: display strings, an image scale mode, swipe actions read from
 * the "swipe_actions" key, and render values created on demand. Subclasses add fields for
 * particular kinds of row.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class BaseRowInfo extends RowInfo {
    private static final long serialVersionUID = -104890284496448811L;

    public String title;
    public String subtitle;
    public String badge;
    public String img;
    public String placeHolder;
    public ScaleMode imageScaleMode;
    public String backgroundImage;
    @JsonProperty("swipe_actions")
    public List<SwipeAction> swipeActions;

    /** The row's render values (rawData), made empty for a row without them. */
    @JsonIgnore
    public RenderValues getRenderValues() {
        // Stores the new object in rawData, so later calls and toString see the same instance.
        // @JsonIgnore keeps Jackson from treating this getter as a property.
        if (rawData == null) {
            rawData = new RenderValues();
        }
        return rawData;
    }

    @Override
    public String toString() {
        // Leaves swipeActions out.
        return "BaseRowInfo{" +
                "title='" + title + '\'' +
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
