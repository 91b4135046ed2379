package o;

/**
 * A part of a toolbar.
 */
public interface ToolbarComponent {
}
