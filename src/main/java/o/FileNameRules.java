package o;

/**
 * The rules that the names of files are checked by (o.SafeNameFilter and o.ModeNameFilter list a folder's files
 * with them).
 */
public final class FileNameRules {
    /** The extension of a mode's file. */
    private static final String MODE_EXTENSION = ".mode";

    private FileNameRules() {
    }

    /**
     * Whether the name is safe to use as a file's name: not empty, not "." or "..", and only letters, digits, '.', '_'
     * and '-' (no separator, no space).
     */
    public static boolean isSafeName(final String name) {
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            final char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '.' && c != '_' && c != '-') {
                return false;
            }
        }
        return true;
    }

    /** Whether the name is a mode's file: a safe name with the mode extension after a name of its own. */
    public static boolean isModeName(final String name) {
        return isSafeName(name) && name.length() > MODE_EXTENSION.length() && name.endsWith(MODE_EXTENSION);
    }
}
