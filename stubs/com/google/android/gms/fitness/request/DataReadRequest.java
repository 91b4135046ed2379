// Stand-in for play-services-fitness's DataReadRequest (play-services-fitness is not served by any registry): what to read and how to bucket it.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public class DataReadRequest {
    public final DataSource source;
    public final DataType aggregateType;
    public final long bucketMillis;
    public final long startMillis;
    public final long endMillis;

    DataReadRequest(Builder b) {
        source = b.source;
        aggregateType = b.aggregateType;
        bucketMillis = b.bucketMillis;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
    }

    public static class Builder {
        DataSource source;
        DataType aggregateType;
        long bucketMillis;
        long startMillis;
        long endMillis;

        public Builder aggregate(DataSource source, DataType aggregateType) {
            this.source = source;
            this.aggregateType = aggregateType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            this.bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            this.startMillis = unit.toMillis(start);
            this.endMillis = unit.toMillis(end);
            return this;
        }

        /**
         * build checks nothing, so an unset time range stays 0 to 0. The library's build throws
         * IllegalStateException without a valid time range.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
