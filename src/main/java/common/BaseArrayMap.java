package common;

import androidx.collection.SimpleArrayMap;

/** The array map the app's own maps build on (com.prirero.android.patched.ArrayMap). */
public class BaseArrayMap<K, V> extends SimpleArrayMap<K, V> {
}
