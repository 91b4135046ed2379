// Stand-in for PSPDFKit's obfuscated internal tn (PSPDFKit is not served by any registry): a disposable single-value observer.
package com.pspdfkit.internal;

import io.reactivex.observers.DisposableSingleObserver;

public abstract class tn extends DisposableSingleObserver<Object> {
}
