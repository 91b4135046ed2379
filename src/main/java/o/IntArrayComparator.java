/*
 * Orders int arrays ascending by their first element alone, computed by subtraction.
 */
package o;

import java.util.Comparator;

final class IntArrayComparator implements Comparator<int[]> {
    final LayoutTransitionChecker key;

    IntArrayComparator(LayoutTransitionChecker layoutTransitionChecker) {
        this.key = layoutTransitionChecker;
    }

    @Override
    public final int compare(int[] first, int[] second) {
        return first[0] - second[0];
    }
}
