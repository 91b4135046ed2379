/*
 * Makes a view visible at the start of an animation, so a view that was hidden or gone is seen
 * from its animation's first frame.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the view as its showing animation starts. */
public final class ShowViewAnimatorListener extends AnimatorListenerAdapter {
    private final View view;

    public ShowViewAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
