package o

/**
 * Marks a screen that handles the text typed into its search field (NewMessageView, whose recipient
 * search the fragment drives); it declares no members of its own.
 */
interface SearchTextHandler
