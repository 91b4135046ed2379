package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A server-driven screen ("nav doc") from the event's allNavs: its id, nav type, title, data
 * source and the events, templates and scripts the screen uses. Subclasses add the fields of
 * their nav type. Jackson reads it with the app's snake_case naming (ObjectMapperFactory).
 */
public class NavDoc implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("_id")
    protected String id;
    protected String type;
    protected String title;
    /** Its data source, or under "ds" the source a navigation action writes (ComposePostAction). */
    @JsonAlias("ds")
    protected DataSource dataSource;
    /** The doc's event specs, under "on" as NoDataPlaceholder and the close functions read theirs. */
    @JsonProperty("on")
    protected List<NavEvent> navEventSpecs = new ArrayList<>();
    protected Map<String, Object> mustacheTemplates = new HashMap<>();
    protected Map<String, Object> dsContext = new HashMap<>();
    protected boolean fullscreen;
    protected boolean noCache;
    protected boolean searchable;
    protected String searchTerm;
    protected Integer bottomNavIndex;
    /** A data source on the event's node that the list pages through ("path"), and its filters ("path", "filters", "search"). */
    protected Map<String, Object> remoteDs;
    protected Map<String, Object> remoteDsFilters;
    // The page scripts and the bar's actions come under the names the navigation actions write ("onloadjs",
    // "willappearjs", ..., "nav_bar_actions").
    @JsonProperty("onloadjs")
    protected String onLoadJs;
    /** The actions of the screen's navigation bar (e.g. "actions/compose-post", "feed-ui/create-post"). */
    @JsonProperty("nav_bar_actions")
    protected List<NavigationBarAction> navigationBarActions = new ArrayList<>();
    @JsonProperty("willappearjs")
    protected String willAppearJs;
    @JsonProperty("didappearjs")
    protected String didAppearJs;
    @JsonProperty("willdisappearjs")
    protected String willDisappearJs;
    @JsonProperty("diddisappearjs")
    protected String didDisappearJs;
    /** The analytics of the screen's navigation event: document_id, document_type, do_not_track. */
    protected Map<String, Object> analyticParams;
    /** The doc's own theme ("theme"), laid last over the event theme's layers for this screen. */
    @JsonProperty("theme")
    protected Map<String, Object> navTheme;
    /** The doc's settings per platform ("web", ...). */
    protected Map<String, Object> platform = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, Object> getPlatform() {
        return platform;
    }

    public List<NavigationBarAction> getNavigationBarActions() {
        return navigationBarActions == null ? new ArrayList<>() : navigationBarActions;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public List<NavEvent> getNavEventSpecs() {
        return navEventSpecs;
    }

    public Map<String, Object> getMustacheTemplates() {
        return mustacheTemplates;
    }

    public Map<String, Object> getAnalyticParams() {
        return analyticParams;
    }

    public String getMustacheTemplate(String key) {
        Object template = mustacheTemplates == null ? null : mustacheTemplates.get(key);
        return template == null ? null : template.toString();
    }

    public Map<String, Object> getDsContext() {
        return dsContext;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public Integer getBottomNavIndex() {
        return bottomNavIndex;
    }

    public Map<String, Object> getRemoteDs() {
        return remoteDs;
    }

    public Map<String, Object> getRemoteDsFilters() {
        return remoteDsFilters;
    }

    public String getOnLoadJs() {
        return onLoadJs;
    }

    public String getWillAppearJs() {
        return willAppearJs;
    }

    public String getDidAppearJs() {
        return didAppearJs;
    }

    public String getWillDisappearJs() {
        return willDisappearJs;
    }

    public String getDidDisappearJs() {
        return didDisappearJs;
    }

    /** The doc's own theme as a tree, or null when the doc has none. */
    @JsonIgnore
    public JsonNode getNavThemeOverride() {
        return navTheme == null ? null : ObjectMapperFactory.getObjectMapper().convertValue(navTheme, JsonNode.class);
    }

    /** The templates and row rendering of this doc; plain docs carry only their templates. */
    @JsonIgnore
    public RenderInfo getRenderInfo() {
        RenderInfo info = new RenderInfo();
        info.mustacheTemplates = mustacheTemplates;
        return info;
    }

    public static class RenderInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        protected Map<String, Object> mustacheTemplates = new HashMap<>();
        protected PaginationTemplates paginationTemplates = new PaginationTemplates();

        public Map<String, Object> getMustacheTemplates() {
            return mustacheTemplates;
        }

        public PaginationTemplates getPaginationTemplates() {
            return paginationTemplates;
        }

        /** Templates of the key under which a row is paginated. */
        public static class PaginationTemplates implements Serializable {
            private static final long serialVersionUID = 1L;

            private String key;

            public String getKey() {
                return key;
            }
        }
    }
}
