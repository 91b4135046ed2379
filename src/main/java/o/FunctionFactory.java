package o;

import android.net.Uri;

import com.prirero.android.functions.PrireRoFunction;

import java.util.Map;

/**
 * The address of one app function: either a uri ("prirero://opennav?{json params}", or any other
 * scheme such as https:, tel:, mailto:, which a system app handles), or a map of the form
 * {"method": name, "params": {...}}. build() gives the PrireRoFunction that runs it.
 */
public class FunctionFactory {

    private static final String SCHEME = "prirero";

    // "prirero" for the app's own functions; another scheme goes to a system app
    public String scheme;
    // the function's name (the uri's host, or the map's "method")
    public String name;
    // the parameters of a map target
    public Map<String, Object> params;
    // the still encoded JSON parameters of a uri target (the part after '?')
    public String rawParams;
    // the whole uri, for functions handed to a system app
    public Uri url;
    // created to run before the start function
    public boolean beforeStart;
    public boolean withoutUi;
    public boolean isRefresh;

    public static FunctionFactory fromTarget(String target) {
        return fromTarget(target, false);
    }

    public static FunctionFactory fromTarget(String target, boolean beforeStart) {
        FunctionFactory uri = new FunctionFactory();
        uri.beforeStart = beforeStart;
        uri.withoutUi = beforeStart;
        if (target == null) {
            return uri;
        }
        String text = target.trim();
        uri.url = Uri.parse(text);
        int schemeEnd = text.indexOf(':');
        if (schemeEnd <= 0) {
            return uri;
        }
        uri.scheme = text.substring(0, schemeEnd);
        if (!SCHEME.equalsIgnoreCase(uri.scheme)) {
            return uri;
        }
        String rest = text.substring(schemeEnd + 1);
        while (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        int query = rest.indexOf('?');
        String name = query < 0 ? rest : rest.substring(0, query);
        if (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        uri.name = name;
        if (query >= 0 && query + 1 < rest.length()) {
            uri.rawParams = rest.substring(query + 1);
        }
        return uri;
    }

    @SuppressWarnings("unchecked")
    public static FunctionFactory fromMap(Map<String, Object> target) {
        FunctionFactory uri = new FunctionFactory();
        uri.scheme = SCHEME;
        if (target != null) {
            Object method = target.get("method");
            uri.name = method == null ? null : method.toString();
            Object params = target.get("params");
            if (params instanceof Map) {
                uri.params = (Map<String, Object>) params;
            }
        }
        return uri;
    }

    public PrireRoFunction build() {
        return PrireRoFunction.create(this);
    }

    @Override
    public String toString() {
        return "FunctionFactory{scheme=" + scheme + ", name=" + name + ", params=" + params
                + ", rawParams=" + rawParams + ", url=" + url + '}';
    }
}
