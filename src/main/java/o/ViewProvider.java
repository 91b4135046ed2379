/*
 * Abstract base that supplies a view and its text view and lazily creates up to two controllers, a
 * primary and a secondary, through factory methods that subclasses implement. Each of the four
 * public controller methods first creates any controller that is still null. Start and stop then
 * call the matching method on whichever controllers exist, while prepare and init only create
 * them. A factory may return null, in which case that controller is skipped and its factory is
 * called again on the next use.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ViewProvider {
    /**
     * Null until one of the controller methods first runs, and it stays null for as long as
     * createPrimaryController keeps returning null.
     */
    private Controller primaryController;
    public Host host;
    private Controller secondaryController;

    public abstract View getView();

    public abstract View createView(ViewGroup parent);

    public abstract TextView getTextView();

    public abstract int getType();

    /**
     * Creation and start are interleaved, so the primary controller is started before the
     * secondary factory is even called.
     */
    public final void startControllers() {
        if (primaryController == null) {
            primaryController = createPrimaryController();
        }
        Controller primary = primaryController;
        if (primary != null) {
            if (primary == null) {
                primaryController = createPrimaryController();
            }
            primaryController.start();
        }
        if (secondaryController == null) {
            secondaryController = createSecondaryController();
        }
        Controller secondary = secondaryController;
        if (secondary != null) {
            if (secondary == null) {
                secondaryController = createSecondaryController();
            }
            secondaryController.start();
        }
    }

    /**
     * Stops in the same order as start, primary first; a controller that was never created is
     * created by this call only to be stopped.
     */
    public final void stopControllers() {
        if (primaryController == null) {
            primaryController = createPrimaryController();
        }
        Controller primary = primaryController;
        if (primary != null) {
            if (primary == null) {
                primaryController = createPrimaryController();
            }
            primaryController.stop();
        }
        if (secondaryController == null) {
            secondaryController = createSecondaryController();
        }
        Controller secondary = secondaryController;
        if (secondary != null) {
            if (secondary == null) {
                secondaryController = createSecondaryController();
            }
            secondaryController.stop();
        }
    }

    /**
     * Only ensures both controllers exist without starting them, so it has the same effect as
     * initControllers.
     */
    public final void prepareControllers() {
        if (primaryController == null) {
            primaryController = createPrimaryController();
        }
        Controller primary = primaryController;
        if (primary != null) {
            if (primary == null) {
                primaryController = createPrimaryController();
            }
        }
        if (secondaryController == null) {
            secondaryController = createSecondaryController();
        }
        Controller secondary = secondaryController;
        if (secondary != null && secondary == null) {
            secondaryController = createSecondaryController();
        }
    }

    public final void initControllers() {
        if (primaryController == null) {
            primaryController = createPrimaryController();
        }
        Controller primary = primaryController;
        if (primary != null && primary == null) {
            primaryController = createPrimaryController();
        }
        if (secondaryController == null) {
            secondaryController = createSecondaryController();
        }
        Controller secondary = secondaryController;
        if (secondary != null && secondary == null) {
            secondaryController = createSecondaryController();
        }
    }

    /**
     * May return null; the callers treat null as having no controller of that kind.
     */
    protected abstract Controller createSecondaryController();

    protected abstract Controller createPrimaryController();

    /**
     * A part that the provider starts and stops with its view.
     */
    public interface Controller {
        void start();

        void stop();
    }

    /**
     * What holds the provider's view.
     */
    public interface Host {
    }
}
