package o;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * A Glide resource decoder from T to R, as kept by {@link SubscriptionRegistry}.
 */
public interface TypeHandler<T, R> extends ResourceDecoder<T, R> {
}
