package o

/**
 * An event of a paged list of [T] (an insert, a drop or a load state change), as o.StateDirection hands it on in
 * index order.
 */
interface PagingEvent<T>
