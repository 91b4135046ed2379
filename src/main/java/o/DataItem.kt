package o

/**
 * One item of a block's data.
 */
interface DataItem
