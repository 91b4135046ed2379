// Stand-in for PSPDFKit's SettingsMenuItemType (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.configuration.settings;

public enum SettingsMenuItemType {
    PAGE_TRANSITION, PAGE_LAYOUT, SCROLL_DIRECTION, THEME, SCREEN_AWAKE;
}
