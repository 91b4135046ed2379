package o;

/**
 * Something that handles items of type T; ItemFilter adds the accept test.
 */
public interface ItemHandler<T> {
}
