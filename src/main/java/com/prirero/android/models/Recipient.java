/*
 * A message recipient whose id, token, name, sender and search text are templates, each rendered
 * on every call against RenderValues built from a context map. toString returns the search text,
 * rendered once and then cached.
 */
package com.prirero.android.models;

import com.prirero.android.utils.RenderValues;

import java.util.Map;

import o.TemplateRenderer;

public class Recipient {

    private String cachedSearchString;
    private RenderValues localRenderValues;

    protected String searchTemplate;
    protected String tokenTemplate;
    protected String idTemplate;
    protected String nameTemplate;
    protected String senderTemplate;


    public Recipient(String idTemplate, String tokenTemplate) {
        this.idTemplate = idTemplate;
        this.tokenTemplate = tokenTemplate;

        // With this constructor localRenderValues stays null, and toString returns the raw token
        // template because the cache is already filled.
        this.cachedSearchString = tokenTemplate;
    }

    public Recipient(Map<String, Object> outisderContext, Map<String, Object> tidBitsMap) {
        localRenderValues = new RenderValues(outisderContext);

        // The cast throws ClassCastException when a value is not a String; a missing key leaves
        // that template null.
        idTemplate = (String) tidBitsMap.get("pid");
        searchTemplate = (String) tidBitsMap.get("search");
        tokenTemplate = (String) tidBitsMap.get("token");
        nameTemplate = (String) tidBitsMap.get("name");
        senderTemplate = (String) tidBitsMap.get("sender");
    }

    public String getId() {
        return TemplateRenderer.read(idTemplate, localRenderValues);
    }

    public String getToken() {
        return TemplateRenderer.read(tokenTemplate, localRenderValues);
    }

    public String getName() {
        return TemplateRenderer.read(nameTemplate, localRenderValues);
    }

    public String getSenderName() {
        return TemplateRenderer.read(senderTemplate, localRenderValues);
    }

    private String getSearchTarget() {
        return TemplateRenderer.read(searchTemplate, localRenderValues);
    }

    @Override
    public String toString() {
        // Rendered on the first call only; later calls return the same string.
        if(this.cachedSearchString == null) {
            this.cachedSearchString = getSearchTarget();
        }
        return cachedSearchString;

    }
}
