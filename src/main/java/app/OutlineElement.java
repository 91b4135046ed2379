/*
 * Holds one outline entry: title, color, style, highlight flag, action, subtitle and child
 * entries. Equality and hashing use only color, style, action and title, so subtitle, highlight
 * and children never affect them. The builder starts from black, normal style, no highlight, no
 * action, no subtitle and an empty child list.
 */
package app;

import android.graphics.Color;
import android.graphics.Typeface;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A value class that encapsulates an outline element.
 */
public class OutlineElement {
    public final List<OutlineElement> children;
    public final String title;
    public final int color;
    public final int style;
    public final Action action;
    public final String subtitle;
    public final boolean highlighted;

    // Public entry to the private constructor; the trailing byte only tells the two apart.
    public OutlineElement(String title, int color, int style, boolean highlighted, Action action, String subtitle, List<OutlineElement> children, byte unused) {
        this(title, color, style, highlighted, action, subtitle, children);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutlineElement)) {
            return false;
        }
        OutlineElement that = (OutlineElement) other;
        if (color != that.color) {
            return false;
        }
        if (style != that.style) {
            return false;
        }
        if (!Objects.equals(action, that.action)) {
            return false;
        }
        // Two elements that differ only in subtitle, highlighted or children are equal, for
        // example the same title and action with different child lists.
        return Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // Needs a non-null title, since it is dereferenced here.
        int result = title.hashCode();
        result = 31 * result + color;
        result = 31 * result + style;
        // A null action adds 0, which matches Objects.equals treating two null actions as equal.
        result = 31 * result + (action != null ? action.hashCode() : 0);
        // Covers the same fields as equals, so equal elements hash alike.
        return result;
    }

    @Override
    public String toString() {
        return va.a(v.a("OutlineElement{action=").append(action).append(", title='"), title,
                '\'', ", color=").append(color).append(", style=")
                .append(style).append('}').toString();
    }

    /**
     * Builder object for this class.
     */
    public static final class Builder {
        public String title;
        /**
         * Color.BLACK, used unless the caller sets another color.
         */
        public int color = Color.BLACK;
        public int style = Typeface.NORMAL;
        public boolean highlighted = false;
        public Action action = null;
        public String subtitle = null;
        /**
         * A shared immutable empty list, so an element built from these defaults has no children
         * and that list cannot be added to.
         */
        public List<OutlineElement> children = Collections.emptyList();

        public Builder(String title) {
            ik.a((Object) title, "title");
            // Title is the only value the builder takes at construction; every other field keeps
            // its default until assigned.
            this.title = title;
        }
    }

    private OutlineElement(String title, int color, int style, boolean highlighted, Action action, String subtitle, List<OutlineElement> children) {
        this.title = title;
        this.color = color;
        this.style = style;
        // Stores the given children list itself, with no copy made here.
        this.children = children;
        this.action = action;
        this.subtitle = subtitle;
        this.highlighted = highlighted;
    }
}
