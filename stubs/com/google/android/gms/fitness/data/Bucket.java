// Stand-in for play-services-fitness's Bucket (play-services-fitness is not served by any registry): the data sets of one time slice.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public final class Bucket {
    private final List<DataSet> dataSets = new ArrayList<>();

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
