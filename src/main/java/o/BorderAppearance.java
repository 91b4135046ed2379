/*
 * Describes a border by style, effect, effect intensity and optional dash lengths, with shared
 * NONE, SOLID and CLOUDY values. The shorter constructors fill in NO_EFFECT and a default
 * intensity and chain to the four-argument one, which checks the dash rule and copies the list;
 * equals and hashCode use all four fields.
 */
package o;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.internal.ik;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BorderAppearance {
    public static final BorderAppearance NONE = new BorderAppearance(BorderStyle.NONE);
    public static final BorderAppearance SOLID = new BorderAppearance(BorderStyle.SOLID);
    /**
     * Intensity becomes 2.0 through the three-argument constructor because the effect is CLOUDY.
     */
    public static final BorderAppearance CLOUDY = new BorderAppearance(BorderStyle.SOLID, BorderEffect.CLOUDY, (List<Integer>) null);
    public final BorderEffect effect;
    public final float intensity;
    public final List<Integer> dashArray;
    public final BorderStyle style;

    public BorderAppearance(BorderStyle borderStyle) {
        this(borderStyle, (List<Integer>) null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderAppearance)) {
            return false;
        }
        BorderAppearance borderAppearance = (BorderAppearance) obj;
        // Float.compare treats NaN as equal to itself, in line with the Float.valueOf boxing in
        // hashCode, and Objects.equals lets two null dash arrays match.
        return Float.compare(borderAppearance.intensity, this.intensity) == 0 && this.style == borderAppearance.style && this.effect == borderAppearance.effect && Objects.equals(this.dashArray, borderAppearance.dashArray);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.style, this.effect, Float.valueOf(this.intensity), this.dashArray});
    }

    public BorderAppearance(BorderStyle borderStyle, List<Integer> list) {
        this(borderStyle, BorderEffect.NO_EFFECT, list);
    }

    public BorderAppearance(BorderStyle borderStyle, BorderEffect borderEffect, List<Integer> list) {
        // Only CLOUDY gets a nonzero default intensity; every other effect gets 0.
        this(borderStyle, borderEffect, borderEffect == BorderEffect.CLOUDY ? 2.0f : 0.0f, list);
    }

    public BorderAppearance(BorderStyle borderStyle, BorderEffect borderEffect, float f, List<Integer> list) {
        // DASHED needs a non-null, non-empty dash list, so DASHED with null or an empty list falls
        // through to the throw, while SOLID with null passes.
        if (borderStyle != BorderStyle.DASHED || (list != null && !list.isEmpty())) {
            ik.a(borderStyle, "borderStyle");
            ik.a(borderEffect, "borderEffect");
            this.style = borderStyle;
            this.effect = borderEffect;
            this.intensity = f;
            // Copying keeps later changes to the caller's list out of this value; null stays null.
            this.dashArray = list != null ? new ArrayList<>(list) : null;
            return;
        }
        throw new IllegalArgumentException("You need to specify non-empty dash array when using DASHED border style.");
    }
}
