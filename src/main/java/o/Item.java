package o;

/**
 * An item a ContainerView.ItemView shows.
 */
public interface Item {
}
