/*
 * A contract with three operations: collapse, reset and setting a hidden flag.
 */
package o;

public interface ToolbarActions
{
    void collapse();
    
    void reset();
    
    void setHidden(final boolean p0);
}
