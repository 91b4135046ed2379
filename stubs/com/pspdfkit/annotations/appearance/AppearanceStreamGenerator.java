// Stand-in for PSPDFKit's AppearanceStreamGenerator (PSPDFKit is not served by any registry): a plain class with just the members the app calls.
package com.pspdfkit.annotations.appearance;

public interface AppearanceStreamGenerator {
}
