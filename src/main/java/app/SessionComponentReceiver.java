/*
 * Receives the component delivered by the Deferred and stores it in the owner's policyRef, after
 * which the owner's queries stop returning placeholder answers.
 */
package app;

public final class SessionComponentReceiver implements Deferred.Handler {
    private DeferredSessionComponent owner;

    public SessionComponentReceiver(DeferredSessionComponent settingsSubscriber) {
    this.owner = settingsSubscriber;
}

@Override // app.Deferred.Handler
public final void handle(Instance instance) {
    DeferredSessionComponent settingsSubscriber = this.owner;
    Logger.getInstance();
    settingsSubscriber.policyRef.set((SessionComponent)instance.get());
}    }
