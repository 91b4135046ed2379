package o;

/**
 * Holds a {@link SemanticVersion} object parsed from a source string.
 */

public class SemanticVersionHolder {
    public final SemanticVersion version;

    static {
        new SemanticVersionHolder("1.1.0");
    }

    private SemanticVersionHolder(String version) {
        // version is null when the string is empty or does not match.
        this.version = SemanticVersion.parse(version);
    }
}
