// Stand-in for PSPDFKit's FormType (PSPDFKit is not served by any registry): an enum with just the constants the app names.
package com.pspdfkit.forms;

public enum FormType {
    UNDEFINED, PUSHBUTTON, RADIOBUTTON, CHECKBOX, TEXT, LISTBOX, COMBOBOX, SIGNATURE;
}
