/*
 * An entry source that never holds entries: it lists none, always reports empty, and ignores every
 * removal.
 */
package o

import java.util.Collections

class EmptyEntrySource<T> : EntrySource<T> {
    override fun entries(): Collection<EntryRegistry.Group.Slot.Entry<T>> {
        return Collections.emptyList()
    }

    override fun isEmpty(): Boolean {
        return entries().isEmpty()
    }

    override fun remove(entry: EntryRegistry.Group.Slot.Entry<T>) {
    }
}
