package o

/** What an o.ContentSource gives for a query in the implementation mode V; no file reads one. */
interface Response<V>
