// Stand-in for PSPDFKit's obfuscated internal pk (PSPDFKit is not served by any registry): inspector style values (colours, sizes).
package com.pspdfkit.internal;

import android.content.Context;

public final class pk {
    private final float density;
    private final float scaledDensity;

    private pk(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static pk a(Context context) {
        return new pk(context);
    }

    /** Icon colour. */
    public int a() {
        return 0xFF5C5C5C;
    }

    /** Item padding in px. */
    public int b() {
        return (int) (16 * density);
    }

    /** Item height in px. */
    public int c() {
        return (int) (48 * density);
    }

    /** Preview height in px. */
    public int d() {
        return (int) (40 * density);
    }

    /** Label colour. */
    public int e() {
        return 0xDE000000;
    }

    /** Label text size in px. */
    public float f() {
        return 16 * scaledDensity;
    }

    /** Preview padding in px. */
    public int g() {
        return (int) (8 * density);
    }
}
