/*
 * Turns a flowable source into a completion-only signal: every element is dropped, and only the
 * terminal error or completion reaches the observer. SubscriberWrapper sits between source and
 * observer, requests an unbounded amount once subscribed, and doubles as the disposable handed
 * downstream, so disposing it cancels the upstream subscription. fuseToFlowable offers the same
 * element-dropping behavior as a flowable passed through the assembly hooks.
 */
package app;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class IgnoreElementsCompletable<T> extends CompletableBase implements FlowableFusion<T> {
   private FlowableSource<T> source;

   public IgnoreElementsCompletable(FlowableSource<T> source) {
      this.source = source;
   }

   @Override
   public final void subscribeActual(CompletionObserver observer) {
      this.source.subscribe(new SubscriberWrapper(observer));
   }

   @Override
   public final FlowableSource<T> fuseToFlowable() {
      return AssemblyHooks.onAssembly(new IgnoreElementsFlowable(this.source));
   }

   static final class SubscriberWrapper<T> implements ElementSubscriber<T>, DisposableHandle {
      private CompletionObserver downstream;
      private SubscriptionHandle subscription;

      SubscriberWrapper(CompletionObserver downstream) {
         this.downstream = downstream;
      }

      @Override
      public final void onSubscribe(SubscriptionHandle incoming) {
         // validate refuses an incoming subscription while one is already held, so only the first
         // is stored and reported downstream.
         if (SubscriptionHelper.validate(this.subscription, incoming)) {
            this.subscription = incoming;
            // Downstream receives this wrapper as its disposable before any request is made, so it
            // can dispose before the first signal arrives.
            this.downstream.onSubscribe(this);
            // Elements are all discarded, so an unbounded request is made and no backpressure
            // applies.
            incoming.request(Long.MAX_VALUE);
         }

      }

      @Override
      public final void onNext(T item) {
      }

      @Override
      public final void onError(Throwable error) {
         // Storing CANCELLED on a terminal signal makes isDisposed report true afterwards.
         this.subscription = SubscriptionHelper.CANCELLED;
         this.downstream.onError(error);
      }

      @Override
      public final void onComplete() {
         this.subscription = SubscriptionHelper.CANCELLED;
         this.downstream.onComplete();
      }

      @Override
      public final void dispose() {
         // Requires onSubscribe to have stored a subscription first, since the field is null until
         // then.
         this.subscription.cancel();
         this.subscription = SubscriptionHelper.CANCELLED;
      }

      @Override
      public final boolean isDisposed() {
         boolean disposed;
         if (this.subscription == SubscriptionHelper.CANCELLED) {
            disposed = true;
         } else {
            disposed = false;
         }

         return disposed;
      }
   }
}
