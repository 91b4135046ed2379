package o;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.editor.page.NewPageDialog;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.Size;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * Configures the new page insertion popup. The popup allows choosing the type, format, and size of
 * the newly created page.
 */
public final class NewPageConfig implements NewPageSource {

  /**
   * Held weakly so this config never keeps the FragmentManager alive.
   */
  private final WeakReference<FragmentManager> fragmentManagerRef;
  private final Size pageSize;
  private final List<PageOptions.Item> items;
  private final boolean cancelled;
 /**
   * Creates a new NewPageConfig with the supplied {@link FragmentManager} and default {@link
   * NewPageDialog} presentation.
   *
   * @param fragmentManager fragmentManager for showing the NewPageDialog.
   * @param pageSize size of the newly created page
   */
  public NewPageConfig(FragmentManager fragmentManager, Size pageSize) {
    this(fragmentManager, pageSize, null);
  }

  private NewPageConfig(FragmentManager fragmentManager,
      Size pageSize, List<PageOptions.Item> itemsToShow) {
    this(fragmentManager, pageSize, itemsToShow, (byte) 0);
  }

  /**
   * The byte parameter only separates this overload; its value is never read.
   */
  private NewPageConfig(FragmentManager fragmentManager,
      Size pageSize, List<PageOptions.Item> itemsToShow, byte unused) {
    ik.a(fragmentManager, "fragmentManager");
    this.fragmentManagerRef = new WeakReference<>(fragmentManager);
    this.pageSize = pageSize;
    // Null items become an empty list; a non-null list is stored as given, not copied.
    if (itemsToShow == null) {
      this.items = Collections.emptyList();
    } else {
      this.items = itemsToShow;
    }
    this.cancelled = false;
  }

  @Override
  public final void requestNewPage(NewPageSource.Callback callback) {
    ik.a(callback, "callback");
    final FragmentManager fragmentManager = this.fragmentManagerRef.get();
    // If the manager was collected or its read flag is set, the callback is cancelled at once and
    // no dialog is shown.
    if (fragmentManager != null && !fragmentManager.read) {
      NewPageDialog.show(fragmentManager, pageSize, items, false, new NewPageCallbackAdapter(callback));
    } else {
      callback.onCancelled();
    }
  }

}
