/*
 * Adds nothing to ThrowableCallback; it only gives that contract another type name.
 */
package o;

public interface ThrowableHandler extends ThrowableCallback
{
}
