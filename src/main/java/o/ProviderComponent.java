/*
 * Joins ResolvingProvider and BaseComponent into one type without adding members.
 */
package o;

public interface ProviderComponent<T> extends ResolvingProvider<T>, BaseComponent {
}
