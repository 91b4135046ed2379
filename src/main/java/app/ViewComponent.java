package app;

/**
 * A view part of a screen.
 */
public interface ViewComponent {
}
