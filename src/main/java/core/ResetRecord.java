package core;

/**
 * The app lock's pending reset code: the user it was made for (owner) and the code the reset link must carry.
 * Stored in the "appLockPreferences" preferences under "resetAppCode" as "<owner>;<code>".
 */
public final class ResetRecord {
    public final String owner;
    public final String code;

    public ResetRecord(String owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    /** A new reset code for the current user: a random code the reset link must bring back. */
    public ResetRecord() {
        this(o.AppContext.getInstance().getUserId(), java.util.UUID.randomUUID().toString());
    }

    /** The stored form read back; null when nothing (or an emptied value) is stored. */
    public static ResetRecord parse(String stored) {
        if (stored == null || stored.isEmpty()) {
            return null;
        }
        int split = stored.indexOf(';');
        if (split < 0) {
            return null;
        }
        return new ResetRecord(stored.substring(0, split), stored.substring(split + 1));
    }

    @Override
    public String toString() {
        return owner + ";" + code;
    }
}
