// Stand-in for PSPDFKit's obfuscated internal f (PSPDFKit is not served by any registry): receives the items of an action menu.
package com.pspdfkit.internal;

import java.util.List;

public interface f {
    void a(List<?> menuItems);
}
