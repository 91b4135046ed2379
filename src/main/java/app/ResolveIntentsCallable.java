/*
 * Resolves each intent in list order through IntentResolver and joins all the results into one
 * list. It then returns an Observable that emits that list as a single item. The resolving happens
 * when call() runs, not on subscription, and an empty intent list yields one empty list.
 */
package app;

import android.content.Context;
import android.content.Intent;

import com.pspdfkit.internal.ik;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ResolveIntentsCallable implements Callable {
    private Context context;
    private List<Intent> intents;

    public ResolveIntentsCallable(Context ctx, List<Intent> intents) {
        context = ctx;
        this.intents = intents;
    }

    @Override
    public final Object call() {
        ik.a(context, "context");
        ik.a((Object) intents, "intents");

        // Resolves every intent and emits the combined results at once.
        List<Object> allEvents = new ArrayList<>();
        for (Intent intent : intents) {
            allEvents.addAll(IntentResolver.resolve(
                    context, intent));
        }

        // The Observable emits this one list and then completes.
        return Observable.just(allEvents);
    }
}
