/*
 * Holds the encrypt and decrypt key names given at construction and returns each unchanged from
 * its accessor.
 */
package o;

import javax.annotation.Nonnull;

/**
 * The KeyScheme made by KeyScheme.create: the two key names as given.
 */
final class KeySchemeImpl extends KeyScheme {
    private final String encryptKey;
    private final String decryptKey;

    KeySchemeImpl(String encryptKey, String decryptKey) {
        // A null for either name fails construction at once, so both accessors can keep their
        // non-null promise.
        if (encryptKey == null || decryptKey == null) {
            throw new NullPointerException("key");
        }
        this.encryptKey = encryptKey;
        this.decryptKey = decryptKey;
    }

    @Nonnull
    @Override
    public String encryptKey() {
        return encryptKey;
    }

    @Nonnull
    @Override
    public String decryptKey() {
        return decryptKey;
    }
}
