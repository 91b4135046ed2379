// Stand-in for PSPDFKit's obfuscated internal t0 (PSPDFKit is not served by any registry): builds the inspector items of the active
// annotation tool. The stand-in knows no tool's properties, so there are none to show.
package com.pspdfkit.internal;

import java.util.ArrayList;
import java.util.List;

public class t0 {
    private final Object controller;

    public t0(Object controller) {
        this.controller = controller;
    }

    public <T> List<T> a(Object tool, Object variant) {
        return new ArrayList<>();
    }

    public boolean b(Object tool, Object variant) {
        return false;
    }
}
