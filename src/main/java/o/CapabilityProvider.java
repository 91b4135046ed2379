/*
 * Contract that answers, for each integer key, whether it is supported and which SelectorEntry it
 * has.
 */
package o;

public interface CapabilityProvider {
    SelectorEntry getSelector(int i);

    boolean isSupported(int i);
}
