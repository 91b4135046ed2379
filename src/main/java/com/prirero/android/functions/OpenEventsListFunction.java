/*
 * Navigates from the given fragment to the event list screen. When the function has parameters,
 * they are attached as a serializable map argument named "params".
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;

import o.AndroidViewNavDirection;

public class OpenEventsListFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        AndroidViewNavDirection navDirection = EventListFragment.navDirection();
        if (getParameters() != null) {
            // Copying into a LinkedHashMap gives a Serializable map that keeps the source order.
            // When only rawParams exist, each getParameters() call parses them again, so this line
            // and the check above parse twice.
            navDirection.getArguments().putSerializable("params", new LinkedHashMap<>(getParameters()));
        }
        NavHostFragment.findNavController(fragment).navigate(navDirection);
    }
}
