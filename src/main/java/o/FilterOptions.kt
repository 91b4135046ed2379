package o

/**
 * The options of a remote filter, by filter key: the server's list of {key, options} entries,
 * keeping only entries with a key and at least one option. Empty when nothing was loaded.
 */
data class FilterOptions(val options: Map<String, List<String>>)
