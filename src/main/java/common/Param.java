package common;

import java.io.Serializable;

/** A named value handed to an app function as one of its parameters. */
public class Param<K, V> implements Serializable {
    public final K key;
    public final V value;

    public Param(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
