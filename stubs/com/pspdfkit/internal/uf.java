// Stand-in for PSPDFKit's obfuscated internal uf (PSPDFKit is not served by any registry): the library's service registry. The stand-in
// licenses no feature (every licence question answers no), records no analytics, pools no bitmaps.
package com.pspdfkit.internal;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;

import java.util.concurrent.Executors;

public final class uf {
    private static final Analytics ANALYTICS = new Analytics();
    private static final Features FEATURES = new Features();
    private static final BitmapPool BITMAPS = new BitmapPool();
    private static final t SCHEDULERS = new t();
    private static final Fonts FONTS = new Fonts();
    private static final SignatureSupport SIGNATURES = new SignatureSupport();

    private uf() {
    }

    /** Analytics events: built and dropped. */
    public static Analytics c() {
        return ANALYTICS;
    }

    /** The application context, found through the current Application. */
    public static Context e() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static BitmapPool h() {
        return BITMAPS;
    }

    /** The licensed features: the stand-in licenses none. */
    public static Features j() {
        return FEATURES;
    }

    public static SignatureSupport s() {
        return SIGNATURES;
    }

    public static Fonts t() {
        return FONTS;
    }

    public static Object u() {
        return SCHEDULERS;
    }

    public static final class Analytics {
        public Event a(String name) {
            return new Event();
        }
    }

    public static final class Event {
        public Event a(String key, String value) {
            return this;
        }

        public Event a(String key, int value) {
            return this;
        }

        public Event a(Object subject) {
            return this;
        }

        public void a() {
        }
    }

    /** Licence answers: every component is unlicensed. */
    public static final class Features {
        public boolean a() {
            return false;
        }

        public boolean a(PdfConfiguration configuration, AnnotationType type) {
            return false;
        }

        public boolean a(PdfConfiguration configuration, Object tool) {
            return false;
        }

        public boolean b(PdfConfiguration configuration) {
            return false;
        }

        public boolean f() {
            return false;
        }

        public boolean m() {
            return false;
        }

        public boolean o() {
            return false;
        }
    }

    public static final class BitmapPool {
        public Bitmap a(int width, int height) {
            return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        }

        /** Gives a bitmap back; the stand-in keeps no pool. */
        public void d(Bitmap bitmap) {
        }
    }

    public static final class Fonts {
        private final FontList fonts = new FontList();

        public FontList a() {
            return fonts;
        }
    }

    /** The installed fonts: the stand-in has no default font to offer. */
    public static final class FontList {
        @SuppressWarnings("unchecked")
        public <T> T RemoteActionCompatParcelizer() {
            return null;
        }
    }

    public static final class SignatureSupport {
        /** The trusted certificate store: empty in the stand-in. */
        public java.util.List<Object> e() {
            return new java.util.ArrayList<>();
        }
    }

    static java.util.concurrent.ExecutorService newPool(int threads) {
        return Executors.newFixedThreadPool(threads);
    }
}
