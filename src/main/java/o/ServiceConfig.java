package o;

/**
 * The traced service's settings that PreferenceListeners change.
 */
public final class ServiceConfig {
    /** The default name a service has until one is set. */
    public String serviceName = "unnamed-java-app";

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
