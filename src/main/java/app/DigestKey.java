/*
 * Contract for keys compared by value that can write themselves into a MessageDigest, with CHARSET
 * fixed to UTF-8 for encoding text.
 */
package app;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestKey {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}
