/*
 * Content for an empty-data screen: title, subtitle and button caption templates, plus navigation
 * events taken from "on". Each text getter renders its template against a new, empty RenderValues,
 * so no row values are available to it.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;

import o.TemplateRenderer;

/**
 * Getter and setter detection is off, so the annotated fields alone define the JSON form and the
 * computed getters are not serialized.
 */
@JsonAutoDetect(setterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class NoDataPlaceholder implements Serializable{

    private static final long serialVersionUID = -1132188588867630959L;

    @JsonProperty("title_text")
    String mTitleTemplate;

    @JsonProperty("subtitle_text")
    String mDescriptionTemplate;

    @JsonProperty("button_text")
    String mButtonCaptionTemplate;

    @JsonProperty("on")
    ArrayList<NavEvent> mNavEventSpecs;


    public NoDataPlaceholder() {

    }

    public String getTitle() {
        return TemplateRenderer.read(mTitleTemplate, new RenderValues());
    }

    public String getDescription() {
        return TemplateRenderer.read(mDescriptionTemplate, new RenderValues());
    }

    public String getButtonCaption() {
        return TemplateRenderer.read(mButtonCaptionTemplate, new RenderValues());
    }

    /**
     * Never returns null: it creates and stores an empty list on first use, so items added to the
     * returned list stay in this object.
     */
    public ArrayList<NavEvent> getNavEventSpecs() {
        if (null == mNavEventSpecs) {
            mNavEventSpecs = new ArrayList<>();
        }
        return mNavEventSpecs;
    }
}
