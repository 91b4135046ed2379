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
    /** The scan screen's camera settings (hide_crosshair). */
    private Map<String, Object> camera;
    /** The scan screen's web view: source, headers, height, height_phone, position, scroll_enabled. */
    private Map<String, Object> webview;
    /** The text of the QR code the scan screen shows. */
    private String qrCode;
    /** Whether the texts that take this source's answer are rendered with it (true unless the source says not). */
    private boolean renderResponse = true;

    public boolean shouldRenderResponse() {
        return renderResponse;
    }

    public Type getSourceType() {
        return sourceType;
    }

    public Object getSource() {
        return source;
    }

    /** The params, or those of a source map ({"path", "params"}, as ComposePostAction writes it). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getParams() {
        return params != null || !(source instanceof Map) ? params : (Map<String, Object>) ((Map<?, ?>) source).get("params");
    }

    /** The script's path, or that of a source map. */
    public String getJsPath() {
        return jsPath != null || !(source instanceof Map) ? jsPath : (String) ((Map<?, ?>) source).get("path");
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

    public Map<String, Object> getCamera() {
        return camera;
    }

    public Map<String, Object> getWebview() {
        return webview;
    }

    public boolean hasWebview() {
        return webview != null && getWebviewSource() != null;
    }

    public String getWebviewSource() {
        return webviewValue("source");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getWebviewHeaders() {
        return webview == null ? null : (Map<String, Object>) webview.get("headers");
    }

    public String getWebviewHeight() {
        return webviewValue("height");
    }

    public String getWebviewHeightPhone() {
        return webviewValue("height_phone");
    }

    public String getWebviewPosition() {
        return webviewValue("position");
    }

    private String webviewValue(String key) {
        Object value = webview == null ? null : webview.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean hasQRCode() {
        return qrCode != null && !qrCode.isEmpty();
    }

    public String getQrCode() {
        return qrCode;
    }
}
