/*
 * Adapts an image target into an action consumer: each accepted object is cast to an image request
 * and applied to the stored target.
 */
package o;

public final class ApplyRequestConsumer implements ActionConsumer {
    public final ImageTargets.Target target;

    public ApplyRequestConsumer(ImageTargets.Target imageView) {
        this.target = imageView;
    }

    @Override
    public final void accept(Object request) {
        ImageTargets.Target imageView = target;
        ((ImageRequests.Request) request).applyTo(imageView);
    }
}
