/*
 * Reads the "render" JSON twice: once as a map from session type key to RowRenderInfo, and once as
 * a single doc-wide RowRenderInfo. The key-taking methods then resolve row type and theme from the
 * per-session-type entry instead of the doc-wide one. A missing key yields an empty RowRenderInfo,
 * whose null row type resolves to Null.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.Map;

public class SessionsNavDoc extends SearchableAndFilterableNavDoc {
    private static final long serialVersionUID = -6733387726704993020L;

    private RowRenderInfo baseRender;
    private Map<String, RowRenderInfo> perSessionTypeRenders;

    @Override
    public RowRenderInfo getRenderInfo() {
        return (baseRender == null) ? new RowRenderInfo() : baseRender;
    }

    @JsonProperty("render")
    void setRenderInfoPersistent(Object renderInfoMap) {
        ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
        // Each top-level entry of the render object is converted as one session type's
        // RowRenderInfo.
        perSessionTypeRenders = mapper.convertValue(renderInfoMap,
                mapper.getTypeFactory().constructMapLikeType(Map.class, String.class, RowRenderInfo.class));
        // The same object is converted once more as a flat RowRenderInfo, which backs the doc-wide
        // getRenderInfo().
        baseRender = mapper.convertValue(renderInfoMap, RowRenderInfo.class);
    }

    @Override
    public RowRenderInfo getRenderInfo(String sessionTypeKey) {
        // If no map was parsed or the key is absent, the result is an empty RowRenderInfo, so
        // getRowRenderType returns Null and the theme is MissingNode.
        RowRenderInfo renderInfo = (perSessionTypeRenders == null) ? null : perSessionTypeRenders.get(sessionTypeKey);
        return (renderInfo == null) ? new RowRenderInfo() : renderInfo;
    }

    @Override
    public RowRenderType getRowRenderType(String sessionTypeKey) {
        RowRenderInfo renderInfo = getRenderInfo(sessionTypeKey);
        return RowRenderType.fromString(renderInfo.getRowNavRenderType());
    }

    @Override
    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
        // The session type's key is the lookup key into perSessionTypeRenders.
        String sessionTypeKey = sessionType.getKey();
        return getRenderInfo(sessionTypeKey).getRowThemeOverride();
    }
}
