/*
 * Loads SharedPreferences through a Callable. PreferencesCallable opens the named file in private
 * mode, hands it to an optional listener and returns it. The outer class holds a single-thread
 * executor, so tasks submitted to it run one at a time.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class PixelOpacity {
   final Executor executor = Executors.newSingleThreadExecutor();

   public PixelOpacity() {
   }

   static final class PreferencesCallable implements Callable {
      private final Context context;
      private final String name;
      private final PixelOpacity.PreferencesListener listener;

      public PreferencesCallable(Context context, String name, PixelOpacity.PreferencesListener listener) {
         this.context = context;
         this.name = name;
         this.listener = listener;
      }

      @Override
      public final Object call() throws Exception {
         SharedPreferences prefs = this.context.getSharedPreferences(this.name, 0);
         // A null listener only skips the notification; the preferences are still returned.
         if (this.listener != null) {
            this.listener.onLoaded(prefs);
         }

         return prefs;
      }
   }

   interface PreferencesListener {
      void onLoaded(SharedPreferences prefs);
   }
}
