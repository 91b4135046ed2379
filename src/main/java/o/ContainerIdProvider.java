/*
 * Lets an implementer supply a container identifier string on request.
 */
package o;

public interface ContainerIdProvider {

    String getContainerId();

}
