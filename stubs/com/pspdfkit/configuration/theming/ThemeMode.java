// Stand-in for PSPDFKit's ThemeMode (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.configuration.theming;

public enum ThemeMode {
    DEFAULT, NIGHT;
}
