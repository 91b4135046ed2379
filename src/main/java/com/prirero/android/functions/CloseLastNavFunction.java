/*
 * Pops the fragment's navigation back stack once, then dispatches the nav events listed under "on"
 * in the parameters: Success events if the pop succeeds, and Fail events after logging if it
 * throws. With no parameters, the event list passed to the dispatcher is null.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.ErrorReporter;
import o.NavEventDispatcher;

public class CloseLastNavFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        CloseParams closeParams = getParameters(CloseParams.class);

        List<NavEvent> navEventSpecs = null;
        if (closeParams != null) {
            navEventSpecs = closeParams.getNavEventSpecs();
        }

        // The events receive empty render values, so no screen data is available to them.
        var emptyValues = new RenderValues();
        try {
            NavHostFragment.findNavController(fragment).popBackStack();
            NavEventDispatcher.dispatch(navEventSpecs, NavEvent.NavEventType.Success, emptyValues, fragment.getContext());
        } catch (Exception e) {
            ErrorReporter.logException(e, "Unable to pop backstack!");
            NavEventDispatcher.dispatch(navEventSpecs, NavEvent.NavEventType.Fail, emptyValues, fragment.getContext());
        }
    }


    /**
     * Jackson target for the parameters, where only the "on" list is mapped.
     */
    public static class CloseParams {
        @JsonProperty("on")
        List<NavEvent> mNavEventSpecs;

        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }

    }
}
