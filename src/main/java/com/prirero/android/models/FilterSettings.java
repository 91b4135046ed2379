/*
 * Holds one list filter's settings read from JSON: a title template, optional predefined values, a
 * comparison template bound from "key", and a "mode" string reduced to two flags. For a row, the
 * comparison template is rendered against that row's values and split on "|" into the filter
 * choices the row matches.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import o.TemplateRenderer;

/**
 * Fields are not auto-detected, so JSON binds only through the setters annotated with property
 * names.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class FilterSettings implements Serializable {

    private static final long serialVersionUID = 1084344038526930886L;

    /**
     * Matched against "mode" in setResetModePersistent; "list" or any other value leaves both
     * flags false.
     */
    private static String resetModeValue = "reset";
    private static String collapsedFilterModeValue = "sublist";
    private static String listFilterModeValue = "list";

    String titleTemplate;
    /**
     * A list of predefined values
     */
    List<String> predefinedValues;

    String templateForComparison;

    boolean reset;
    private boolean collapsed;

    public FilterSettings() {
    }


    public String getTitleTemplate() {
        return this.titleTemplate;
    }

    @JsonProperty("title")
    void setTitleTemplate(String titleTemplate) {
        this.titleTemplate = titleTemplate;
    }


    /**
     * Never returns null: when "values" is absent an empty immutable list is returned.
     */
    public List<String> getPredefinedValues() {
        if (predefinedValues == null) {
            return Collections.emptyList();
        }
        return predefinedValues;
    }

    @JsonProperty("values")
    void setPredefinedValues(List<String> predefinedValues) {
        this.predefinedValues = predefinedValues;
    }


    @JsonIgnore
    public ArrayList<String> getRenderedFilterChoiceValuesForRow(RenderValues row) {

        String renderedRowFilterValues = TemplateRenderer.read(getTemplateForComparison(), row);
        ArrayList<String> filterValues;

        // Example: "a|b||c" splits into [a, b, "", c], and the removal below leaves [a, b, c];
        // text without "|" becomes a one-element list, and a rendered "" ends as an empty list.
        if (renderedRowFilterValues.contains("|")) {
            String[] filterValuesArray;

            filterValuesArray = renderedRowFilterValues.split("\\|");
            filterValues = new ArrayList<>(Arrays.asList(filterValuesArray));
        } else {
            filterValues = new ArrayList<String>(1);
            filterValues.add(renderedRowFilterValues);
        }

        // remove the empty string if it exists in array
        filterValues.removeAll(Collections.singletonList(""));
        return filterValues;

    }

    public String getTemplateForComparison() {

        return this.templateForComparison;

    }

    @JsonProperty("key")
    void setTemplateForComparison(String filterIdentifier) {
        this.templateForComparison = filterIdentifier;
    }

    @JsonProperty("mode")
    void setResetModePersistent(String filterMode) {
        // Each call sets both flags, so at most one is true; equals is called on the constants, so
        // a null mode clears both.
        this.reset = resetModeValue.equals(filterMode);
        collapsed = collapsedFilterModeValue.equals(filterMode);
    }

    @JsonIgnore
    public boolean isReset() {
        return reset;
    }

    public boolean isCollapsed() {
        return collapsed;
    }
}
