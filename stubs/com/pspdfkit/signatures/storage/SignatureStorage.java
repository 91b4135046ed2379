// Stand-in for PSPDFKit's SignatureStorage (PSPDFKit is not served by any registry): where signatures are kept. The
// stand-in keeps them in memory.
package com.pspdfkit.signatures.storage;

import com.pspdfkit.signatures.Signature;

import java.util.ArrayList;
import java.util.List;

public class SignatureStorage {
    private final List<Signature> signatures = new ArrayList<>();

    /** Adds a signature. */
    public synchronized void write(Signature signature) {
        signatures.add(signature);
    }

    /** Adds several signatures. */
    public synchronized void read(List<Signature> list) {
        signatures.addAll(list);
    }

    public synchronized List<Signature> getSignatures() {
        return new ArrayList<>(signatures);
    }
}
