// Stand-in for PSPDFKit's obfuscated internal ve (PSPDFKit is not served by any registry): a listener collection safe to change while iterating.
package com.pspdfkit.internal;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ve<T> implements Iterable<T> {
    private final CopyOnWriteArrayList<T> items = new CopyOnWriteArrayList<>();

    public void a(T item) {
        items.addIfAbsent(item);
    }

    public void b(T item) {
        items.remove(item);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
