// Stand-in for PSPDFKit's BorderEffect (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.annotations;

public enum BorderEffect {
    NO_EFFECT, CLOUDY;
}
