/*
 * Builds a settings card where a document viewer's page transition, page layout, scroll direction,
 * theme and keep-screen-awake options are chosen, and shows the current choice in each group
 * through the activated state of its buttons. Public setters such as setPageLayoutMode store a
 * value and refresh the buttons without calling the listener, while the package-level *Internal
 * methods and applyScreenTimeout report changes to the OnModeChangedListener. The apply methods
 * for layout, transition, direction and theme each compare the new value with the stored mode,
 * update that group's buttons, notify when asked, and then call updateModeButtons, which in
 * continuous scrolling forces the layout group onto auto and disables it. The mode fields belong
 * to each instance, but the counters and decoding tables are static and shared by every instance.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;

import java.util.EnumSet;

public class SettingsModePicker extends CardView {
    /**
     * Table of byte deltas read by decodeName, starting at an index derived from its first
     * argument.
     */
    public static final byte[] encodedBytes = new byte[]{};
    public static final int keySeed = 229;
    // Counters driving the parity checks spread through this class.
    private static int sOpIndexB = 0;
    private static int ComposerFlags = 1;
    private static int opIndex = 0;
    private static int sOpIndexA = 1;
    /**
     * Source table for decodeString; each call maps the whole table into a local copy, so the
     * static array itself is never changed.
     */
    private static char[] encodedChars = new char[]{};

    /**
     * Current page layout; it stays null until first applied, and while it is null no layout
     * button is activated.
     */
    private PageLayoutMode pageLayoutMode;
    private SettingsSwitch screenAwakeSwitch;
    private View screenAwakeSeparator;
    private SettingsModeButton singleButton;
    private SettingsModeButton horizontalButton;
    private LinearLayout screenAwakeContainer;
    private SettingsModeButton verticalButton;
    /**
     * Current theme; null until applied, which leaves both theme buttons deactivated.
     */
    private ThemeMode themeMode;
    /**
     * Current transition mode; it also decides whether updateModeButtons locks the layout group.
     */
    private PageScrollMode scrollMode;
    /**
     * Current scroll direction; besides the direction buttons, it picks the icon of the continuous
     * button.
     */
    private PageScrollDirection scrollDirection;
    private SettingsModeButton nightButton;
    private SettingsModeButton continuousButton;
    private SettingsModeButton jumpButton;
    private SettingsModeButton defaultButton;
    /**
     * Optional single listener; every notifying path reads it into a local and checks it for null
     * first.
     */
    private OnModeChangedListener listener;
    private SettingsModeButton autoButton;
    private SettingsModeButton doubleButton;
    /**
     * Last value given to setScreenTimeoutMode, or 0 from construction; setItemsVisibility reads
     * it to decide whether the screen-awake row may show, and applyScreenTimeout does not update
     * it.
     */
    private long screenTimeout;

    /**
     * Every constructor resets screenTimeout to 0 and inflates and wires the child views, so the
     * picker is usable however it is created; a timeout of 0 counts as showable for the
     * screen-awake row.
     */
    public SettingsModePicker (Context context) {
        super(context);

        screenTimeout = 0L;
        initViews();
    }

    public SettingsModePicker (Context context, AttributeSet attrs) {
        super(context, attrs);

        screenTimeout = 0L;
        initViews();
    }

    public SettingsModePicker (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        screenTimeout = 0L;
        initViews();
    }

    /**
     * Activates exactly the button that matches pageLayoutMode and re-enables all three, undoing
     * any disabling by updateModeButtons; its only caller, applyPageLayout, runs updateModeButtons
     * right after, so in continuous scrolling the group ends up disabled again.
     */
    private void updateLayoutButtons() {
        int i = sOpIndexA + 85;
        opIndex = i % 128;
        this.singleButton.setActivated(this.pageLayoutMode == PageLayoutMode.SINGLE);
        boolean doubleActive;
        if (this.pageLayoutMode == PageLayoutMode.DOUBLE) {
            int i2 = opIndex + 1;
            sOpIndexA = i2 % 128;
            doubleActive = true;
        } else {
            doubleActive = false;
        }
        this.doubleButton.setActivated(doubleActive);
        this.autoButton.setActivated(this.pageLayoutMode == PageLayoutMode.AUTO);

        this.singleButton.setEnabled(true);
        this.doubleButton.setEnabled(true);
        this.autoButton.setEnabled(true);
    }

    /**
     * Only a changed mode updates the transition buttons and, when z is true and a listener is
     * set, reports OnScrollModeChange; the layout-group refresh below runs even when the mode is
     * unchanged.
     */
    private void applyScrollMode(PageScrollMode pageScrollMode, boolean z) {
        if (this.scrollMode != pageScrollMode) {
            this.scrollMode = pageScrollMode;
            updateTransitionButtons();
            if (z) {
                OnModeChangedListener modeListener = this.listener;
                if (modeListener != null) {
                    int i = opIndex + 21;
                    sOpIndexA = i % 128;
                    modeListener.OnScrollModeChange(this.scrollMode);
                    if (i % 2 == 0) {
                        ((SettingsModePicker) null).superHashCode();
                    }
                }
            }
        }

        // Outside continuous mode updateModeButtons returns false and changes nothing, so the
        // layout buttons are re-enabled here; switching from CONTINUOUS to PER_PAGE turns them
        // back on this way.
        if (!updateModeButtons()) {
            int i = sOpIndexA + 17;
            opIndex = i % 128;
            this.singleButton.setEnabled(true);
            this.doubleButton.setEnabled(true);
            this.autoButton.setEnabled(true);
        }
        int i = sOpIndexA + 81;
        opIndex = i % 128;
        if (i % 2 != 0) {
            int check = 81 / 0;
        }
    }

    /**
     * Same pattern for themes: an unchanged theme only refreshes the layout group, while a new one
     * is stored, shown on the theme buttons and reported through OnThemeChange when z is true.
     */
    private void applyThemeMode (ThemeMode themeMode, boolean z) {
        int i = sOpIndexA + 99;
        opIndex = i % 128;
        if (i % 2 == 0) {
            if (this.themeMode == themeMode) {
                updateModeButtons();
                return;
            }
        } else {
            ThemeMode current = this.themeMode;
            int check = 13 / 0;
            if (current == themeMode) {
                updateModeButtons();
                return;
            }
        }

        // The field must be stored before updateThemeIcons, which reads it to pick the activated
        // button.
        this.themeMode = themeMode;
        updateThemeIcons();
        if (z) {
            OnModeChangedListener modeListener = this.listener;
            if (modeListener != null) {
                int i2 = opIndex + 107;
                sOpIndexA = i2 % 128;
                modeListener.OnThemeChange(themeMode);
            }
        }
        updateModeButtons();
    }

    /**
     * Activates the default or night button to match themeMode; any other value, including null,
     * leaves both deactivated.
     */
    private void updateThemeIcons() {
        int i = opIndex + 79;
        sOpIndexA = i % 128;
        this.defaultButton.setActivated(this.themeMode == ThemeMode.DEFAULT);
        boolean nightActive = false;
        if (this.themeMode == ThemeMode.NIGHT) {
            int i2 = opIndex + 97;
            sOpIndexA = i2 % 128;
            nightActive = true;
        } else {
            int i2 = opIndex + 67;
            sOpIndexA = i2 % 128;
        }
        this.nightButton.setActivated(nightActive);
    }

    /**
     * Builds a two-state icon whose activated state uses the first color resource and whose other
     * states use the second; DEFAULT and NIGHT differ only in the last integer passed to h5.a, and
     * any other theme is logged and yields null.
     */
    private StateListDrawable createThemeIcon(@NonNull ThemeMode themeMode) {
        int i2 = ContextResources.getColor(getContext(), 2131100028);
        int i3 = ContextResources.getColor(getContext(), 2131100029);

        // A StateListDrawable uses the first entry whose state set matches, so the activated entry
        // must come before the empty state set, which matches everything and serves as the
        // fallback.
        StateListDrawable stateListDrawable = new StateListDrawable();
        switch (themeMode) {
            case DEFAULT:
                stateListDrawable.addState(new int[]{android.R.attr.state_activated}, h5.a(getContext(), i2, -1));
                stateListDrawable.addState(new int[0], h5.a(getContext(), i3, -1));
                break;
            case NIGHT: {
                int i = opIndex + 121;
                sOpIndexA = i % 128;
                stateListDrawable.addState(new int[]{android.R.attr.state_activated}, h5.a(getContext(), i2, -16777216));
                stateListDrawable.addState(new int[0], h5.a(getContext(), i3, -16777216));
                break;
            }
            default: {
                int i = opIndex + 121;
                sOpIndexA = i % 128;
                int i4 = sOpIndexA + 57;
                opIndex = i4 % 128;
                PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", themeMode);
                return null;
            }
        }

        int i = sOpIndexA + 115;
        opIndex = i % 128;
        if (i % 2 != 0) {
            int check = 47 / 0;
        }
        return stateListDrawable;
    }

    /**
     * Each layout button gets its own PageLayoutClickListener bound to this picker and to the one
     * layout that button stands for.
     */
    private View.OnClickListener layoutClickListener(PageLayoutMode pageLayoutMode) {
        PageLayoutClickListener clickListener = new PageLayoutClickListener(this, pageLayoutMode);
        int i = opIndex + 125;
        sOpIndexA = i % 128;
        return clickListener;
    }

    /**
     * Returns true only for CONTINUOUS scrolling, after making auto the only activated layout
     * button and disabling all three; otherwise it leaves the buttons alone and returns false, and
     * re-enabling is left to callers such as applyScrollMode.
     */
    private boolean updateModeButtons() {
        int i = opIndex + 85;
        sOpIndexA = i % 128;
        if (this.scrollMode == PageScrollMode.CONTINUOUS) {
            int i2 = sOpIndexA + 27;
            opIndex = i2 % 128;
            this.singleButton.setActivated(false);
            this.doubleButton.setActivated(false);
            this.autoButton.setActivated(true);
            this.singleButton.setEnabled(false);
            this.doubleButton.setEnabled(false);
            this.autoButton.setEnabled(false);
            return true;
        }

        return false;
    }

    /**
     * Activates the jump button for PER_PAGE and the continuous button for CONTINUOUS; a null mode
     * leaves both off.
     */
    private void updateTransitionButtons() {
        boolean perPage;
        if (this.scrollMode == PageScrollMode.PER_PAGE) {
            perPage = true;
        } else {
            int i = sOpIndexA + 37;
            opIndex = i % 128;
            perPage = false;
        }
        this.jumpButton.setActivated(perPage);

        boolean continuous = false;
        if (this.scrollMode == PageScrollMode.CONTINUOUS) {
            continuous = true;
        } else {
            int i = opIndex + 7;
            sOpIndexA = i % 128;
        }
        this.continuousButton.setActivated(continuous);
    }

    /**
     * Binds a TransitionClickListener to this picker and the fixed transition mode of one button.
     */
    private View.OnClickListener transitionClickListener(PageScrollMode pageScrollMode){
        TransitionClickListener clickListener = new TransitionClickListener(this, pageScrollMode);
        int i = sOpIndexA + 75;
        opIndex = i % 128;
        return clickListener;
    }

    /**
     * Mirrors scrollDirection onto the two direction buttons; a null direction leaves both
     * deactivated.
     */
    private void updateScrollButtons() {
        boolean horizontal = false;
        if (this.scrollDirection == PageScrollDirection.HORIZONTAL) {
            int i = sOpIndexA + 81;
            opIndex = i % 128;
            horizontal = true;
        }
        this.horizontalButton.setActivated(horizontal);

        boolean vertical = true;
        if (this.scrollDirection == PageScrollDirection.VERTICAL) {
            int i = opIndex + 37;
            sOpIndexA = i % 128;
            int i2 = opIndex + 49;
            sOpIndexA = i2 % 128;
        } else {
            vertical = false;
        }
        this.verticalButton.setActivated(vertical);
    }

    /**
     * A new direction also swaps the continuous button's icon, using one drawable resource for
     * HORIZONTAL and another for any other direction, before the direction buttons refresh and the
     * listener is told when z is true; an unchanged direction skips all of this but still
     * refreshes the layout group.
     */
    private void applyScrollDirection(PageScrollDirection pageScrollDirection, boolean z) {
        if (this.scrollDirection != pageScrollDirection) {
            this.scrollDirection = pageScrollDirection;
            if (pageScrollDirection == PageScrollDirection.HORIZONTAL) {
                int i = sOpIndexA + 5;
                opIndex = i % 128;
                this.continuousButton.setIcon(ContextResources.getDrawable(getContext(), 2131231311));
                int i2 = sOpIndexA + 101;
                opIndex = i2 % 128;
            } else {
                this.continuousButton.setIcon(ContextResources.getDrawable(getContext(), 2131231312));
            }

            updateScrollButtons();
            if (z) {
                OnModeChangedListener modeListener = this.listener;
                if (modeListener != null) {
                    modeListener.OnScrollDirectionChange(pageScrollDirection);
                }
            }
        }

        updateModeButtons();
        int i3 = sOpIndexA + 65;
        opIndex = i3 % 128;
        if (i3 % 2 != 0) {
            ((SettingsModePicker) null).superHashCode();
        }
    }

    /**
     * Inflates the layout straight into this card (attachToRoot true) and then looks up every
     * child by id; each id must be present, because a null lookup would make the following
     * setOnClickListener call throw.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(2131624345, this, true);
        this.jumpButton = (SettingsModeButton) this.findViewById(com.prirero.sisii16.R.id.pspdf__transition_jump_button);
        this.continuousButton = (SettingsModeButton) this.findViewById(com.prirero.sisii16.R.id.pspdf__transition_continuous_button);
        this.singleButton = (SettingsModeButton) this.findViewById(com.prirero.sisii16.R.id.pspdf__layout_single_button);
        this.doubleButton = (SettingsModeButton) this.findViewById(com.prirero.sisii16.R.id.pspdf__layout_double_button);
        this.autoButton = (SettingsModeButton) this.findViewById(com.prirero.sisii16.R.id.pspdf__layout_auto_button);
        this.horizontalButton = (SettingsModeButton) this.findViewById(com.prirero.sisii16.R.id.pspdf__scroll_horizontal_button);
        this.verticalButton = (SettingsModeButton) this.findViewById(com.prirero.sisii16.R.id.pspdf__scroll_vertical_button);
        this.defaultButton = (SettingsModeButton) this.findViewById(com.prirero.sisii16.R.id.pspdf__theme_default_button);
        this.nightButton = (SettingsModeButton) this.findViewById(com.prirero.sisii16.R.id.pspdf__theme_night_button);
        this.screenAwakeSeparator = this.findViewById(com.prirero.sisii16.R.id.pspdf__screen_awake_separator);
        this.screenAwakeContainer = (LinearLayout) this.findViewById(com.prirero.sisii16.R.id.pspdf__screen_awake_container);
        this.screenAwakeSwitch = (SettingsSwitch) this.findViewById(com.prirero.sisii16.R.id.pspdf__screen_awake_switch);
        // Each button gets a listener bound to one fixed value, so a click carries its target mode
        // without reading any view state.
        this.jumpButton.setOnClickListener(this.transitionClickListener(PageScrollMode.PER_PAGE));
        this.continuousButton.setOnClickListener(this.transitionClickListener(PageScrollMode.CONTINUOUS));
        this.singleButton.setOnClickListener(this.layoutClickListener(PageLayoutMode.SINGLE));
        this.doubleButton.setOnClickListener(this.layoutClickListener(PageLayoutMode.DOUBLE));
        this.autoButton.setOnClickListener(this.layoutClickListener(PageLayoutMode.AUTO));
        this.horizontalButton.setOnClickListener(this.scrollClickListener(PageScrollDirection.HORIZONTAL));
        this.verticalButton.setOnClickListener(this.scrollClickListener(PageScrollDirection.VERTICAL));
        this.defaultButton.setOnClickListener(this.themeClickListener(ThemeMode.DEFAULT));
        this.nightButton.setOnClickListener(this.themeClickListener(ThemeMode.NIGHT));
        // The theme icon is replaced only when the button exposes an icon view; createThemeIcon
        // returns a drawable for both DEFAULT and NIGHT, so these calls never set null.
        if (this.defaultButton.icon != null) {
            int i = opIndex + 121;
            sOpIndexA = i % 128;
            StateListDrawable stateListDrawable = this.createThemeIcon(ThemeMode.DEFAULT);
            this.defaultButton.icon.setImageDrawable(stateListDrawable);
        }

        if (this.nightButton.icon != null) {
            int i = opIndex + 65;
            sOpIndexA = i % 128;
            StateListDrawable stateListDrawable = this.createThemeIcon(ThemeMode.NIGHT);
            this.nightButton.icon.setImageDrawable(stateListDrawable);
        }

        // The switch listener is attached last; setScreenTimeoutMode later detaches and replaces
        // it around programmatic changes.
        this.screenAwakeSwitch.setOnCheckedChangeListener(this.screenAwakeListener());
    }

    /**
     * Binds a ScrollDirectionClickListener to this picker and the fixed direction of one button.
     */
    private View.OnClickListener scrollClickListener(final PageScrollDirection pageScrollDirection){
        ScrollDirectionClickListener clickListener = new ScrollDirectionClickListener(this, pageScrollDirection);
        int i = sOpIndexA + 41;
        opIndex = i % 128;
        if (i % 2 != 0) {
            ((SettingsModePicker) null).superHashCode();
        }

        return clickListener;
    }

    /**
     * Binds a ThemeClickListener to this picker and the fixed theme of one button.
     */
    private View.OnClickListener themeClickListener(final ThemeMode themeMode){
        ThemeClickListener clickListener = new ThemeClickListener(this, themeMode);
        int i = sOpIndexA + 67;
        opIndex = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }

        return clickListener;
    }

    /**
     * Returns a new ScreenAwakeChangeListener on each call, which lets setScreenTimeoutMode attach
     * a fresh one after it changes the switch.
     */
    private CompoundButton.OnCheckedChangeListener screenAwakeListener() {
        ScreenAwakeChangeListener changeListener = new ScreenAwakeChangeListener(this);
        int i = opIndex + 57;
        sOpIndexA = i % 128;
        if (i % 2 == 0) {
            int check = 38 / 0;
        }
        return changeListener;
    }

    /**
     * Same pattern for layouts: an unchanged layout only refreshes the layout group, while a new
     * one is stored, shown through updateLayoutButtons and reported through OnPageLayoutChange
     * when z is true.
     */
    private void applyPageLayout(PageLayoutMode pageLayoutMode, boolean z) {
        int i = sOpIndexA + 123;
        opIndex = i % 128;
        if (i % 2 == 0) {
            if (this.pageLayoutMode == pageLayoutMode) {
                updateModeButtons();
                return;
            }
        } else {
            PageLayoutMode current = this.pageLayoutMode;
            ((SettingsModePicker) null).superHashCode();
            if (current == pageLayoutMode) {
                updateModeButtons();
                return;
            }
        }

        // Stored before updateLayoutButtons, which reads the field to pick the activated button.
        this.pageLayoutMode = pageLayoutMode;
        this.updateLayoutButtons();
        if (z) {
            int i2 = opIndex + 75;
            sOpIndexA = i2 % 128;
            OnModeChangedListener modeListener = this.listener;
            if (modeListener != null) {
                modeListener.OnPageLayoutChange(pageLayoutMode);
            }
        }

        updateModeButtons();
    }

    /**
     * Turns the switch state into a timeout: checked gives Long.MAX_VALUE and unchecked gives 0,
     * the same two values that keep the row visible in setScreenTimeoutMode and
     * setItemsVisibility. Nothing is stored in screenTimeout, and with no listener set the call
     * does nothing.
     */
    final void applyScreenTimeout(boolean keepAwake) {
        int i = sOpIndexA + 103;
        opIndex = i % 128;
        OnModeChangedListener modeListener;
        if (i % 2 != 0) {
            modeListener = this.listener;
            ((SettingsModePicker) null).superHashCode();
            if (modeListener == null) {
                return;
            }
        } else {
            modeListener = this.listener;
            if (modeListener == null) {
                return;
            }
        }

        long timeout;
        if (keepAwake) {
            int i2 = sOpIndexA + 55;
            opIndex = i2 % 128;
            timeout = Long.MAX_VALUE;
        } else {
            timeout = 0L;
        }
        modeListener.OnScreenTimeoutChange(timeout);
        int i3 = sOpIndexA + 65;
        opIndex = i3 % 128;
    }

    /**
     * Applies a direction and reports it to the listener.
     */
    final void setScrollDirectionInternal(@NonNull PageScrollDirection pageScrollDirection) {
        int i = opIndex + 51;
        sOpIndexA = i % 128;
        applyScrollDirection(pageScrollDirection, true);
        int i2 = opIndex + 91;
        sOpIndexA = i2 % 128;
        if (i2 % 2 == 0) {
            ((SettingsModePicker) null).superHashCode();
        }
    }

    /**
     * Both branches apply the theme with z true, so the listener is told of a real change either
     * way.
     */
    final void setThemeModeInternal(@NonNull ThemeMode themeMode) {
        int i = opIndex + 17;
        sOpIndexA = i % 128;
        if (i % 2 != 0) {
            applyThemeMode(themeMode, true);
        } else {
            applyThemeMode(themeMode, true);
        }

        int i2 = opIndex + 91;
        sOpIndexA = i2 % 128;
    }

    /**
     * Each flag in the set shows its header, container and separator, and an absent flag makes
     * them GONE. The layout separator is shared: the transition block shows it and the layout
     * block hides it unless both flags are present, so {PAGE_TRANSITION} ends with it GONE while
     * {PAGE_TRANSITION, PAGE_LAYOUT} ends with it VISIBLE.
     */
    public void setItemsVisibility(@NonNull EnumSet<SettingsMenuItemType> item) {
        SettingsMenuItemType transition = SettingsMenuItemType.PAGE_TRANSITION;
        if (item.contains(transition)) {
            int i = opIndex + 27;
            sOpIndexA = i % 128;
            if (i % 2 == 0) {
                findViewById(com.prirero.sisii16.R.id.pspdf__transition_header).setVisibility(1);
                findViewById(com.prirero.sisii16.R.id.pspdf__transition_container).setVisibility(1);
            } else {
                findViewById(com.prirero.sisii16.R.id.pspdf__transition_header).setVisibility(VISIBLE);
                findViewById(com.prirero.sisii16.R.id.pspdf__transition_container).setVisibility(VISIBLE);
            }
            findViewById(com.prirero.sisii16.R.id.pspdf__layout_separator).setVisibility(VISIBLE);
        } else {
            findViewById(com.prirero.sisii16.R.id.pspdf__transition_header).setVisibility(GONE);
            findViewById(com.prirero.sisii16.R.id.pspdf__transition_container).setVisibility(GONE);
            findViewById(com.prirero.sisii16.R.id.pspdf__layout_separator).setVisibility(GONE);
        }

        if (item.contains(SettingsMenuItemType.PAGE_LAYOUT)) {
            findViewById(com.prirero.sisii16.R.id.pspdf__layout_header).setVisibility(VISIBLE);
            findViewById(com.prirero.sisii16.R.id.pspdf__layout_container).setVisibility(VISIBLE);
            if (item.contains(transition)) {
                findViewById(com.prirero.sisii16.R.id.pspdf__layout_separator).setVisibility(VISIBLE);
            }
        } else {
            findViewById(com.prirero.sisii16.R.id.pspdf__layout_header).setVisibility(GONE);
            findViewById(com.prirero.sisii16.R.id.pspdf__layout_container).setVisibility(GONE);
            findViewById(com.prirero.sisii16.R.id.pspdf__layout_separator).setVisibility(GONE);
            int i = sOpIndexA + 105;
            opIndex = i % 128;
        }

        if (item.contains(SettingsMenuItemType.SCROLL_DIRECTION)) {
            int i = sOpIndexA + 87;
            opIndex = i % 128;
            findViewById(com.prirero.sisii16.R.id.pspdf__scroll_header).setVisibility(VISIBLE);
            findViewById(com.prirero.sisii16.R.id.pspdf__scroll_container).setVisibility(VISIBLE);
            findViewById(com.prirero.sisii16.R.id.pspdf__scroll_separator).setVisibility(VISIBLE);
        } else {
            findViewById(com.prirero.sisii16.R.id.pspdf__scroll_header).setVisibility(GONE);
            findViewById(com.prirero.sisii16.R.id.pspdf__scroll_container).setVisibility(GONE);
            findViewById(com.prirero.sisii16.R.id.pspdf__scroll_separator).setVisibility(GONE);
        }

        if (item.contains(SettingsMenuItemType.THEME)) {
            findViewById(com.prirero.sisii16.R.id.pspdf__theme_header).setVisibility(VISIBLE);
            findViewById(com.prirero.sisii16.R.id.pspdf__theme_container).setVisibility(VISIBLE);
            findViewById(com.prirero.sisii16.R.id.pspdf__theme_separator).setVisibility(VISIBLE);
        } else {
            findViewById(com.prirero.sisii16.R.id.pspdf__theme_header).setVisibility(GONE);
            findViewById(com.prirero.sisii16.R.id.pspdf__theme_container).setVisibility(GONE);
            findViewById(com.prirero.sisii16.R.id.pspdf__theme_separator).setVisibility(GONE);
        }

        // The screen-awake row shows only when SCREEN_AWAKE is requested and the stored timeout is
        // 0 or Long.MAX_VALUE; a timeout of 30000 hides it even when the flag is set.
        // setScreenTimeoutMode also sets these views, so whichever of the two runs last decides
        // the row's visibility.
        if (item.contains(SettingsMenuItemType.SCREEN_AWAKE) && (this.screenTimeout == 0L || this.screenTimeout == Long.MAX_VALUE)) {
            this.screenAwakeContainer.setVisibility(VISIBLE);
            this.screenAwakeSeparator.setVisibility(VISIBLE);
            return;
        }

        this.screenAwakeContainer.setVisibility(GONE);
        this.screenAwakeSeparator.setVisibility(GONE);
    }

    /**
     * Replaces the single listener; passing null stops all notifications, since every notifying
     * path checks for null.
     */
    public void setOnModeChangedListener(OnModeChangedListener onModeChangedListener) {
        int i = sOpIndexA + 31;
        opIndex = i % 128;
        this.listener = onModeChangedListener;
        if (i % 2 != 0) {
            ((SettingsModePicker) null).superHashCode();
        }

        int i2 = opIndex + 59;
        sOpIndexA = i2 % 128;
        if (i2 % 2 == 0) {
            int check = 14 / 0;
        }
    }

    /**
     * Hands the layout and its label to ik.a, then applies it with z false so a programmatic
     * change is not reported back to the listener.
     */
    public void setPageLayoutMode(@NonNull PageLayoutMode layout) {
        int i = opIndex + 35;
        sOpIndexA = i % 128;
        ik.a(layout, "layout");
        applyPageLayout(layout, false);
        int i2 = sOpIndexA + 81;
        opIndex = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Stores the timeout and syncs the row: 0 shows it unchecked, Long.MAX_VALUE shows it checked,
     * and any other value hides it.
     */
    public void setScreenTimeoutMode(long timeout) {
        int i = sOpIndexA + 25;
        opIndex = i % 128;
        this.screenTimeout = timeout;
        if (i % 2 == 0 ? timeout == 0L : timeout == 0L) {
            this.screenAwakeSeparator.setVisibility(VISIBLE);
            this.screenAwakeContainer.setVisibility(VISIBLE);
            // The switch listener is removed before setChecked so that this programmatic change is
            // not reported through it, and a new one is attached afterwards.
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(false);
            this.screenAwakeSwitch.setOnCheckedChangeListener(this.screenAwakeListener());
            int i2 = sOpIndexA + 51;
            opIndex = i2 % 128;
            return;
        }

        // Other timeouts hide the row and leave the switch with no listener until a later call
        // with 0 or Long.MAX_VALUE attaches one again.
        if (timeout != Long.MAX_VALUE) {
            this.screenAwakeSeparator.setVisibility(GONE);
            this.screenAwakeContainer.setVisibility(GONE);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            return;
        }

        this.screenAwakeSeparator.setVisibility(VISIBLE);
        this.screenAwakeContainer.setVisibility(VISIBLE);
        this.screenAwakeSwitch.setOnCheckedChangeListener(null);
        this.screenAwakeSwitch.setChecked(true);
        this.screenAwakeSwitch.setOnCheckedChangeListener(this.screenAwakeListener());
    }

    /**
     * Takes a scroll direction, not a transition mode, hands it to ik.a with its label, and
     * applies it without notifying.
     */
    public void setScrollMode(@NonNull PageScrollDirection scroll) {
        int i = opIndex + 51;
        sOpIndexA = i % 128;
        ik.a(scroll, "scroll");
        applyScrollDirection(scroll, false);
        int i3 = sOpIndexA + 29;
        opIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int check = 43 / 0;
        }
    }

    /**
     * The label passed to ik.a comes from decodeString, whose boolean argument decides whether the
     * characters are reversed; the theme is then applied without notifying.
     */
    public void setThemeMode(@NonNull ThemeMode themeMode) {
        int i = sOpIndexA + 79;
        opIndex = i % 128;
        if (i % 2 != 0) {
            int[] params = {};
            byte[] flags = {};
            Object[] out = new Object[1];
            decodeString(params, false, flags, out);
            ik.a(themeMode, ((String) out[0]).intern());
            applyThemeMode(themeMode, false);
        } else {
            int[] params = {};
            byte[] flags = {};
            Object[] out = new Object[1];
            decodeString(params, true, flags, out);
            ik.a(themeMode, ((String) out[0]).intern());
            applyThemeMode(themeMode, false);
        }
    }

    /**
     * Applies a PER_PAGE or CONTINUOUS transition without notifying, which can also lock or unlock
     * the layout group.
     */
    public void setTransitionMode(PageScrollMode pageScrollMode) {
        int i = opIndex + 19;
        sOpIndexA = i % 128;
        ik.a(pageScrollMode, "transition");
        applyScrollMode(pageScrollMode, false);
        int result = sOpIndexA + 87;
        opIndex = result % 128;
        if (result % 2 != 0) {
            int check = 54 / 0;
        }
    }

    /**
     * Applies a layout and reports it to the listener.
     */
    final void setPageLayoutInternal(@NonNull PageLayoutMode pageLayoutMode) {
        int i = sOpIndexA + 123;
        opIndex = i % 128;
        applyPageLayout(pageLayoutMode, true);
        int i2 = opIndex + 93;
        sOpIndexA = i2 % 128;
        if (i2 % 2 == 0) {
            ((SettingsModePicker) null).superHashCode();
        }
    }

    /**
     * Applies a transition mode and reports it to the listener.
     */
    final void setTransitionModeInternal(@NonNull PageScrollMode pageScrollMode) {
        int i = opIndex + 111;
        sOpIndexA = i % 128;
        applyScrollMode(pageScrollMode, true);
        int i2 = sOpIndexA + 61;
        opIndex = i2 % 128;
    }

    // Decodes an encoded string constant into out[0].
    private static void decodeString(int[] params, boolean reverse, byte[] flags, Object[] out) {
        // Any throwable, checked or not, leaves through sneakyRethrow unchanged, so the method
        // needs no throws clause.
        try {
            DecodeState state = new DecodeState();
            // params holds offset, length, shift and rotation in that order; length characters
            // starting at offset become the result.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            // The first pass maps every character of the whole shared table through a one-argument
            // method found by reflection, before the slice is taken.
            if (source != null) {
                int count = source.length;
                char[] mapped = new char[count];
                int index = 0;
                while (index < count) {
                    int counter = ComposerFlags + 95;
                    sOpIndexB = counter % 128;
                    char c = source[index];
                    char value;
                    try {
                        Object[] args = {(int) c};
                        Class<?> cls = (Class<?>) ReflectionLoader.load((android.os.Process.myPid() >> 22) + 314,
                                (char) (29507 - Color.red(0)), Color.rgb(0, 0, 0) + 16777248);
                        byte b = (byte) 0;
                        value = (Character) cls.getMethod(decodeName(b, b, (byte) (b | 0x36)), int.class)
                                .invoke(null, args);
                    } catch (Throwable t) {
                        // A reflective call wraps the callee's exception in an
                        // InvocationTargetException, so its cause is rethrown when present to
                        // surface the original error.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    mapped[index] = value;
                    index++;
                }
                source = mapped;
            }

            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            // With flags present, each character goes through one of two reflective two-argument
            // methods, picked by whether flags[i] is 1, and each call also gets the previous
            // output character ('\0' for the first), so every result depends on the one before it.
            if (flags != null) {
                int counter = ComposerFlags + 69;
                sOpIndexB = counter % 128;
                char[] mixed = new char[length];
                state.index = 0;
                char previous = '\0';
                while (state.index < length) {
                    if (flags[state.index] == 1) {
                        int position = state.index;
                        char current = chars[state.index];
                        char value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            int id = TextUtils.indexOf("", '0') + 779;
                            char code = (char) (10663 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                            float minVolume = AudioTrack.getMinVolume();
                            Class<?> cls = (Class<?>) ReflectionLoader.load(id, code,
                                    3 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                            byte b = (byte) 0;
                            value = (Character) cls.getMethod(decodeName(b, b, (byte) (b | 0x37)), int.class, int.class)
                                    .invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        mixed[position] = value;
                    } else {
                        int position = state.index;
                        char current = chars[state.index];
                        char value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Class<?> cls = (Class<?>) ReflectionLoader.load(472 - View.MeasureSpec.getMode(0),
                                    (char) (8632 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                                    TextUtils.getOffsetAfter("", 0) + 61);
                            byte b = (byte) 0;
                            value = (Character) cls.getMethod(decodeName(b, b, (byte) b), int.class, int.class)
                                    .invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        mixed[position] = value;
                    }
                    // The newly produced character becomes the "previous" input for the next
                    // position.
                    previous = mixed[state.index];
                    // This loop has no increment of its own; it relies on the reflective call that
                    // receives state to move state.index forward.
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        int id = Color.alpha(0) + 769;
                        char code = (char) (TextUtils.indexOf("", '0') + 43156);
                        float minVolume = AudioTrack.getMinVolume();
                        Class<?> cls = (Class<?>) ReflectionLoader.load(id, code,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3);
                        byte b = (byte) 0;
                        cls.getMethod(decodeName(b, b, (byte) (b | 0x39)), Object.class, Object.class).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                chars = mixed;
            }

            // Rotates left by rotation places: for length 5 and rotation 2 the split is 3, so
            // "abcde" becomes "cdeab". A rotation larger than length gives a negative split and
            // makes arraycopy throw.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }

            // Reverses the whole slice when the caller asks for it, after rotation and before the
            // shift.
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    int counter = sOpIndexB + 121;
                    ComposerFlags = counter % 128;
                    reversed[state.index] = chars[length - state.index - 1];
                    state.index++;
                }
                chars = reversed;
            }

            // Subtracts params[2], which is shift, from each character code; with a shift of 3,
            // 'd' becomes 'a'.
            if (shift > 0) {
                state.index = 0;
                while (state.index < length) {
                    chars[state.index] = (char) (chars[state.index] - params[2]);
                    state.index++;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    // Builds a member name from encodedBytes for the reflective lookups above.
    private static String decodeName(byte b, short s, int i) {
        // The output is 2*s+1 bytes: the first is 122-i, and each later one subtracts the next
        // entry of encodedBytes, read from index 4+3*b. With s of 0, as in every call here, the
        // result is a single byte and the table is not read.
        int length = s * 2 + 1;
        int value = 122 - i;
        int position = b * 3 + 4;
        byte[] data = encodedBytes;
        byte[] result = new byte[length];
        int index = 0;
        // A null table moves the start index by one and replaces value with length minus value.
        if (data == null) {
            position++;
            value = length + -value;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                // This String constructor takes a high byte, and with 0 each byte becomes the char
                // of the same code from 0 to 255.
                return new String(result, 0);
            }
            byte delta = data[position];
            position++;
            value += -delta;
            index = next;
        }
    }

    /**
     * The cast to T is erased at runtime, so any throwable, checked or not, is thrown without
     * being wrapped; the RuntimeException return type lets callers write throw for flow analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable var0) throws T {
        throw (T) var0;
    }

    /**
     * Returns the hashCode inherited from the superclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Only the notifying paths call this interface: the *Internal setters and applyScreenTimeout,
     * never the public setters. From this class, OnScreenTimeoutChange only ever receives 0 or
     * Long.MAX_VALUE.
     */
    public interface OnModeChangedListener {
        void OnPageLayoutChange(@NonNull PageLayoutMode pageLayoutMode);

        void OnScreenTimeoutChange(long screenTimeout);

        void OnScrollDirectionChange(@NonNull PageScrollDirection pageScrollDirection);

        void OnScrollModeChange(@NonNull PageScrollMode pageScrollMode);

        void OnThemeChange(@NonNull ThemeMode themeMode);
    }
}
