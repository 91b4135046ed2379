package o;

/** A part of the app's component graph. */
public interface BaseComponent {
}
