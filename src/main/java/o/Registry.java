/*
 * Self-typed registry that registers an encoder per data class and returns T.
 */
package o;

public interface Registry<T extends Registry<T>>{

    <U> T registerEncoder(Class<U> dataClass, Encoder<? super U> encoder);
}
