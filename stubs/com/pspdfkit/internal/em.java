// Stand-in for PSPDFKit's obfuscated internal em (PSPDFKit is not served by any registry): disposes an Rx subscription if there is one.
package com.pspdfkit.internal;

import io.reactivex.disposables.Disposable;

public final class em {
    private em() {
    }

    public static void a(Object disposable) {
        if (disposable instanceof Disposable) {
            ((Disposable) disposable).dispose();
        }
    }
}
