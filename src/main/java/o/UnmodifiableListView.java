/*
 * Read-only List that wraps the given list in Collections.unmodifiableList and forwards every List
 * method to that wrapper. The wrapper is a view and not a copy, so later changes made through the
 * original list show up in reads.
 */
package o;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableListView<E> implements List<E>, RandomAccess {
   private final List<E> delegate;

   public UnmodifiableListView(List<E> list) {
      // The list is not copied. The wrapper keeps a reference to it.
      this.delegate = Collections.unmodifiableList(list);
   }

   /**
    * Collections.unmodifiableList throws UnsupportedOperationException for this and for every
    * other mutator here: set, both addAll variants, both remove variants, removeAll, retainAll,
    * clear and add.
    */
   public final void add(int index, E element) {
      this.delegate.add(index, element);
   }

   public final E set(int index, E element) {
      return this.delegate.set(index, element);
   }

   public final boolean addAll(int index, Collection<? extends E> collection) {
      return this.delegate.addAll(index, collection);
   }

   public final E get(int index) {
      return this.delegate.get(index);
   }

   /**
    * The returned sub-list is unmodifiable as well.
    */
   public final List<E> subList(int fromIndex, int toIndex) {
      return this.delegate.subList(fromIndex, toIndex);
   }

   public final E remove(int index) {
      return this.delegate.remove(index);
   }

   public final boolean containsAll(Collection<?> collection) {
      return this.delegate.containsAll(collection);
   }

   public final boolean isEmpty() {
      return this.delegate.isEmpty();
   }

   /**
    * Iterators from the wrapper throw UnsupportedOperationException on remove, set and add.
    */
   public final ListIterator<E> listIterator() {
      return this.delegate.listIterator();
   }

   public final Iterator<E> iterator() {
      return this.delegate.iterator();
   }

   public final boolean contains(Object element) {
      return this.delegate.contains(element);
   }

   public final int lastIndexOf(Object element) {
      return this.delegate.lastIndexOf(element);
   }

   public final <T> T[] toArray(T[] array) {
      return this.delegate.toArray(array);
   }

   public final boolean addAll(Collection<? extends E> collection) {
      return this.delegate.addAll(collection);
   }

   public final boolean removeAll(Collection<?> collection) {
      return this.delegate.removeAll(collection);
   }

   /**
    * Equality and hashCode follow the List contract, so this list equals any list with the same
    * elements in the same order.
    */
   public final boolean equals(Object other) {
      return this.delegate.equals(other);
   }

   public final Object[] toArray() {
      return this.delegate.toArray();
   }

   public final boolean remove(Object element) {
      return this.delegate.remove(element);
   }

   public final ListIterator<E> listIterator(int index) {
      return this.delegate.listIterator(index);
   }

   public final int indexOf(Object element) {
      return this.delegate.indexOf(element);
   }

   public final boolean retainAll(Collection<?> collection) {
      return this.delegate.retainAll(collection);
   }

   /**
    * The wrapper throws here even when the list is empty.
    */
   public final void clear() {
      this.delegate.clear();
   }

   public final int hashCode() {
      return this.delegate.hashCode();
   }

   public final int size() {
      return this.delegate.size();
   }

   public final boolean add(E element) {
      return this.delegate.add(element);
   }
}
