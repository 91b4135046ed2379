package o

/** A query that an o.ContentSource resolves, for content of type T in the implementation mode V; no file reads one. */
interface Query<T, V>
