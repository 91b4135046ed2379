package o;

/**
 * What a ContainerView is initialized with.
 */
public interface Container {
}
