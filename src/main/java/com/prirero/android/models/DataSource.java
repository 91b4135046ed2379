package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.prirero.android.utils.ReloadTriggers;

import java.io.Serializable;
import java.util.Map;

/**
 * Where a nav doc, block or badge gets its data: inline params (Enum), an app script run on the
 * node or locally (JavaScript), or a request to the node API (URL). SourceLoader runs it.
 */
public class DataSource implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum Type {
        Enum, JavaScript, URL;

        @JsonCreator
        public static Type fromString(String value) {
            for (Type type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    private Type sourceType;
    private Object source;
    private Map<String, Object> params;
    private String jsPath;
    private String sourceUrl;
    private String method;
    private Map<String, String> sourceHeaders;
    private ReloadTriggers reloadTriggers = new ReloadTriggers();

    public Type getSourceType() {
        return sourceType;
    }

    public Object getSource() {
        return source;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getJsPath() {
        return jsPath;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getSourceHeaders() {
        return sourceHeaders;
    }

    public ReloadTriggers getReloadTriggers() {
        return reloadTriggers;
    }
}
