package o;

import android.view.View;

public class ViewBoundsChecker {
    final ViewBoundsCallback callback;
    private BoundFlags boundFlags;

    public ViewBoundsChecker(ViewBoundsCallback callback) {
        this.callback = callback;
        this.boundFlags = new BoundFlags();
    }

    /**
     * Returns the first child in the index range that matches the preferred flags, otherwise
     * the last child that matches the acceptable flags.
     *
     * @param fromIndex       The view index that search should start.
     * @param toIndex         The view index that search should end. Note that it is
     *                        not inclusive.
     * @param preferredBoundFlags  A set of boundary conditions that is desired to be matched fully.
     *                        Set this to 0 to skip this check.
     * @param acceptableBoundFlags A set of boundary conditions that can be returned even if it doesn't
     *                        match preferred conditions. Set this to 0 if you don't want to find
     *                        such views.
     * @return The view if found or null otherwise.
     */
    public final View findViewWithinBounds(int fromIndex, int toIndex, int preferredBoundFlags, int acceptableBoundFlags) {
        int rvStart = callback.getRvStart();
        int rvEnd = callback.getRvEnd();
        // The walk goes upward or downward toward toIndex, which it never visits. From 5 to 1 it
        // checks 5, 4, 3 and 2, and equal indices return null.
        int next = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            View child = callback.getChildAt(i);
            int childStart = callback.getChildStart(child);
            int childEnd = callback.getChildEnd(child);
            // A single BoundFlags instance is reused for every child, so each check overwrites the
            // values of the one before.
            BoundFlags boundFlags = this.boundFlags;
            boundFlags.rvStart = rvStart;
            boundFlags.rvEnd = rvEnd;
            boundFlags.childStart = childStart;
            boundFlags.childEnd = childEnd;
            if (preferredBoundFlags != 0) {
                // The flags are cleared first so that groups left from the previous check cannot
                // mix with this one.
                this.boundFlags.flags = 0;
                this.boundFlags.flags |= preferredBoundFlags;
                if (this.boundFlags.matches()) {
                    return child;
                }
            }
            if (acceptableBoundFlags != 0) {
                this.boundFlags.flags = 0;
                this.boundFlags.flags |= acceptableBoundFlags;
                if (this.boundFlags.matches()) {
                    // Later matches replace earlier ones, so with no preferred match the last
                    // acceptable child in walk order is returned.
                    acceptableMatch = child;
                }
            }
        }
        return acceptableMatch;
    }

    /**
     * Returns true if the child's start and end both lie within the parent's start and end.
     *
     * @param child The child that should be checked.
     * @return True, if the view lies completely inside the parent bounds, false otherwise.
     */
    public final boolean matchesBounds(View child) {
        BoundFlags boundFlags = this.boundFlags;
        int rvStart = callback.getRvStart();
        int rvEnd = callback.getRvEnd();
        int childStart = callback.getChildStart(child);
        int childEnd = callback.getChildEnd(child);
        boundFlags.rvStart = rvStart;
        boundFlags.rvEnd = rvEnd;
        boundFlags.childStart = childStart;
        boundFlags.childEnd = childEnd;
        this.boundFlags.flags = 0;
        // 0x3 in the low group accepts a childStart greater than or equal to rvStart. 0x6 in the
        // top group accepts a childEnd equal to or less than rvEnd. With rv 0..100, a child at
        // 10..100 matches and one at -5..50 does not.
        this.boundFlags.flags |= 0x6003;
        return this.boundFlags.matches();
    }

    static final class BoundFlags {
        int flags = 0;
        int rvStart;
        int rvEnd;
        int childStart;
        int childEnd;

        /**
         * Each 4-bit group of the flags holds the accepted results (1 = greater, 2 = equal,
         * 4 = less) of one comparison; a group with no bits set is not checked.
         */
        final boolean matches() {
            // The groups in order are childStart against rvStart, childStart against rvEnd,
            // childEnd against rvStart and childEnd against rvEnd. Each result bit is shifted into
            // its own group.
            if ((flags & 0x7) != 0) {
                if ((flags & (childStart > rvStart ? 1 : childStart == rvStart ? 2 : 4)) == 0) {
                    return false;
                }
            }

            if ((flags & 0x70) != 0) {
                if ((flags & ((childStart > rvEnd ? 1 : childStart == rvEnd ? 2 : 4) << 4)) == 0) {
                    return false;
                }
            }

            if ((flags & 0x700) != 0) {
                if ((flags & ((childEnd > rvStart ? 1 : childEnd == rvStart ? 2 : 4) << 8)) == 0) {
                    return false;
                }
            }

            if ((flags & 0x7000) != 0) {
                if ((flags & ((childEnd > rvEnd ? 1 : childEnd == rvEnd ? 2 : 4) << 12)) == 0) {
                    return false;
                }
            }

            // Every group that was set has passed; a flags value of 0 always matches.
            return true;
        }

    }

    public interface ViewBoundsCallback {
        int getChildEnd(View view);

        int getChildStart(View view);

        View getChildAt(int index);

        int getRvEnd();

        int getRvStart();
    }
}
