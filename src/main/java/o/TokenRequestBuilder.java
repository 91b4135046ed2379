/*
 * Singleton, reached through Holder.get, that encrypts message payloads with RsaCipherHelper and
 * builds token JSON tagged with branding settings. encryptMessage is static and ignores the
 * config. createJson reads the public config field, which starts as BrandingConfig.DEFAULT and can
 * be replaced by callers.
 */
package o;

import android.util.Base64;

import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRequestBuilder implements TokenService
{
    private static final String TAG = "MailRequestManager";
    public BrandingConfig config;

    private TokenRequestBuilder() {
        this.config = BrandingConfig.DEFAULT;
    }

    /**
     * The byte argument is ignored; this constructor only gives Holder a non-private way to create
     * the instance.
     */
    TokenRequestBuilder(final byte b) {
        this();
    }

    /**
     * s is the public key text parsed by RsaCipherHelper. The encrypted bytes are Base64-encoded
     * with flags 0 (DEFAULT), which inserts line breaks. Any failure is logged and an empty string
     * is returned instead of an exception.
     */
    public static String encryptMessage(final MessagePayload payload, final String s) {
        try {
            final PublicKey key = RsaCipherHelper.parsePublicKey(s);
            return Base64.encodeToString(RsaCipherHelper.encrypt(payload.toString(), key), 0);
        }
        catch (Exception ex) {
            ErrorLogger.error(TokenRequestBuilder.TAG, "encryptMessage: " + ex.toString());
            return "";
        }
    }

    /**
     * Returns null when building the JSON fails, so callers must check the result before using it.
     */
    public final JSONObject createJson(final String s) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", s);
            jsonObject.put("branding", this.config.getBranding());
            jsonObject.put("scheme", this.config.getScheme());
            return jsonObject;
        }
        catch (JSONException ex) {
            ErrorLogger.logWarning(TokenRequestBuilder.TAG, "createJson - " + ex.toString());
            return null;
        }
    }

    /**
     * INSTANCE is created when Holder is initialized, and class initialization runs once, so every
     * caller of get receives the same object.
     */
    public static final class Holder
    {
        private static final TokenRequestBuilder INSTANCE;

        static {
            INSTANCE = new TokenRequestBuilder((byte)0);
        }

        public static TokenRequestBuilder get() {
            return Holder.INSTANCE;
        }
    }
}
