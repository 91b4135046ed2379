/*
 * Immutable holder of a name, five string values and an EntryInfo. Every field is public and final
 * and is set once in the constructor, which does no null checks.
 */
package app;

public final class NamedEntry {
    public final String name;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;
    public final String fifthValue;
    public final EntryInfo info;

    public NamedEntry(String name, String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue, EntryInfo info) {
        this.name = name;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.info = info;
    }
}
