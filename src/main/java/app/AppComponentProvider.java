/*
 * Supplies an AppKeyedComponent built from the context and a key string taken from the
 * FirebaseApp; each get() call builds a new instance.
 */
package app;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class AppComponentProvider implements InstanceProvider {
    private FirebaseApp firebaseApp;
    private Context context;

    @Override // app.InstanceProvider
    public final Object get() {
        // The key is read before the RegisteredComponent.class call on the app's field, and that
        // order is kept here.
        String key = this.firebaseApp.write();
        this.firebaseApp.RemoteActionCompatParcelizer_4.AudioAttributesCompatParcelizer(RegisteredComponent.class);
        return new AppKeyedComponent(this.context, key);
    }

    public AppComponentProvider(FirebaseApp firebaseApp, Context context) {
        this.firebaseApp = firebaseApp;
        this.context = context;
    }
}
