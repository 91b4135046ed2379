// Stand-in for PSPDFKit's obfuscated internal jq (PSPDFKit is not served by any registry): a set of page indexes as a sorted list.
package com.pspdfkit.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class jq {
    private jq() {
    }

    public static ArrayList<Integer> a(Set<Integer> set) {
        ArrayList<Integer> list = new ArrayList<>(set);
        Collections.sort(list);
        return list;
    }
}
