// Stand-in for R8's marker annotation (com.android.tools.r8, not served by any registry): R8 puts it on the
// classes it synthesizes (default-argument helpers and the like). It carries no behaviour.
package com.android.tools.r8.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();
}
