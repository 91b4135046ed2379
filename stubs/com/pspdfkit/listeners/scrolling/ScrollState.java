// Stand-in for PSPDFKit's ScrollState (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.listeners.scrolling;

public enum ScrollState {
    IDLE, DRAGGED, SETTLING;
}
