/*
 * Adapts an androidx Toolbar to ToolbarHost. Title, subtitle, logo, icon, navigation icon,
 * navigation description and custom view are kept in fields and pushed to the toolbar only as far
 * as the displayOptions bits allow. Each setter stores its value and then calls a helper that
 * checks those bits, so a later setDisplayOptions can reapply the stored values. The constructor
 * reads these values either from the action-bar theme style or from the toolbar's current state.
 * Navigation clicks go to the window callback as a menu selection once setMenuPrepared has run.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.Toolbar;

public class ToolbarDelegate implements ToolbarHost
{
    /**
     * This is package-visible so the navigation click listener can read it; while it is null,
     * clicks do nothing.
     */
    Window.Callback windowCallback;
    private ActionMenuPresenter actionMenuPresenter;
    CharSequence title;
    /**
     * Set by setMenuPrepared and never cleared; navigation clicks are forwarded only after it
     * becomes true.
     */
    boolean menuPrepared;
    private View delegateView;
    /**
     * A bit mask described at setDisplayOptions; it starts at 0, so the update helpers show
     * nothing until options are set.
     */
    private int displayOptions;
    private View customView;
    private Drawable logo;
    private Drawable icon;
    private CharSequence navDescription;
    /**
     * The string resource used as the navigation content description whenever navDescription is
     * empty; 0 means none.
     */
    private int navigationDescriptionRes;
    private Drawable navIcon;
    /**
     * The fallback updateNavIcon uses when navIcon is null.
     */
    private Drawable defaultNavIcon;
    /**
     * Once true, setWindowTitle can no longer replace the title.
     */
    private boolean titleSet;
    private CharSequence subtitle;
    Toolbar toolbar;
    
    /**
     * When b is true, display settings come from the action-bar theme style; when it is false,
     * they are derived from the toolbar's current state.
     */
    public ToolbarDelegate(final Toolbar toolbar, final boolean b) {
        this(toolbar, b, com.datadog.android.R.string.abc_action_bar_up_description);
    }
    
    private ToolbarDelegate(final Toolbar toolbar, final boolean b, final int navigationDescriptionRes) {
        super();
        // Starting at 0 makes the comparison further down always see a change, so the
        // up-description resource gets loaded.
        this.navigationDescriptionRes = 0;
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        this.subtitle = toolbar.getSubtitle();
        // A title already present on the toolbar counts as explicitly set, which blocks
        // setWindowTitle.
        this.titleSet = (this.title != null);
        this.navIcon = this.toolbar.getNavigationIcon();
        final Context context = toolbar.getContext();
        // Reads the action-bar style attributes from the theme; the array is recycled below once
        // every read is done.
        final ThemeAttrs.StyledArray samsungAttributes = new ThemeAttrs.StyledArray(context, context.obtainStyledAttributes(null, ThemeAttrs.ActionBarStyleable.ATTRS, com.datadog.android.R.attr.actionBarStyle, 0));
        this.defaultNavIcon = samsungAttributes.getDrawable(ThemeAttrs.ActionBarStyleable.NAVIGATION_ICON);
        if (b) {
            final CharSequence text = samsungAttributes.typedArray.getText(ThemeAttrs.ActionBarStyleable.TITLE);
            if (!TextUtils.isEmpty(text)) {
                this.titleSet = true;
                this.setTitleInternal(text);
            }
            final CharSequence text2 = samsungAttributes.typedArray.getText(ThemeAttrs.ActionBarStyleable.SUBTITLE);
            if (!TextUtils.isEmpty(text2)) {
                this.subtitle = text2;
                // displayOptions is still 0 here, so the subtitle is only stored;
                // setDisplayOptions below pushes it if the theme's options include 0x8.
                if ((this.displayOptions & 0x8) != 0x0) {
                    this.toolbar.setSubtitle(text2);
                }
            }
            // With displayOptions still 0, these updateLogo calls clear the toolbar logo; the
            // stored drawables appear once setDisplayOptions turns on 0x2.
            final Drawable value = samsungAttributes.getDrawable(ThemeAttrs.ActionBarStyleable.LOGO);
            if (value != null) {
                this.logo = value;
                this.updateLogo();
            }
            final Drawable value2 = samsungAttributes.getDrawable(ThemeAttrs.ActionBarStyleable.ICON);
            if (value2 != null) {
                this.icon = value2;
                this.updateLogo();
            }
            // A theme navigation icon is used only when the toolbar has none of its own.
            if (this.navIcon == null && this.defaultNavIcon != null) {
                this.navIcon = this.defaultNavIcon;
                this.updateNavIcon();
            }
            // Every bit the theme sets differs from the current 0, so this call pushes all stored
            // values those bits allow.
            this.setDisplayOptions(samsungAttributes.typedArray.getInt(ThemeAttrs.ActionBarStyleable.DISPLAY_OPTIONS, 0));
            final int resourceId = samsungAttributes.typedArray.getResourceId(ThemeAttrs.ActionBarStyleable.CUSTOM_NAVIGATION_LAYOUT, 0);
            if (resourceId != 0) {
                this.setCustomView(LayoutInflater.from(this.toolbar.getContext()).inflate(resourceId, this.toolbar, false));
                // setCustomView adds the view only if 0x10 is already set; otherwise switching the
                // bit on here adds it, so the view is attached exactly once either way.
                this.setDisplayOptions(this.displayOptions | 0x10);
            }
            final int layoutDimension = samsungAttributes.typedArray.getLayoutDimension(ThemeAttrs.ActionBarStyleable.HEIGHT, 0);
            // Only a positive height is applied; the default 0 and the negative match_parent and
            // wrap_content values leave the layout params unchanged.
            if (layoutDimension > 0) {
                final ViewGroup.LayoutParams layoutParams = this.toolbar.getLayoutParams();
                layoutParams.height = layoutDimension;
                this.toolbar.setLayoutParams(layoutParams);
            }
            final int dimensionPixelOffset = samsungAttributes.typedArray.getDimensionPixelOffset(ThemeAttrs.ActionBarStyleable.CONTENT_INSET_START, -1);
            final int dimensionPixelOffset2 = samsungAttributes.typedArray.getDimensionPixelOffset(ThemeAttrs.ActionBarStyleable.CONTENT_INSET_END, -1);
            // -1 marks a missing inset, and a missing side is set to 0 when the other is given;
            // for example, start 16 with no end gives insets (16, 0).
            if (dimensionPixelOffset >= 0 || dimensionPixelOffset2 >= 0) {
                this.toolbar.setContentInsetsRelative(Math.max(dimensionPixelOffset, 0), Math.max(dimensionPixelOffset2, 0));
            }
            final int resourceId2 = samsungAttributes.typedArray.getResourceId(ThemeAttrs.ActionBarStyleable.TITLE_TEXT_APPEARANCE, 0);
            if (resourceId2 != 0) {
                this.toolbar.setTitleTextAppearance(this.toolbar.getContext(), resourceId2);
            }
            final int resourceId3 = samsungAttributes.typedArray.getResourceId(ThemeAttrs.ActionBarStyleable.SUBTITLE_TEXT_APPEARANCE, 0);
            if (resourceId3 != 0) {
                this.toolbar.setSubtitleTextAppearance(this.toolbar.getContext(), resourceId3);
            }
            final int resourceId4 = samsungAttributes.typedArray.getResourceId(ThemeAttrs.ActionBarStyleable.POPUP_THEME, 0);
            if (resourceId4 != 0) {
                this.toolbar.setPopupTheme(resourceId4);
            }
        }
        else {
            int displayOptions;
            // 15 is 0x1|0x2|0x4|0x8, so an existing navigation icon stays shown and becomes the
            // default; without one, 11 drops only 0x4.
            if (this.toolbar.getNavigationIcon() != null) {
                displayOptions = 15;
                this.defaultNavIcon = this.toolbar.getNavigationIcon();
            }
            else {
                displayOptions = 11;
            }
            this.displayOptions = displayOptions;
        }
        samsungAttributes.typedArray.recycle();
        // This always holds during construction because the field was set to 0 above. The
        // resource's text is applied (only when 0x4 is set) only if the toolbar has no description
        // yet.
        if (com.datadog.android.R.string.abc_action_bar_up_description != this.navigationDescriptionRes) {
            this.navigationDescriptionRes = com.datadog.android.R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(this.toolbar.getNavigationContentDescription())) {
                final int navigationDescriptionRes2 = this.navigationDescriptionRes;
                CharSequence navDescription;
                if (navigationDescriptionRes2 == 0) {
                    navDescription = null;
                }
                else {
                    navDescription = this.toolbar.getContext().getString(navigationDescriptionRes2);
                }
                this.navDescription = navDescription;
                this.updateNavDescription();
            }
        }
        // Reads the description back from the toolbar so navDescription matches what is shown; if
        // nothing was applied it ends up empty, and updateNavDescription then falls back to the
        // resource id.
        this.navDescription = this.toolbar.getNavigationContentDescription();
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            // Built once, using the title held when the listener is created; every click passes
            // this same object as the selected item, with feature id 0.
            final ToolbarMenu menuHelper = new ToolbarMenu(toolbar.getContext(), title);
            
            @Override
            public final void onClick(final View view) {
                // Clicks are dropped until a window callback is set and setMenuPrepared has run.
                if (ToolbarDelegate.this.windowCallback != null && ToolbarDelegate.this.menuPrepared) {
                    ToolbarDelegate.this.windowCallback.onMenuItemSelected(0, this.menuHelper);
                }
            }
        });
    }
    
    @Override
    public final ViewGroup getViewGroup() {
        return this.toolbar;
    }
    
    @Override
    public final Context getContext() {
        return this.toolbar.getContext();
    }
    
    @Override
    public final boolean hasExpandedActionView() {
        return this.toolbar.hasExpandedActionView();
    }
    
    @Override
    public final void collapseActionView() {
        this.toolbar.collapseActionView();
    }
    
    @Override
    public final void setWindowCallback(final Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
    
    @Override
    public final void setWindowTitle(final CharSequence titleInternal) {
        // Ignored once a title has been set explicitly, so a window title cannot replace it.
        if (!this.titleSet) {
            this.setTitleInternal(titleInternal);
        }
    }
    
    @Override
    public final void setTitle(final CharSequence titleInternal) {
        this.titleSet = true;
        this.setTitleInternal(titleInternal);
    }
    
    /**
     * The title is always stored, but it reaches the toolbar only while 0x8 is set. It is passed
     * to ComposeViewBinder only when titleSet is true, which excludes window titles applied before
     * any explicit title.
     */
    private void setTitleInternal(final CharSequence title) {
        this.title = title;
        if ((this.displayOptions & 0x8) != 0x0) {
            this.toolbar.setTitle(title);
            if (this.titleSet) {
                ComposeViewBinder.setTitle(this.toolbar.getRootView(), title);
            }
        }
    }
    
    @Override
    public final void setIcon(final int n) {
        Drawable load;
        // Resource id 0 clears the icon instead of loading a drawable.
        if (n != 0) {
            load = DrawableLoader.load(this.toolbar.getContext(), n);
        }
        else {
            load = null;
        }
        this.icon = load;
        this.updateLogo();
    }
    
    @Override
    public final void setIcon(final Drawable icon) {
        this.icon = icon;
        this.updateLogo();
    }
    
    @Override
    public final void setLogo(final int n) {
        Drawable load;
        if (n != 0) {
            load = DrawableLoader.load(this.toolbar.getContext(), n);
        }
        else {
            load = null;
        }
        this.logo = load;
        this.updateLogo();
    }
    
    /**
     * Shows nothing unless 0x2 is set. With 0x1 as well, the logo is preferred and the icon is its
     * fallback; without 0x1, the icon is used. For example, options 11 with no logo shows the
     * icon.
     */
    private void updateLogo() {
        Drawable logo = null;
        if ((this.displayOptions & 0x2) != 0x0) {
            if ((this.displayOptions & 0x1) != 0x0) {
                logo = this.logo;
                if (logo == null) {
                    logo = this.icon;
                }
            }
            else {
                logo = this.icon;
            }
        }
        this.toolbar.setLogo(logo);
    }
    
    @Override
    public final boolean canShowOverflowMenu() {
        return this.toolbar.canShowOverflowMenu();
    }
    
    @Override
    public final boolean isOverflowMenuShowing() {
        return this.toolbar.isOverflowMenuShowing();
    }
    
    @Override
    public final boolean isOverflowMenuShowPending() {
        return this.toolbar.isOverflowMenuShowPending();
    }
    
    @Override
    public final boolean showOverflowMenu() {
        return this.toolbar.showOverflowMenu();
    }
    
    @Override
    public final boolean hideOverflowMenu() {
        return this.toolbar.hideOverflowMenu();
    }
    
    @Override
    public final void setMenuPrepared() {
        this.menuPrepared = true;
    }
    
    @Override
    public final void setMenu(final Menu menu, final MenuPresentation.Callback menuCallback) {
        // The presenter is created once and reused, and each call only replaces its callback. The
        // menu must be a MenuModel for the cast below.
        if (this.actionMenuPresenter == null) {
            (this.actionMenuPresenter = new ActionMenuPresenter(this.toolbar.getContext())).mId = com.prirero.sisii16.R.id.action_menu_presenter;
        }
        this.actionMenuPresenter.mCallback = menuCallback;
        this.toolbar.setMenu((MenuModel)menu, this.actionMenuPresenter);
    }
    
    @Override
    public final void dismissPopupMenus() {
        this.toolbar.dismissPopupMenus();
    }
    
    @Override
    public final int getDisplayOptions() {
        return this.displayOptions;
    }
    
    // 0x1/0x2: logo, 0x4: navigation icon, 0x8: title and subtitle, 0x10: custom view
    @Override
    public final void setDisplayOptions(final int displayOptions) {
        // XOR keeps only the bits that changed, and only those parts are refreshed. For example,
        // going from 11 to 15 gives 4, so only the navigation description and icon are updated.
        final int n = displayOptions ^ this.displayOptions;
        this.displayOptions = displayOptions;
        if (n != 0) {
            if ((n & 0x4) != 0x0) {
                // The description is applied only when navigation turns on; turning it off only
                // removes the icon, through updateNavIcon.
                if ((displayOptions & 0x4) != 0x0) {
                    this.updateNavDescription();
                }
                this.updateNavIcon();
            }
            if ((n & 0x3) != 0x0) {
                this.updateLogo();
            }
            if ((n & 0x8) != 0x0) {
                if ((displayOptions & 0x8) != 0x0) {
                    this.toolbar.setTitle(this.title);
                    this.toolbar.setSubtitle(this.subtitle);
                }
                else {
                    this.toolbar.setTitle(null);
                    this.toolbar.setSubtitle(null);
                }
            }
            // Bit 0x10 has no effect without a custom view; setCustomView attaches one later if
            // the bit is set at that time.
            if ((n & 0x10) != 0x0 && this.customView != null) {
                if ((displayOptions & 0x10) != 0x0) {
                    this.toolbar.addView(this.customView);
                    return;
                }
                this.toolbar.removeView(this.customView);
            }
        }
    }
    
    @Override
    public final void setDelegateView(final DelegateView view) {
        // The previous view is removed only if it is still a child of this toolbar; the new one is
        // stored but not added.
        if (this.delegateView != null) {
            final ViewParent parent = this.delegateView.getParent();
            final Toolbar toolbar = this.toolbar;
            if (parent == toolbar) {
                toolbar.removeView(this.delegateView);
            }
        }
        this.delegateView = view;
    }
    
    @Override
    public final void setCollapsible(final boolean collapsible) {
        this.toolbar.setCollapsible(collapsible);
    }
    
    @Override
    public final void setCustomView(final View view) {
        // The old view is removed only while 0x10 is set, because only then was it added; passing
        // null just detaches the current view.
        if (this.customView != null && (this.displayOptions & 0x10) != 0x0) {
            this.toolbar.removeView(this.customView);
        }
        this.customView = view;
        if (view != null && (this.displayOptions & 0x10) != 0x0) {
            this.toolbar.addView(this.customView);
        }
    }
    
    @Override
    public final View getCustomView() {
        return this.customView;
    }
    
    @Override
    public final ViewAnimationBuilder animateVisibility(final int visibilityFinal, final long duration) {
        // Target alpha is 1 for View.VISIBLE (0) and 0 for any other visibility.
        return ComposeViewBinder.animate(this.toolbar).alpha((float)((visibilityFinal == 0) ? 1 : 0)).setDuration(duration).setListener(new ViewAnimationListener() {
            private boolean canceled = false;
            
            @Override
            public final void onAnimationStart(final View view) {
                // The toolbar is made visible first so that a fade-in can be seen.
                ToolbarDelegate.this.toolbar.setVisibility(0);
            }
            
            @Override
            public final void onAnimationEnd(final View view) {
                // After a cancel, the final visibility is not applied, and the toolbar keeps the
                // visibility set in onAnimationStart.
                if (!this.canceled) {
                    ToolbarDelegate.this.toolbar.setVisibility(visibilityFinal);
                }
            }
            
            @Override
            public final void onAnimationCancel(final View view) {
                this.canceled = true;
            }
        });
    }
    
    private void updateNavIcon() {
        if ((this.displayOptions & 0x4) != 0x0) {
            // With 0x4 set, an unset navIcon falls back to defaultNavIcon; with 0x4 clear, the
            // icon is removed.
            this.toolbar.setNavigationIcon((this.navIcon == null) ? this.defaultNavIcon : this.navIcon);
            return;
        }
        this.toolbar.setNavigationIcon(null);
    }
    
    private void updateNavDescription() {
        // Does nothing while 0x4 is clear; an empty stored description falls back to the resource
        // id.
        if ((this.displayOptions & 0x4) != 0x0) {
            if (TextUtils.isEmpty(this.navDescription)) {
                this.toolbar.setNavigationContentDescription(this.navigationDescriptionRes);
                return;
            }
            this.toolbar.setNavigationContentDescription(this.navDescription);
        }
    }
    
    @Override
    public final void setVisibility(final int visibility) {
        this.toolbar.setVisibility(visibility);
    }
    
    @Override
    public final int getVisibility() {
        return this.toolbar.getVisibility();
    }
    
    @Override
    public final void setMenuCallbacks(final MenuPresentation.Callback presenterCallback, final MenuModel.Callback menuCallback) {
        this.toolbar.setMenuCallbacks(presenterCallback, menuCallback);
    }
    
    @Override
    public final Menu getMenu() {
        return this.toolbar.getMenu();
    }
}
