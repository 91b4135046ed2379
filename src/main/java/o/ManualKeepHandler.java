package o;

public final class ManualKeepHandler extends PreferenceHandler {
    public ManualKeepHandler() {
        setKey("manual.keep");
    }

    // A true value, given as a Boolean or as a string, switches the entry to mode 2.
    @Override // o.PreferenceHandler
    public final boolean handle(PreferenceEntry preference, String str, Object obj) {
        if (obj instanceof Boolean) {
            if (((Boolean) obj).booleanValue()) {
                preference.setMode(2);
            }
        } else if ((obj instanceof String) && Boolean.parseBoolean((String) obj)) {
            preference.setMode(2);
        }
        // Always returns false; false, strings other than a case-insensitive "true", and other
        // types leave the mode unchanged.
        return false;
    }
}
