// Stand-in for play-services-fitness's DataSource (play-services-fitness is not served by any registry): where fitness data comes from.
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final int type;
    private final String streamName;
    private final String appPackageName;

    DataSource(Builder b) {
        this.dataType = b.dataType;
        this.type = b.type;
        this.streamName = b.streamName;
        this.appPackageName = b.appPackageName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public static final class Builder {
        DataType dataType;
        int type;
        String streamName = "";
        String appPackageName;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        /**
         * build checks nothing, and type starts at TYPE_RAW. The library's build throws
         * IllegalStateException when no data type or type was set.
         */
        public DataSource build() {
            return new DataSource(this);
        }
    }
}
