// Stand-in for play-services-fitness's DataPoint (play-services-fitness is not served by any registry): one reading of a data type.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class DataPoint {
    private final DataSource originalDataSource;
    private final DataType dataType;
    private final Map<String, Value> values = new HashMap<>();

    public DataPoint(DataSource originalDataSource, DataType dataType) {
        this.originalDataSource = originalDataSource;
        this.dataType = dataType;
    }

    public DataSource getOriginalDataSource() {
        return originalDataSource;
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        Value v = values.get(field.getName());
        return v != null ? v : new Value(0f);
    }

    public DataPoint setValue(Field field, float value) {
        values.put(field.getName(), new Value(value));
        return this;
    }
}
