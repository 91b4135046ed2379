package o;

import android.view.View;

import okhttp3.Headers;

/**
 * Binds a {@link ViewResource} to a model; subclasses implement {@link #bind} and
 * {@link #getResource}.
 */
public abstract class ViewBinder {

  public ViewBinder() {
  }

  /**
   * Creates the bound model from the given source.
   *
   * @param context A {@code BindSource}
   * @return A {@code BoundItem}
   */
  public abstract BoundItem bind(BindSource context);

  /**
   * Called when the binder is attached. Does nothing by default.
   *
   * @param onAttachBlock A {@code AttachSource}
   */
  public void onAttach(AttachSource onAttachBlock) {
  }

  /**
   * Called when the binder is detached. Does nothing by default.
   */
  public void onDetach() {
  }

  /**
   * Whether this binder accepts the given resource.
   *
   * @return {@code false} by default
   */
  public boolean accepts(ViewResource resource) {
    // Subclasses must override this, isEnabled and isVisible to report true; all three default to
    // false.
    return false;
  }

  public boolean isEnabled() {
    return false;
  }

  public boolean isVisible() {
    return false;
  }

  /**
   * No-op unless overridden.
   */
  public void setTitle(CharSequence title) {
  }

  public abstract ViewResource getResource();

  public abstract void bind(View view, String text, boolean enabled);

  public abstract void setHeaders(Headers headers);

  /**
   * May return null, so callers must handle the absence of a view.
   */
  public abstract View createView();

  /** What a binder makes its item from. */
  public interface BindSource {
  }

  /** The model a binder makes. */
  public interface BoundItem {
  }

  /** What a binder is attached to. */
  public interface AttachSource {
  }

  /** The view resource a binder works on. */
  public interface ViewResource {
  }
}
