// Stand-in for PSPDFKit's obfuscated internal b4 (PSPDFKit is not served by any registry): holds a, the builder of page render options.
package com.pspdfkit.internal;

import java.util.ArrayList;
import java.util.List;

public final class b4 {
    private b4() {
    }

    public abstract static class a {
        final ld document;
        final int pageIndex;
        int priority;
        p5 settings;
        int width;
        int height;
        Integer region;
        final List<Object> extras = new ArrayList<>();
        boolean cached;

        a(ld document, int pageIndex) {
            this.document = document;
            this.pageIndex = pageIndex;
        }

        /** Render priority. */
        public a c(int priority) {
            this.priority = priority;
            return this;
        }

        public a b(p5 settings) {
            this.settings = settings;
            return this;
        }

        /** Bitmap width. */
        public a b(int width) {
            this.width = width;
            return this;
        }

        /** Bitmap height. */
        public a a(int height) {
            this.height = height;
            return this;
        }

        public a a(Integer region) {
            this.region = region;
            return this;
        }

        /** Excluded annotation types or extra render items (neither is drawn by the stand-in). */
        public a a(List<?> items) {
            extras.addAll(items);
            return this;
        }

        public a a(boolean cached) {
            this.cached = cached;
            return this;
        }
    }
}
