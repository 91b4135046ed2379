/*
 * Makes the BaseArrayMap type serializable, adding no members of its own.
 */
package com.prirero.android.patched;

import java.io.Serializable;

import common.BaseArrayMap;

public class ArrayMap<K, V> extends BaseArrayMap<K, V> implements Serializable {

    private static final long serialVersionUID = 3592750314939585933L;

}
