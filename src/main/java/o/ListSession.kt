package o

/** The items of a list as o.ListSessionController loads them: where they come from, how, and what they are. */
interface ListItemSource

interface ListConfig

interface ListItemModel

interface ListEvent

/** What loads a list's items from its source and tells the items and events that follow. */
interface ComposeAnimationHost {
    fun load(source: ListItemSource, config: ListConfig, onItems: (List<ListItemModel>) -> Unit, onEvent: (ListEvent) -> Unit)
}

/** One load started by [controller] on [host]; the controller holds the latest as its current session. */
class ListSession(@JvmField val controller: ListSessionController, @JvmField val host: ComposeAnimationHost)
