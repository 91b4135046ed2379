/*
 * Inflates navigation resources with a NavInflater over a hand-built NavigatorProvider, so no nav
 * host is involved. inflate registers the graph, fragment and dialog navigators plus
 * ChromeNavigator under the name chrome, since inflation throws for a destination whose navigator
 * name is not registered. The first test checks the main graph's id and start, then finds every
 * to_ constant in R.id by reflection and requires each to resolve to a graph action whose
 * destination is in the graph. The second test checks the class of the live-stream graph's start
 * destination.
 */
package com.prirero.android.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.prirero.sisii16.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The navigation graphs inflate through the navigation library as the hosts inflate them: the main
 * graph (resource 2131820544) starts at the splash screen and every to_* action the code navigates
 * by leads to a destination of the graph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavGraphTest {

  /** Stands in for ChromeCustomTabsNavigator, which PrireRoNavHostFragment registers. */
  @Navigator.Name("chrome")
  static final class ChromeNavigator extends Navigator<NavDestination> {
    @NonNull
    @Override
    public NavDestination createDestination() {
      // A plain destination is enough: the tests only inflate and never navigate.
      return new NavDestination(this);
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull NavDestination destination, @Nullable Bundle args,
        @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
      // Null reports that nothing was added to the back stack.
      return null;
    }

    @Override
    public boolean popBackStack() {
      return true;
    }
  }

  private static NavGraph inflate(int graph) {
    // A bare FragmentActivity supplies the context and fragment manager; the config's plain
    // Application keeps the app's own Application class from starting.
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    NavigatorProvider provider = new NavigatorProvider();
    provider.addNavigator(new NavGraphNavigator(provider));
    // android.R.id.content is only needed to build the navigator; nothing is shown.
    provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
    provider.addNavigator(new DialogFragmentNavigator(activity, activity.getSupportFragmentManager()));
    provider.addNavigator(new ChromeNavigator());
    return new NavInflater(activity, provider).inflate(graph);
  }

  @Test
  public void mainGraphStartsAtSplashAndEveryActionLeadsToADestination() throws Exception {
    // The literal resource id is tied to the graph by the id assertion that follows.
    NavGraph graph = inflate(2131820544);
    assertEquals(R.id.nav_graph, graph.getId());
    assertEquals(R.id.fragment_splash, graph.getStartDestinationId());
    int actions = 0;
    // getFields lists the public static id constants, and only names starting with to_ are
    // checked.
    for (Field field : R.id.class.getFields()) {
      if (!field.getName().startsWith("to_")) {
        continue;
      }
      // getAction on the graph looks at the graph's own actions, so each to_ id must be declared
      // at graph level.
      NavAction action = graph.getAction(field.getInt(null));
      assertNotNull("no action " + field.getName(), action);
      assertNotNull(field.getName() + " leads nowhere", graph.findNode(action.getDestinationId()));
      actions++;
    }
    // Guards against the loop passing with nothing checked when no to_ constants exist.
    assertTrue(actions > 0);
    // The cast fails if fragment_sync is not a fragment destination.
    FragmentNavigator.Destination sync = (FragmentNavigator.Destination) graph.findNode(R.id.fragment_sync);
    assertEquals("com.prirero.android.fragments.sync.SyncFragment", sync.getClassName());
  }

  @Test
  public void liveStreamGraphStartsAtTheLiveStreamFragment() {
    NavGraph graph = inflate(R.navigation.nav_live_stream);
    FragmentNavigator.Destination start =
        (FragmentNavigator.Destination) graph.findNode(graph.getStartDestinationId());
    assertEquals("com.prirero.android.ui.livestream.LiveStreamComposeFragment", start.getClassName());
  }
}
