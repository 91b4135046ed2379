/*
 * Reference-counted resource: close lowers refCount under the object's lock and calls the releaser
 * when the count reaches zero. Handle only points back to its owning resource.
 */
package o;

import java.io.Closeable;

public class RefCountedResource implements Closeable {
    public int capacity;
    public ResourceReleaser releaser;
    public int length;
    public int position;
    public int refCount;

    public static final class Handle {
        public final RefCountedResource owner;

        public Handle(RefCountedResource owner) {
            this.owner = owner;
        }
    }

    @Override
    public void close() {
        synchronized (this) {
            int i = this.refCount - 1;
            this.refCount = i;
            // Only the exact step down to zero releases, so extra closes past zero, for example
            // from 0 to -1, do not release again.
            if (i == 0) {
                this.releaser.release();
            }
        }
    }
}
