/*
 * Asks the shared replication controller to flush, passing false; the fragment is ignored.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import o.DatadogUserInfoProvider;

public class FlushReplicationsFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        DatadogUserInfoProvider.replicationController().flush(false);
    }

}
