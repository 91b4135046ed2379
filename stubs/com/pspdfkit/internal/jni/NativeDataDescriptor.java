// Stand-in for PSPDFKit's internal NativeDataDescriptor (PSPDFKit is not served by any registry): where a document's
// bytes come from (a file path or a data provider) and its password.
package com.pspdfkit.internal.jni;

public final class NativeDataDescriptor {
    public final String filePath;
    public final Object dataProvider;
    public final String password;
    public final Object contentSignature;
    public final Object certificate;

    public NativeDataDescriptor(String filePath, Object dataProvider, String password, Object contentSignature, Object certificate) {
        this.filePath = filePath;
        this.dataProvider = dataProvider;
        this.password = password;
        this.contentSignature = contentSignature;
        this.certificate = certificate;
    }
}
