/*
 * A Timing subclass that carries one public, mutable long value.
 */
package app;

public class LongTiming extends Timing {

    public long value;

}
