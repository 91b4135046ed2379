package com.prirero.android.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockType;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the three top-level theme sections. Each comes from path(), so a missing section is a
 * MissingNode, not null.
 */
public class EventTheme {

    protected boolean mBundledTheme;
    protected JsonNode mLayouts;
    public JsonNode mNavs;
    protected JsonNode activationScreens;

    /**
     * json must not be null. Absent "layouts", "navs" or "activation_screens" keys become
     * MissingNode.
     */
    public EventTheme(JsonNode json, boolean bundledTheme) {
        this.mBundledTheme = bundledTheme;
        mLayouts = json.path("layouts");
        mNavs = json.path("navs");
        activationScreens = json.path("activation_screens");
    }

    /**
     * Get base theme (not specific to a particular nav doc)
     * @return JsonNode for theme defaults
     */
    public JsonNode getDefault() {
        return mLayouts;
    }

    /**
     * Returns MissingNode for a null doc. Otherwise it passes layers to Themer.mergeAll in the order
     * they are added: defaults, nav type, document id, then the document's own override.
     */
    public JsonNode getNav(NavDoc doc) {

        if (doc == null) return MissingNode.getInstance();

        List<JsonNode> sources = new ArrayList<>();

        // examine the global default layout first, then nav-type, and finally specific navigation
        // document layouts based on their id
        sources.add(mLayouts);

        // The constructor always sets mNavs from path(), so this is only false if the public field
        // is reassigned.
        if (mNavs != null) {
            // the nav-type layer is keyed by the doc's nav type string ("enum_nav", "list_nav" ...)
            sources.add(mNavs.path(doc.getType()));
            sources.add(mNavs.path(doc.getId()));
        }

        // The per-document override goes last, after the id-keyed entry.
        if (doc.getNavThemeOverride() != null) {
            sources.add(doc.getNavThemeOverride());
        }

        return Themer.INSTANCE.mergeAll(sources);
    }

    /**
     * Only defaults plus the id entry, with no nav-type or override layer. There is no null check,
     * so mNavs must not be null.
     */
    public JsonNode getNav(String navId) {
        return Themer.INSTANCE.mergeJson(mLayouts, mNavs.path(navId));
    }

    /**
     * Get a row layout
     * @param rowType the row's render type string (RowRenderType.getRowType(), e.g. "person_row")
     * @param global
     * @param specificRowTheme
     * @return merged row theme
     */
    public JsonNode getRow(String rowType, JsonNode global, JsonNode specificRowTheme) {

        List<JsonNode> sources = new ArrayList<>();
        sources.add(global.path("list_row"));
        if (rowType != null)
            sources.add(global.path(rowType));
        sources.add(specificRowTheme);

        return Themer.INSTANCE.mergeAll(sources);
    }

    /**
     * get a block layout
     * @param blockType
     * @param globalRow
     * @param specificRowTheme
     * @return merged block theme
     */
    public JsonNode getBlock(BlockType blockType, JsonNode globalRow, JsonNode specificRowTheme) {

        List<JsonNode> sources = new ArrayList<>();
        sources.add(globalRow.path("list_row"));
        if (null != blockType) {
            sources.add(globalRow.path(blockType.getTypeString()));
        }
        sources.add(specificRowTheme);

        return Themer.INSTANCE.mergeAll(sources);

    }

    public boolean isBundled() {
        return mBundledTheme;
    }

    public JsonNode getActivationScreens() {
        return activationScreens;
    }
}
