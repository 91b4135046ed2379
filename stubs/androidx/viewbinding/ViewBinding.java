// Stand-in for androidx.viewbinding.ViewBinding (AndroidX view binding runtime, served only from
// Google's Maven repository, not Maven Central): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
