/*
 * Abstract value pairing a raw byte payload with an iterable of items, created through the nested
 * Builder, whose build() returns the container.
 */
package o;

public abstract class MessageContainer {
    public abstract byte[] getData();

    public abstract Iterable<onFocusSearchFailed> getItems();

    public static abstract class Builder {
        public abstract Builder addItems(Iterable<onFocusSearchFailed> iterable);

        public abstract Builder setData(byte[] data);

        public abstract MessageContainer build();
    }
}
