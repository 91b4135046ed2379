/*
 * Base list iterator whose add and set always throw UnsupportedOperationException, leaving
 * subclasses only the reading and moving methods.
 */
package o;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator<E> extends ReadOnlyIterator<E> implements ListIterator<E> {

	protected ReadOnlyListIterator() {
	}

	
	@Deprecated
	@Override
	public final void add(E e) {
		throw new UnsupportedOperationException();
	}

	
	@Deprecated
	@Override
	public final void set(E e) {
		throw new UnsupportedOperationException();
	}
}
