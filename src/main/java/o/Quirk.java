package o;

/**
 * A camera quirk that holds for some use cases only (o.SamsungJ400GQuirk): appliesTo tells whether the device's
 * fault touches the given use case. CameraX takes it as one of its quirks.
 */
public interface Quirk extends androidx.camera.core.impl.Quirk {
    boolean appliesTo(UseCase useCase);
}
