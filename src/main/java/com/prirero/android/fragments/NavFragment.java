package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.appreload.AppReloadFilter;
import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ReloadTriggers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import kotlinx.coroutines.Job;
import o.DatadogUserInfoProvider;
import o.NavEventDispatcher;
import shared.NavView;

/**
 * Base of the screens that show a nav doc (the "nav_doc" argument that NavigationHelper.createArgs
 * puts in, with is_home, with_toolbar, show_nav_back and fullscreen). It holds the doc and the
 * screen's view (navView, a shared.NavView for the screens drawn by one), sets up the layout's toolbar (title, back arrow, menu), and while the
 * screen is started listens for the reload broadcasts of the doc's reload triggers and calls
 * onReloadTriggered.
 */
public abstract class NavFragment<ND extends NavDoc, V> extends CoreFragment {

    public static final String ARG_NAV_DOC = "nav_doc";
    public static final String ARG_IS_HOME = "is_home";
    public static final String ARG_WITH_TOOLBAR = "with_toolbar";
    public static final String ARG_SHOW_NAV_BACK = "show_nav_back";
    public static final String ARG_FULLSCREEN = "fullscreen";
    public static final String ARG_IS_BEFORE_START = "is_before_start";

    protected ND navDoc;
    protected V navView;
    @Nullable
    protected Job sourceLoaderJob;
    /** The theme directives of this nav ("navigation_bar", "navigation_tab_bar" ...): the event theme's layers for its doc. */
    protected JsonNode navThemeDirectives = MissingNode.getInstance();

    private BaseAppReloadReceiver appReloadReceiver;

    public NavFragment() {
        super();
    }

    public NavFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (navDoc == null && args != null) {
            navDoc = (ND) args.getSerializable(ARG_NAV_DOC);
        }
        if (navDoc != null) {
            navThemeDirectives = ThemeHelper.getInstance().getTheme().getNav(navDoc);
        }
        if (args != null && args.containsKey(ARG_WITH_TOOLBAR)) {
            hasToolbar = args.getBoolean(ARG_WITH_TOOLBAR, true);
        }
    }

    public ND getNavDoc() {
        return navDoc;
    }

    public void setNavDoc(ND navDoc) {
        this.navDoc = navDoc;
    }

    /** Puts the doc into the arguments too, so the screen gets it back when it is re-created. */
    public void setArgumentsNavDoc(ND navDoc) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable(ARG_NAV_DOC, navDoc);
        setArguments(args);
    }

    public V getNavView() {
        return navView;
    }

    public boolean isHome() {
        Bundle args = getArguments();
        return args != null && args.getBoolean(ARG_IS_HOME, false);
    }

    /** A screen shown inside the side menu (a child of another fragment) has no toolbar of its own. */
    public boolean isSpotmanFragment() {
        return getParentFragment() != null && !(getParentFragment() instanceof androidx.navigation.fragment.NavHostFragment);
    }

    /** Shows the nav doc's title in the toolbar. */
    @Override
    public void setTitle() {
        if (navDoc != null) {
            setTitle(navDoc.getTitle());
        }
    }

    /**
     * Runs the nav events of the given type (every one for null) with the values their targets are rendered with
     * (o.NavEventDispatcher sends each target to the function receiver).
     */
    public void executeEvents(@Nullable List<NavEvent> navEventSpecs, @Nullable NavEvent.NavEventType type, @Nullable Object values) {
        NavEventDispatcher.dispatch(navEventSpecs, type, values, getContext());
    }

    /** Adds what a nav action of this screen (actionKey) carries to its params; screens with such actions override it. */
    public void addParamsToNavigationAction(String actionKey, Map<String, Object> params) {
    }

    /** Puts the nav doc's navigation bar actions into the toolbar's menu (through its menu host, NavFragment$3). */
    @Override
    public void setNavMenu() {
        super.setNavMenu();
        if (toolbar != null) {
            new NavFragment$3(this).onCreateMenu(toolbar.getMenu(), requireActivity().getMenuInflater());
        }
    }

    /**
     * Runs a navigation bar action: its app script with the action's params and those this screen adds for the
     * action's path; on the main thread, onDone once it ran, onError with its error message (either may be null).
     */
    public void handleNavigationAction(NavigationBarAction action, @Nullable Runnable onDone, @Nullable Consumer<String> onError) {
        Map<String, Object> params = action.getParams() == null ? new HashMap<>() : new HashMap<>(action.getParams());
        addParamsToNavigationAction(action.getPath(), params);
        android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        DatadogUserInfoProvider.appScriptsExecutor().executeAppScript(AppScriptInfo.fromPathAndParams(action.getPath(), params), error -> {
            mainHandler.post(() -> {
                if (error == null && onDone != null) {
                    onDone.run();
                } else if (error != null && onError != null) {
                    onError.accept(error);
                }
            });
            return kotlin.Unit.INSTANCE;
        });
    }

    /** What reloads this screen: the reload triggers of its nav doc's data source. */
    public ReloadTriggers getReloadTriggers() {
        ReloadTriggers triggers = new ReloadTriggers();
        DataSource dataSource = navDoc == null ? null : navDoc.getDataSource();
        if (dataSource != null) {
            triggers.addAll(dataSource.getReloadTriggers());
        }
        if (navDoc != null) {
            triggers.addDocId(navDoc.getId());
        }
        return triggers;
    }

    /** The receiver of this screen's reload broadcasts; by default it calls onReloadTriggered. */
    public BaseAppReloadReceiver getAppReloadReceiver() {
        return new BaseAppReloadReceiver() {
            @Override
            public void onReloadTriggered() {
                NavFragment.this.onReloadTriggered();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        appReloadReceiver = getAppReloadReceiver();
        if (appReloadReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext())
                    .registerReceiver(appReloadReceiver, new AppReloadFilter(getReloadTriggers()));
        }
    }

    @Override
    public void onStop() {
        if (appReloadReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(appReloadReceiver);
            appReloadReceiver = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (navView instanceof NavView) {
            ((NavView<?, ?>) navView).release();
        }
        if (sourceLoaderJob != null) {
            sourceLoaderJob.cancel(null);
            sourceLoaderJob = null;
        }
        super.onDestroyView();
    }

    /** Called when one of the screen's reload triggers fires. */
    /** A reload broadcast of the doc's triggers arrived; screens that reload override it. */
    protected void onReloadTriggered() {
    }
}
