/*
 * Holds a disposal flag and, in a nested class, integer arrays of attribute identifiers together
 * with index constants for positions within those arrays.
 */
package o;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewFactoryUpdateState {
    /**
     * Starts null, so some caller must assign an AtomicBoolean before any read or set, otherwise
     * the access throws NullPointerException.
     */
    public AtomicBoolean disposed = null;
    
    // Attribute arrays and attribute indices into them.
    public static final class Styleable {
        public static final int secondAttrIndex = 1;
        public static final int[] labelAttrs = {16842753, 16842960, 2130969840};
        public static final int viewSeventhAttrIndex = 6;
        public static final int[] nameAttrs = {16842755, 16843245, 2130968643, 2130969389};
        public static final int viewNinthAttrIndex = 8;
        /**
         * With one element, only index 0 is valid here; the zero-valued index constants are the
         * only ones in range.
         */
        public static final int[] singleAttr = {2130969931};
        public static final int[] extraAttrs = {16844014, 2130968578, 2130969334, 2130970122};
        /**
         * Ten is the highest index viewAttrs supports, since it holds eleven entries, indices 0
         * through 10.
         */
        public static final int viewLastAttrIndex = 10;
        public static final int leadingAttrIndex = 0;
        public static final int nextAttrIndex = 1;
        /**
         * The first entry repeats the second value of labelAttrs.
         */
        public static final int[] viewAttrs = {16842960, 2130968911, 2130968972, 2130968982, 2130969171, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969821};
        public static final int fourthAttrIndex = 3;
        public static final int viewFifthAttrIndex = 4;
        public static final int followingAttrIndex = 1;
        public static final int viewSixthAttrIndex = 5;
        public static final int viewEighthAttrIndex = 7;
        public static final int viewTenthAttrIndex = 9;
        public static final int innerAttrIndex = 2;
        public static final int trailingAttrIndex = 3;
        public static final int ComposerFlags = 1;
        public static final int baseAttrIndex = 0;
        public static final int loadingIndex = 3;
        public static final int firstAttrIndex = 0;
        public static final int initialAttrIndex = 0;
        public static final int centerAttrIndex = 2;
        public static final int thirdAttrIndex = 2;
        public static final int middleAttrIndex = 2;
    }
}
