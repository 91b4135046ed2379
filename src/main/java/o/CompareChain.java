/*
 * CompareChain builds a comparison one key at a time and stops at the first key that differs.
 * instance() starts from EQUAL, which evaluates each compare call and maps the result to one of
 * three shared instances. Once a result is non-zero, the chain becomes LESS or GREATER, and those
 * ignore every later call. For example, instance().compareInt(3, 5).compareLong(9, 1).sign() gives
 * -1, because Integer.compare(3, 5) is negative and the later compareLong is never evaluated.
 * sign() reports the final -1, 0 or 1.
 */
package o;

import java.util.Comparator;

public abstract class CompareChain {
    /**
     * Only this instance evaluates its arguments, so comparators passed after a decided key are
     * never called.
     */
    private static final CompareChain EQUAL = new CompareChain() {
        public final <T> CompareChain compare(T t, T t2, Comparator<T> comparator) {
            return forResult(comparator.compare(t, t2));
        }

        public final CompareChain compareInt(int i, int i2) {
            return forResult(Integer.compare(i, i2));
        }

        public final CompareChain compareLong(long j, long j2) {
            return forResult(Long.compare(j, j2));
        }

        public final CompareChain compareBoolean(boolean z, boolean z2) {
            return forResult(Boolean.compare(z, z2));
        }

        // The arguments are swapped so that true sorts before false: compareBooleanReversed(true,
        // false) yields -1.
        public final CompareChain compareBooleanReversed(boolean z, boolean z2) {
            return forResult(Boolean.compare(z2, z));
        }

        public final int sign() {
            return 0;
        }
    };
    private static final CompareChain GREATER = new Constant(1);
    private static final CompareChain LESS = new Constant(-1);

    // Result already decided; any further comparison is ignored.
    static final class Constant extends CompareChain {
        /**
         * Holds -1 for LESS or 1 for GREATER.
         */
        private int value;

        Constant(int i) {
            super();
            this.value = i;
        }

        public final int sign() {
            return this.value;
        }

        public final CompareChain compareInt(int i, int i2) {
            return this;
        }

        public final CompareChain compareLong(long j, long j2) {
            return this;
        }

        public final CompareChain compareBoolean(boolean z, boolean z2) {
            return this;
        }

        public final CompareChain compareBooleanReversed(boolean z, boolean z2) {
            return this;
        }

        public final <T> CompareChain compare(T t, T t2, Comparator<T> comparator) {
            return this;
        }
    }

    /**
     * Reduces any magnitude to a sign, so a comparator returning 42 still makes sign() return 1.
     */
    private static CompareChain forResult(int i) {
        return i < 0 ? LESS : i > 0 ? GREATER : EQUAL;
    }

    public abstract <T> CompareChain compare(T t, T t2, Comparator<T> comparator);

    public abstract CompareChain compareBoolean(boolean z, boolean z2);

    public abstract CompareChain compareBooleanReversed(boolean z, boolean z2);

    public abstract CompareChain compareInt(int i, int i2);

    public abstract CompareChain compareLong(long j, long j2);

    public abstract int sign();

    /**
     * A private constructor means that only the nested subclasses can exist.
     */
    private CompareChain() {
    }

    public static CompareChain instance() {
        return EQUAL;
    }
}
