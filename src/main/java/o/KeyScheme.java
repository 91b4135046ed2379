/*
 * Abstract provider of two non-null key strings; its factory always builds a KeySchemeImpl from
 * two strings.
 */
package o;

import javax.annotation.Nonnull;

abstract class KeyScheme {
    static KeyScheme create(String first, String second) {
        return new KeySchemeImpl(first, second);
    }

    @Nonnull
    public abstract String encryptKey();

    @Nonnull
    public abstract String decryptKey();
}
