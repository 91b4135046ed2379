// Stand-in for PSPDFKit's AnnotationToolVariant (PSPDFKit is not served by any registry): a named variant of a tool.
package com.pspdfkit.ui.special_mode.controller;

public final class AnnotationToolVariant {
    private static final AnnotationToolVariant DEFAULT = new AnnotationToolVariant(null);
    public final String name;

    private AnnotationToolVariant(String name) {
        this.name = name;
    }

    /** The default variant. */
    public static AnnotationToolVariant RemoteActionCompatParcelizer() {
        return DEFAULT;
    }

    public static AnnotationToolVariant fromName(String name) {
        return name == null ? DEFAULT : new AnnotationToolVariant(name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnnotationToolVariant && java.util.Objects.equals(name, ((AnnotationToolVariant) o).name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(name);
    }
}
