package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import o.AppServices;

public class FlushReplicationsFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        AppServices.replicationController().flush(false);
    }

}
