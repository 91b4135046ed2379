/*
 * Holds a nav doc's row rendering settings, read by Jackson from the "render" object, and resolves
 * them to a RowRenderType that builds this doc's inflater and row info calculator. RowRenderInfo
 * takes the row type from either "navtype" or "row_type", and the theme from either "theme" or a
 * nested "params" object. It keeps the theme as a raw map and converts it to a JsonNode only when
 * first read. Methods here that take a session type ignore it and return the doc's single render
 * info, so subclasses can override them per session type.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.HashMap;
import java.util.Map;

import common.RowInfoCalculator;
import o.BaseRowInflater;

/**
 * Intermediary class between {@link com.prirero.android.models.navdoc.NavDoc}
 * and other NavDoc classes that use row rendering.
 */
public class RenderableNavDoc extends NavDoc {
    private static final long serialVersionUID = -7129980483868348038L;

    @JsonProperty("render")
    private RowRenderInfo rowRender;

    @Override
    public RowRenderInfo getRenderInfo() {
        // With no parsed "render", a new empty RowRenderInfo is returned on each call, so changes
        // made to it are not kept and its null row type resolves to Null.
        return (rowRender == null) ? new RowRenderInfo() : rowRender;
    }

    private String getRowRenderTypeString() {
        return getRenderInfo().getRowNavRenderType();
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public RowRenderType getRowRenderType() {
        String renderString = getRowRenderTypeString();
        // A "person_row" type on the doc whose id is "nav_sponsorlist" becomes SponsorRow. This
        // match is case-sensitive while fromString ignores case, so "Person_Row" on that doc still
        // resolves to PersonRow.
        if (RowRenderType.PersonRow.getRowType().equals(renderString) &&
                "nav_sponsorlist".equals(id)) {
            return RowRenderType.SponsorRow;
        }
        return RowRenderType.fromString(renderString);
    }

    /** Rows as a grid of cells (DecoratedNavDoc reads it from the doc); a plain renderable doc lists them. */
    public boolean useGridLayout() {
        return false;
    }

    public BaseRowInflater getInflater() {
        // Each call reflectively creates and sets up a new inflater; nothing is cached on the doc.
        return getRowRenderType().getInflater(this);
    }

    public <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator() {
        return getRowRenderType().getRowInfoCalculator(this);
    }

    public static class RowRenderInfo extends RenderInfo {
        private static final long serialVersionUID = -3362539197741511351L;
        /**
         * Transient cache of the theme as a JsonNode; after Java deserialization it is null and is
         * rebuilt from rowThemeOverrideMap on the next read.
         */
        private String rowNavRenderType;
        private transient JsonNode rowThemeOverride;
        /**
         * Persisted form of the theme, written by either the "theme" or the "params" setter,
         * whichever Jackson applies last.
         */
        private Map rowThemeOverrideMap;

        public String getRowNavRenderType() {
            return rowNavRenderType;
        }

        @JsonProperty("navtype")
        public void setRowNavRenderType(String rowRenderTypeString) {
            this.rowNavRenderType = rowRenderTypeString;
        }

        @JsonIgnore
        public JsonNode getRowThemeOverride() {
            // With no theme map this returns MissingNode instead of null, so callers can chain
            // path lookups without null checks.
            if (rowThemeOverrideMap == null) return MissingNode.getInstance();
            if (rowThemeOverride == null) {
                // converted lazily on first access
                ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
                rowThemeOverride = mapper.convertValue(rowThemeOverrideMap, JsonNode.class);
            }
            return rowThemeOverride;
        }

        @JsonProperty("theme")
        void setRowThemeOverride(Map rowThemeOverride) {
            this.rowThemeOverrideMap = rowThemeOverride;
        }

        @JsonProperty("row_type")
        public void setRowNavRenderTypeApi(String rowRenderTypeString) {
            this.rowNavRenderType = rowRenderTypeString;
        }

        @JsonProperty("params")
        public void setRowNavRenderTypeParams(RowRenderInfoParams params) {
            // Replaces both the theme map and mustacheTemplates with the params' values,
            // overwriting anything set earlier from a top-level "theme".
            this.rowThemeOverrideMap = params.theme;
            this.mustacheTemplates = params.mapping;
        }

        /**
         * Paired with the "theme" setter so the raw map round-trips when this object is written
         * back out by Jackson.
         */
        @JsonProperty("theme")
        Map getRowThemeOverridePersistent() {
            return rowThemeOverrideMap;
        }
    }

    static class RowRenderInfoParams {
        @JsonProperty("mapping")
        public Map<String, Object> mapping = new HashMap<String, Object>();
        @JsonProperty("theme")
        public Map<String, Object> theme = new HashMap<String, Object>();

        private RowRenderInfoParams() {}
    }

    // For RenderableNavDoc types, row type is always statically defined
    public RowRenderType getRowRenderType(String sessionTypeKey) {
        return getRowRenderType();
    }

    public JsonNode getRowThemeOverride() {
        return getRenderInfo().getRowThemeOverride();
    }

    /**
     * The key is ignored; every session type shares the doc-wide render info.
     */
    public RenderInfo getRenderInfo(String sessionTypeKey) {
        return getRenderInfo();
    }

    /**
     * The session type is ignored; the doc-wide theme override applies to all session types.
     */
    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
        return getRowThemeOverride();
    }
}
