// Stand-in for PSPDFKit's StampType (PSPDFKit is not served by any registry): a stamp's name.
package com.pspdfkit.annotations.stamps;

public final class StampType {
    private final String name;

    public StampType(String name) {
        this.name = name;
    }

    /** The stamp's name as it is stored in the annotation's properties. */
    public String write() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StampType && name.equals(((StampType) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
