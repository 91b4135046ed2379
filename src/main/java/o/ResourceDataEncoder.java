/*
 * Data encoder for typed loaders that also reports a Glide encode strategy for the given options.
 */
package o;

public interface ResourceDataEncoder<T> extends DataEncoder<TypedLoader<T>> {
    com.bumptech.glide.load.EncodeStrategy getEncodeStrategy(EncodeOptions options);
}
