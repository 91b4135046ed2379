/*
 * Reports whether any view in the layout manager's children is in a running layout-change
 * animation. It walks each child's view tree depth-first and checks every ViewGroup's
 * LayoutTransition.
 */
package o;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

final class LayoutTransitionChecker {
    /**
     * Static and shared by all instances: both dimensions are match-parent, and the margins are
     * zeroed below.
     */
    static final ViewGroup.MarginLayoutParams sharedParams = new ViewGroup.MarginLayoutParams(-1, -1);
    androidx.recyclerview.widget.LinearLayoutManager layoutManager;

    static {
        sharedParams.setMargins(0, 0, 0, 0);
    }

    LayoutTransitionChecker(androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    /**
     * Returns at the first child whose tree reports a change. With zero children it returns false.
     */
    final boolean isAnyChildChangingLayout() {
        int childCount = this.layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (isViewChangingLayout(this.layoutManager.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Views that are not ViewGroups give false. A group without a transition is still searched
     * through its children.
     */
    private static boolean isViewChangingLayout(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (isViewChangingLayout(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
