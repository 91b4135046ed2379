/*
 * A node handler that always flushes in its one-argument form; for a node it flushes and then
 * finishes only when visitor.hasNext(node) is true.
 */
package o;

public final class CrashEventListener implements NodeVisitor.NodeHandler
{
    @Override
    public final void handle(final NodeVisitor visitor) {
        visitor.flush();
    }
    
    @Override
    public final void handle(final NodeVisitor visitor, final DocumentNode node) {
        if (visitor.hasNext(node)) {
            visitor.flush();
            visitor.finish();
        }
    }
}
