/*
 * Base class for actions addressed by a FunctionFactory uri. create() looks up the handler class
 * for the uri's scheme and name in PrireRoFunctionType, instantiates it reflectively and stores
 * the uri; callers then run execute with a fragment. Subclasses read their arguments through
 * getParameters, which prefers the uri's parsed params map and otherwise JSON-decodes the
 * URL-encoded rawParams. The static addParams helpers merge extra pairs into a parameter map, one
 * level deeper for runscript calls.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.AppLogger;
import o.ErrorLogger;
import o.FunctionFactory;
import common.Param;

abstract public class PrireRoFunction {

    protected static final String TAG = PrireRoFunction.class.getSimpleName();
    protected FunctionFactory mUri;

    abstract public void execute(Fragment frg);

    static public PrireRoFunction create(FunctionFactory uri) {
        try {
            // Unknown names resolve to UnknownFunction, whose EmptyFunction is built here
            // normally. Only reflective failures, such as a missing accessible no-arg constructor,
            // reach the catch, so create never returns null.
            PrireRoFunction fn = PrireRoFunctionType.fromUri(uri).handlerClass.newInstance();
            fn.setUri(uri);
            return fn;
        } catch (Exception e) {
            ErrorLogger.critical(TAG, "Unable to instantiate class from the uri: " + uri);
            return new EmptyFunction();
        }
    }

    /**
     * The one-element list is immutable, which is fine because addParams only reads it.
     */
    static public Map<String, Object> addParam(Map<String, Object> fnParams, Param<String, Object> param) {
        return addParams(fnParams, Collections.singletonList(param));
    }

    /**
     * Mutates and returns the same fnParams map. A null map, or null or empty params, returns
     * fnParams untouched.
     */
    static public Map<String, Object> addParams(Map<String, Object> fnParams, List<Param<String, Object>> params) {

        if (fnParams != null && params != null && !params.isEmpty()) {
            boolean isRunScript = false;
            // For {method: "runscript"} and param (a, 1), the result is {method: "runscript",
            // params: {params: {a: 1}}}. Any other method gives {params: {a: 1}}. The method value
            // must be a String for this cast.
            if (fnParams.get("method") != null && ((String) fnParams.get("method")).equalsIgnoreCase("runscript")) {
                // For backward compatibility with existing components create sub params object
                if (fnParams.get("params") == null) {
                    fnParams.put("params", new HashMap());
                }
                // Existing params values, outer and nested, must be HashMaps because of these
                // casts; another Map type throws ClassCastException.
                if (fnParams.get("params") != null && (HashMap) ((HashMap) fnParams.get("params")).get("params") == null) {
                    ((HashMap) fnParams.get("params")).put("params", new HashMap());
                }
                isRunScript = true;
            } else {
                if (fnParams.get("params") == null) {
                    fnParams.put("params", new HashMap());
                }
            }

            // A param overwrites an existing entry with the same key, and later params overwrite
            // earlier ones.
            for (Param<String, Object> param : params) {
                if (isRunScript) {
                    ((HashMap) ((HashMap) fnParams.get("params")).get("params")).put(param.key, param.value);
                } else {
                    ((HashMap) fnParams.get("params")).put(param.key, param.value);
                }
            }
        }

        return fnParams;
    }

    /**
     * Returns null when there is no uri or it has neither params nor rawParams. On a parse failure
     * it logs a warning and returns a new instance from type's no-arg constructor, or null if that
     * fails.
     */
    public <T> T getParameters(Class<T> type) {
        if (mUri != null) {
            if (mUri.params != null || mUri.rawParams != null) {
                try {
                    ObjectMapper mapper = ObjectMapperFactory.create();
                    // Use cached parameters if available
                    if (mUri.params != null) {
                        // convertValue maps the already-decoded structure onto type without a JSON
                        // string round trip.
                        return mapper.convertValue(mUri.params, type);
                    }

                    String parsed = mUri.rawParams;
                    // Common error is not-encoded '%' sign
                    parsed = parsed.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    // For example, "50%off%20now" becomes "50%25off%20now" above and decodes to
                    // "50%off now", where the raw '%o' would make URLDecoder throw. URLDecoder
                    // also turns '+' into a space before Jackson parses the text.
                    return mapper.readValue(URLDecoder.decode(parsed, "UTF-8"), type);
                } catch (Exception e) {
                    showWarningLog("Failed to parse: " + mUri.rawParams + e.getMessage());
                    try {
                        return type.newInstance();
                    } catch (InstantiationException | IllegalAccessException e1) {/* No-op */}
                }
            }
        }
        return null;
    }

    /**
     * The cached map is returned by reference, so callers that modify it change the uri's params.
     */
    public Map<String, Object> getParameters() {
        if (mUri != null && mUri.params != null) {
            return mUri.params;
        } else {
            return getParameters(Map.class);
        }
    }

    public FunctionFactory getUri() {
        return mUri;
    }

    /**
     * create() calls this right after instantiation, before any execute or getParameters call.
     */
    protected void setUri(FunctionFactory uri) {
        mUri = uri;
    }

    // Whether the function should be executed before the start function without building UI
    public boolean isBeforeStartFunctionWithoutUi() {
        // Nav and alert functions always build UI
        if (this instanceof OpenNavFunction || this instanceof AlertFunction) {
            return false;
        } else if (mUri != null && mUri.withoutUi) {
            // Apart from nav and alert functions, only the uri's withoutUi flag decides; a missing
            // uri gives false.
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "PrireRoFunction{" + "mUri=" + mUri + '}';
    }

    /**
     * getParameters reports parse failures here; it is public and non-final, so subclasses can
     * redirect warnings.
     */
    public void showWarningLog(String message) {
        AppLogger.warn(message);
    }


    /**
     * Defines the function and the handler class that could be used to run the function.
     * <p>
     * These functions are invoked through uris with the custom scheme, the method name selects the function.
     * <p>
     * When adding a new function, it's needed to define the PrireRoFunctionType for the defined handler and
     * provide a class that loads the parameters and perform the required action(s).
     */
    public enum PrireRoFunctionType implements Serializable {
        /**
         * fromUri matches stringValue ignoring case and takes the first hit in declaration order,
         * so values must differ regardless of case.
         */
        Alert("alert", AlertFunction.class),
        CloseFullScreen("closefullscreennav", CloseFullScreenNavFunction.class),
        CloseLastNav("closeLastNav", CloseLastNavFunction.class),
        Eval("eval", EvalFunction.class),
        FlushReplications("flushreplications", FlushReplicationsFunction.class),
        FlushWebViewsPool("flushwebviewspool", FlushWebViewsPoolFunction.class),
        HttpReq("httpreq", HttpReqFunction.class),
        NativeCall("nativecall", NativeCallFunction.class),
        OpenNav("opennav", OpenNavFunction.class),
        PresentNav("presentnav", PresentNavFunction.class),
        OpenEventsList("openeventslist", OpenEventsListFunction.class),
        OpenAppSettingsFunction("openappsettings", OpenAppSettingsFunction.class),
        OpenExternalUri("openexternaluri", OpenExternalUriFunction.class),
        PlaySound("playsound", PlaySoundFunction.class),
        SaveAttach("saveattach", SaveAttachFunction.class),
        ShowNav("shownav", ShowNavFunction.class),
        // Handles uris with any scheme other than the app's own
        SystemFunction("", SystemFunction.class),
        Vibrate("vibrate", VibrateFunction.class),
        AddToCalendarFunction("nativecalendar", AddToCalendarFunction.class),
        AddContactFunction("nativeaddressbook", AddContactFunction.class),
        RunScriptFunction("runscript", RunScriptFunction.class),
        OpenDocumentFunction("opendocument", OpenDocumentFunction.class),
        SignalFunction("signalhandler", SignalFunction.class),
        StepsFunction("steps", StepsFunction.class),
        // Post an in-app notification
        PostInAppNotificationFunction("postnotification", PostInAppNotificationFunction.class),
        ResetNavigation("resetnavigation", ResetNavigationFunction.class),
        ShowLegalRequirements("showlegalrequirements", ShowLegalRequirementsFunction.class),
        ShareExternal("shareexternal", ShareExternalFunction.class),
        Logout("logout", LogoutFunction.class),
        PictureInPicture("startPictureInPicturePreview", PictureInPictureFunction.class),
        ActivateEvent("activateevent", ActivateEventFunction.class),
        ShowLoadingIndicator("showloadingindicator", ShowLoadingIndicatorFunction.class),
        BlockUser("blockuser", BlockUserFunction.class),

        /**
         * SystemFunction also has an empty stringValue and is declared earlier, so the loop in
         * fromUri never reaches this entry. It is returned only by the explicit fallbacks.
         */
        UnknownFunction("", EmptyFunction.class);

        // Define the handler class to be executed
        final Class<? extends PrireRoFunction> handlerClass;

        // Method name of the function in the uri
        final String stringValue;

        PrireRoFunctionType(String stringValue, Class<? extends PrireRoFunction> handlerClass) {
            this.stringValue = stringValue;
            this.handlerClass = handlerClass;
        }

        protected static PrireRoFunctionType fromUri(FunctionFactory uri) {
            if (uri == null || uri.scheme == null) {
                return UnknownFunction;
            } else if (!uri.scheme.equalsIgnoreCase("prirero")) {
                return SystemFunction;
            }

            String handlerName = uri.name;

            for (PrireRoFunctionType fn : values()) {
                // A null name never matches, since equalsIgnoreCase(null) is false. An empty name
                // matches SystemFunction.
                if (fn.stringValue.equalsIgnoreCase(handlerName)) {
                    return fn;
                }
            }
            return UnknownFunction;
        }

        public final String getStringValue() {
            return stringValue;
        }
    }
}
