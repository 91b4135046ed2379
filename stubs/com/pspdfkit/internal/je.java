// Stand-in for PSPDFKit's obfuscated internal je (PSPDFKit is not served by any registry): holds a, a callback applied to a feature object.
package com.pspdfkit.internal;

public final class je {
    private je() {
    }

    public interface a {
        void apply(Object featureObject);
    }
}
