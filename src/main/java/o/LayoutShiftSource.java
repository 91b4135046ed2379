package o;

/**
 * Supplies a title and a ViewBinder; no setters are declared.
 */
public interface LayoutShiftSource {

  /**
   * Returns the title.
   *
   * @return the title
   */
  CharSequence getTitle();

  /**
   * Returns the binder.
   *
   * @return a {@link ViewBinder}
   */
  ViewBinder getBinder();
}
