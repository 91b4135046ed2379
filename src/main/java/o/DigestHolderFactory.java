/*
 * Pool factory that wraps a new SHA-256 MessageDigest in a DigestHolder on every create call.
 */
package o;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class DigestHolderFactory implements Pools.Factory {
    @Override
    public final Object create() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return new KeyDigestGenerator.DigestHolder(digest);
        } catch (NoSuchAlgorithmException exception) {
            // Java platforms are required to provide SHA-256, so a missing algorithm is turned
            // into an unchecked exception rather than declared.
            throw new RuntimeException(exception);
        }
    }
}
