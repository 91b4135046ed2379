/*
 * Parses, prints, compares and hashes versions of the form MAJOR.MINOR.PATCH with an optional
 * pre-release tag, while SemanticVersionImpl holds the values. parse matches the whole string
 * against one pattern and builds an instance, and toString writes the parts back. Equality,
 * hashing and ordering read only the three numbers, so 1.0.0-beta equals 1.0.0 and compares as 0.
 */
package o;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides {@link Comparable} semantic versioning.
 */

public abstract class SemanticVersion implements Comparable {

    private static final Pattern PATTERN;

    static {
        new SemanticVersionImpl(1, 0, 0, "");
        new SemanticVersionImpl(1, 1, 0, "");
        new SemanticVersionImpl(1, 2, 0, "");
        // Minor and patch are both required, so "1.2" does not match; everything after the first
        // hyphen becomes the pre-release, unchecked.
        PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:\\-(.+))?");
    }

    SemanticVersion() {
    }

    public abstract int major();

    abstract int minor();

    abstract int patch();

    abstract String preRelease();

    @Override
    public final String toString() {
        StringBuilder versionString = new StringBuilder().append(major()).append(".").append(minor()).append(".").append(patch());
        final StringBuilder semanticVersionStringBuilder = new StringBuilder(versionString.toString());
        // The hyphen is added only for a non-empty pre-release; for example, parsing 2.0.1-rc1
        // prints back as 2.0.1-rc1.
        if (!TextUtils.isEmpty(preRelease())) {
            semanticVersionStringBuilder.append(new StringBuilder().append("-").append(preRelease()).toString());
        }
        return semanticVersionStringBuilder.toString();
    }

    private static BigInteger toBigInteger(SemanticVersion semanticVersion) {
        // Packs the numbers into one value, with major shifted left 64 bits, minor 32 and patch in
        // the low bits, so major decides first. For 1.2.3 that is 1<<64 | 2<<32 | 3.
        return BigInteger.valueOf(semanticVersion.major()).shiftLeft(32)
          .or(BigInteger.valueOf(semanticVersion.minor())).shiftLeft(32)
          .or(BigInteger.valueOf(semanticVersion.patch()));
    }


    @Override
    public final boolean equals(Object o) {
        if (o instanceof SemanticVersion) {
            SemanticVersion semanticVersion = (SemanticVersion) o;
            return Objects.equals(major(), semanticVersion.major()) && Objects.equals(minor(), semanticVersion.minor()) && Objects.equals(patch(), semanticVersion.patch());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(major(), minor(), patch());
    }

    @Override
    public int compareTo(Object another) {
        // An argument that is not a SemanticVersion throws ClassCastException.
        SemanticVersion semanticVersion2 = (SemanticVersion) another;
        return toBigInteger(this).compareTo(toBigInteger(semanticVersion2));
    }

    /**
     * @param version A string representing a version in the "MAJOR.MINOR.PATCH" format, optionally
     * followed by "-" and a pre-release part. For example 1.0.0
     * @return A {@link SemanticVersion} object, or {@code null} if the string is empty or doesn't match
     */
    public static SemanticVersion parse(final String version) {
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        Matcher matcher = PATTERN.matcher(version);
        if (!matcher.matches()) {
            return null;
        }
        // A digit run too long for an int makes parseInt throw NumberFormatException instead of
        // returning null.
        int major = Integer.parseInt(matcher.group(1));
        int minor = Integer.parseInt(matcher.group(2));
        int patch = Integer.parseInt(matcher.group(3));
        // Group 4 is null when there is no hyphen part; the empty string satisfies the
        // constructor's non-null rule.
        String preliminaryBuild = matcher.group(4) != null ? matcher.group(4) : "";

        return new SemanticVersionImpl(major, minor, patch, preliminaryBuild);
    }
}
