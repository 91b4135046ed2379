package app;

/**
 * Marks a device-specific camera quirk.
 */
public interface DeviceQuirk {
}
