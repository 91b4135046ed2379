/*
 * Reacts to the "servlet.context" setting and uses the context path as the service name, but only
 * while the config still holds the default or an empty name.
 */
package o;

public final class ContextPathPreferenceListener extends PreferenceListener {
    public ContextPathPreferenceListener() {
        registerKey("servlet.context");
    }

    @Override
    public final boolean onValue(ServiceConfig config, String key, Object value) {
        String trim = String.valueOf(value).trim();
        // The context path becomes the service name only while no name has been set.
        if (!trim.equals("/") && (config.serviceName.equals("unnamed-java-app") || config.serviceName.isEmpty())) {
            // Strips one leading slash, so "/shop" becomes "shop"; a lone "/" was already excluded
            // by the check above.
            if (trim.startsWith("/") && trim.length() > 1) {
                trim = trim.substring(1);
            }
            if (!trim.isEmpty()) {
                config.setServiceName(trim);
            }
        }
        // Reports true for every value, whether or not the name changed.
        return true;
    }
}
