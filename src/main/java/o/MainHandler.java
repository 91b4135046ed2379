package o;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    private static volatile Handler handler;

    private MainHandler() {
    }

    public static Handler getHandler() {
        // Double-checked lazy init. The volatile field guarantees other threads see a fully built
        // handler.
        Handler handler2 = handler;
        if (handler2 != null) {
            return handler2;
        }
        synchronized (MainHandler.class) {
            if (handler == null) {
                handler = HandlerFactory.create(Looper.getMainLooper());
            }
        }
        return handler;
    }
}
