package com.prirero.android.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.databinding.ToolbarFragmentBinding;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.sisii16.R;

import o.TranslationProvider;
import o.ViewNameProvider;

/**
 * Base of the app's screens: a Fragment (optionally with its content layout) that reaches the
 * app's translations as trHelper, tells the name its views are tracked under, and sets up the layout's
 * toolbar (title, back arrow, menu).
 */
public class CoreFragment extends Fragment implements ViewNameProvider {

    protected boolean hasToolbar = true;
    @Nullable
    protected Toolbar toolbar;

    public CoreFragment() {
        super();
    }

    public CoreFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /** The app's translations (a key without a translation reads as the key). */
    public TranslationProvider getTrHelper() {
        return TranslationProvider.getInstance();
    }

    /** The fragment manager of the screen's activity, where the bottom bar's fragment lies. */
    public androidx.fragment.app.FragmentManager getActivityFragmentManager() {
        return requireActivity().getSupportFragmentManager();
    }

    /** Whether the screen's activity is in picture-in-picture mode. */
    public boolean isInPictureInPicture() {
        return getActivity() != null && getActivity().isInPictureInPictureMode();
    }

    /** The name under which the screen's views are tracked. */
    @Override
    public String getViewName() {
        return getClass().getSimpleName();
    }

    public boolean showsNavBack() {
        Bundle args = getArguments();
        return args != null && args.getBoolean(NavFragment.ARG_SHOW_NAV_BACK, false);
    }

    /** Inflates the screen's layout and sets up its toolbar (a Toolbar with id toolbar or blocks_toolbar, if it has one). */
    @NonNull
    public View inflateFragmentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @LayoutRes int layoutId) {
        View view = inflater.inflate(layoutId, container, false);
        setUpToolbar(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (toolbar == null) {
            setUpToolbar(view);
        }
        // Screens that fill their toolbar in onCreateOptionsMenu: the activity has no action bar that would call it
        if (toolbar != null && (hasOptionsMenu() || providesOptionsMenu())) {
            onCreateOptionsMenu(toolbar.getMenu(), requireActivity().getMenuInflater());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toolbar = null; // a view made anew sets up its own bar
    }

    private void setUpToolbar(View view) {
        View bar = view.findViewById(R.id.toolbar);
        if (bar == null) { // the blocks list's bar, pinned in its collapsing header
            bar = view.findViewById(R.id.blocks_toolbar);
        }
        if (bar instanceof LinearLayout) { // a toolbar's place, which takes the toolbar of toolbar_fragment
            bar = ToolbarFragmentBinding.inflate(getLayoutInflater(), (LinearLayout) bar, true).mainToolbar;
        }
        if (bar instanceof Toolbar) {
            toolbar = (Toolbar) bar;
            toolbar.setVisibility(hasToolbar ? View.VISIBLE : View.GONE);
            setTitle();
            if (showsNavBack()) {
                toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
                toolbar.setNavigationOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
            }
            // In the navigation bar's colours, as its menu's icons and search field are (Themer)
            JsonNode navigationBar = ThemeHelper.getInstance().getTheme().getDefault().path("navigation_bar");
            if (navigationBar.has("background_color")) {
                Themer.INSTANCE.applyToolbar("navigation_bar", toolbar, ThemeHelper.getInstance().getTheme().getDefault());
                int titleColor = ThemeHelper.getInstance().parseColor(navigationBar.path("title").path("font_color").asText(), Color.WHITE);
                toolbar.setTitleTextColor(titleColor);
                if (toolbar.getNavigationIcon() != null) {
                    toolbar.getNavigationIcon().mutate().setTint(titleColor);
                }
            }
            if (providesOptionsMenu()) {
                setNavMenu();
            }
        }
    }

    /** Shows the screen's title in the toolbar; screens with a title override it. */
    public void setTitle() {
    }

    public void setTitle(@Nullable String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /** Fills the toolbar's menu; screens with a menu override it (see providesOptionsMenu). */
    public void setNavMenu() {
    }

    /** Empties the toolbar's menu (before a screen inflates its own). */
    public void clearMenu() {
        if (toolbar != null) {
            toolbar.getMenu().clear();
        }
    }

    /** Inflates the menu resource into the toolbar's menu and gives that menu; null without a toolbar. */
    @Nullable
    public Menu inflateMenu(@MenuRes int menuId) {
        if (toolbar == null) {
            return null;
        }
        toolbar.inflateMenu(menuId);
        return toolbar.getMenu();
    }

    public boolean providesOptionsMenu() {
        return false;
    }
}
