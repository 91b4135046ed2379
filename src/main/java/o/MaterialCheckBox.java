/*
 * Checkbox that builds its context with a theme overlay, reads a button tint from styled attribute
 * 0 and a theme-colors flag from attribute 1, and, when the flag is on and no tint is set, tints
 * itself from three theme colors. setUseMaterialThemeColors builds the four-state ColorStateList
 * once per instance and reuses it; turning the flag off clears the tint.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

public class MaterialCheckBox extends AppCompatCheckBox {
    private static final int DEF_STYLE_RES;
    private static final int[][] COLOR_STATES;
    private boolean useMaterialThemeColors;
    private ColorStateList colorStateList;

    public MaterialCheckBox(Context context) {
        this(context, (AttributeSet) null);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, com.datadog.android.R.attr.checkboxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeEnforcement.Overlay.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        // Reads attributes from the themed context that super received, not from the argument.
        context = this.getContext();
        int[] styleable = R2.Styleable.CheckBox;
        int[] textAppearanceIndices = new int[0];
        ((ThemeEnforcement.Checks) null).checkCompatibleTheme(context, attrs, defStyleAttr, DEF_STYLE_RES);
        ((ThemeEnforcement.Checks) null).checkTextAppearance(context, attrs, styleable, defStyleAttr, DEF_STYLE_RES,
                textAppearanceIndices);
        TypedArray attributes = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, DEF_STYLE_RES);

        if (attributes.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, CommonUtils.getColorStateList(context, attributes, 0));
        }

        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint, such as one from attribute 0, takes precedence: the flag applies only
        // while no tint list is set.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            if (this.colorStateList == null) {
                // Rows of COLOR_STATES line up with colors by index; ColorStateList picks the
                // first row whose states all match, so order matters.
                int[][] states = COLOR_STATES;
                int[] colors = new int[states.length];

                int background = ColorResolvers.resolver.getColor(this.getContext(), com.datadog.android.R.attr.colorControlActivated, this.getClass().getCanonicalName());
                int control = ColorResolvers.resolver.getColor(this.getContext(), 2130968833, this.getClass().getCanonicalName());
                int disabled = ColorResolvers.resolver.getColor(this.getContext(), 2130968825, this.getClass().getCanonicalName());

                // Row 0 keeps background at its own alpha; rows 1 to 3 scale disabled's alpha by
                // 0.54 or 0.38, each composited with control. With alpha 255 that gives 138 and
                // 97.
                colors[0] = ColorAlphaUtils.compositeColors(ColorAlphaUtils.setAlpha(background, Math.round((float) Color.alpha(background))), control);
                colors[1] = ColorAlphaUtils.compositeColors(ColorAlphaUtils.setAlpha(disabled, Math.round((float) Color.alpha(disabled) * 0.54F)), control);
                colors[2] = ColorAlphaUtils.compositeColors(ColorAlphaUtils.setAlpha(disabled, Math.round((float) Color.alpha(disabled) * 0.38F)), control);
                colors[3] = ColorAlphaUtils.compositeColors(ColorAlphaUtils.setAlpha(disabled, Math.round((float) Color.alpha(disabled) * 0.38F)), control);

                this.colorStateList = new ColorStateList(states, colors);
            }

            CompoundButtonCompat.setButtonTintList(this, this.colorStateList);
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }

    }

    static {
        DEF_STYLE_RES = com.prirero.sisii16.R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
        // Each row pairs the same two attribute ids, positive meaning required and negated meaning
        // excluded, covering all four combinations.
        COLOR_STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    }
}
