/*
 * Navigates from the given fragment to the settings screen through its navigation controller, with
 * no arguments, options or extras.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.sisii16.R;

public class OpenAppSettingsFunction  extends PrireRoFunction {

    protected static final String TAG = OpenAppSettingsFunction.class.getSimpleName();

    @Override
    public void execute(Fragment fragment) {

        NavHostFragment.findNavController(fragment).navigate(R.id.to_fragment_settigns, null, null, null);
    }

}
