// Stand-in for play-services-fitness's Value (play-services-fitness is not served by any registry): a field's value in a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private final float value;

    public Value(float value) {
        this.value = value;
    }

    public int asInt() {
        return (int) value;
    }

    public float asFloat() {
        return value;
    }
}
