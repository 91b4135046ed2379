/*
 * Views initialized from a Container, whose item views each hold an Item.
 */
package o;

public interface ContainerView {

    public interface ItemView {
        boolean isSupported();

        Item getItem();

        void setItem(Item item);
    }

    void initialize(Container container);
}
