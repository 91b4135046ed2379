/*
 * Loads the activation (login) configuration from the server's login_conf endpoint and falls back
 * to a bundled asset when the request, the parsing or the pages check fails. The parsed i18n map
 * is kept in shared static state. The translate overloads read that map through the Translator, so
 * they return an empty string until one of the load methods has stored a map.
 */
package o;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import common.ApiConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class ActivationHelper {
    private static final AppContext appContext = AppContext.getInstance();
    private static final String TAG = "ActivationHelper";
    /**
     * The supplier reads the static field each time it is called, so the Translator sees the map
     * from the most recent load and not the null value the field holds at class initialisation.
     */
    private static final Translator translator = new Translator(() -> ActivationHelper.i18nMap);
    private static Map<String, Object> i18nMap;

    public static ActivationInfo loadActivationInfo() throws IOException {
        ActivationInfo activationInfo;
        // The server is the one the app's setting points at (ApiConfig's base).
        String serverUrl = ApiConfig.baseUrl();
        try {
            try (InputStream byteStream = new JsonHttpClient(serverUrl + "login_conf").get().body().byteStream()) {
                activationInfo = ObjectMapperFactory.getMapper().readValue(byteStream, ActivationInfo.class);
            }
            // The map is stored before the pages check, so a response rejected for null pages
            // leaves its map in place until loadFallbackInfo resets it.
            i18nMap = activationInfo.i18n;
            if (activationInfo.pages == null) {
                throw new Exception("no pages from the api");
            }
            return activationInfo;
        } catch (Exception e) {
            ErrorLogger.log(TAG, "Unable to load login config [1720]", e);
            ErrorReporter.report(e, "activation.login_conf_failed");
            // Any failure in this block (network, parsing or missing pages) ends here; an
            // IOException from the fallback itself reaches the caller.
            return loadFallbackInfo();
        }
    }

    public static ActivationInfo loadFallbackInfo() throws IOException {
        // Cleared first so that if opening or parsing the asset throws, translate returns ""
        // instead of using a map from an earlier load.
        i18nMap = null;
        InputStream open = appContext.getResources().getAssets().open("login_conf_fallback.json");
        ActivationInfo activationInfo = ObjectMapperFactory.getMapper().readValue(open, ActivationInfo.class);
        open.close();
        i18nMap = activationInfo.i18n;
        return activationInfo;
    }

    public static String translate(String key) {
        if (i18nMap == null) {
            return "";
        }
        return translator.translateWith(key, i18nMap);
    }

    public static String translate(String key, String defaultKey) {
        if (i18nMap == null) {
            return "";
        }
        if (key != null && !key.isEmpty()) {
            // If the raw lookup returns the key itself, ignoring case, the key counts as
            // untranslated and defaultKey is used instead; for example, key "title" whose raw
            // value is "Title" falls back.
            return translator.rawLookup(key, i18nMap).equalsIgnoreCase(key) ? translator.translateFallback(defaultKey) : translator.translateWith(key, i18nMap);
        }
        // A null or empty key goes straight to translating defaultKey.
        return translator.translateKey(defaultKey);
    }
}
