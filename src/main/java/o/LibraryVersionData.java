/*
 * Immutable value pairing a library name with a version string, both required to be non-null and
 * exposed through the two accessor methods inherited from the parent type. equals and hashCode are
 * built from both strings. equals reads the other object through those accessors, so it works with
 * any instance of the parent type.
 */
package o;

import javax.annotation.Nonnull;

final class  LibraryVersionData extends EncryptedSharedPreferences$PrefKeyEncryptionScheme {
    private final String libraryName;
    private final String version;

    LibraryVersionData(String libraryName, String version) {
        // libraryName is checked first, so when both arguments are null the exception names
        // libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null " + "libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null " + "version");
            } else {
                this.version = version;
            }
        }
    }

    @Nonnull
    @Override
    public final String AudioAttributesCompatParcelizer() {
        return this.libraryName;
    }

    @Nonnull
    @Override
    public final String read() {
        return this.version;
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof EncryptedSharedPreferences$PrefKeyEncryptionScheme) {
            EncryptedSharedPreferences$PrefKeyEncryptionScheme scheme = (EncryptedSharedPreferences$PrefKeyEncryptionScheme)other;
            return this.libraryName.equals(scheme.AudioAttributesCompatParcelizer()) && this.version.equals(scheme.read());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The name hash is mixed with the constant and multiplied, with int overflow wrapping,
        // before the version hash is XORed in. Swapping the two strings therefore generally
        // changes the result.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }
}
