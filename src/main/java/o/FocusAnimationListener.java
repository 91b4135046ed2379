/*
 * Tracks the focus frame animation for its owner view: it sets the owner's animating flag while
 * the animation runs, and when it ends, it posts any autofocus completion that arrived in the
 * meantime.
 */
package o;

import android.view.animation.Animation;

final class FocusAnimationListener implements Animation.AnimationListener {

    private FocusIndicatorView owner;

    FocusAnimationListener(FocusIndicatorView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.animating = false;

        if (owner.focusPending) {
            // A result deferred during the animation is shown 100 ms after the animation ends.
            owner.postDelayed(new FocusDoneRunnable(owner), 100);
            // Clearing the flag makes sure the deferred completion is posted only once.
            owner.focusPending = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
