package o

/**
 * An event of the scanner's pages, sent to its view model.
 */
abstract class PageEvent
