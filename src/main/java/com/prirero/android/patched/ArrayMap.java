package com.prirero.android.patched;

import java.io.Serializable;

import androidx.collection.SimpleArrayMap;

/**
 * Adds only the Serializable marker; all map behavior is inherited unchanged.
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Serializable {

    private static final long serialVersionUID = 3592750314939585933L;

}
