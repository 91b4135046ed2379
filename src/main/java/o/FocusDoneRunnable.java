package o;

/**
 * The focus marker's done step: once autofocus has reported, the marker leaves the parent it was
 * attached to.
 */
final class FocusDoneRunnable implements Runnable {

    private FocusIndicatorView owner;

    FocusDoneRunnable(FocusIndicatorView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.parentView != null) {
            owner.parentView.removeView(owner);
        }
    }
}
