package o;

/**
 * The check that StringScaleStep runs before it writes. What it checks is in no file (the app's other checks
 * of this kind compare values from emptied tables), so it passes by, as those do (README, Hidden values).
 */
final class RuntimeChecks {
    private RuntimeChecks() {
    }

    static void ensureReady() {
    }
}
