/*
 * Delegates native library loading to System and converts between short library names and lib*.so
 * file names. It also reports the device's ABIs in preference order.
 */
package o;

import android.os.Build;

final class NativeLibraryLoader implements LibraryLinker.LibraryLoader
{
    @Override
    public final void loadLibrary(final String libraryName) {
        System.loadLibrary(libraryName);
    }

    @Override
    public final void load(final String absolutePath) {
        System.load(absolutePath);
    }

    @Override
    public final String mapLibraryName(final String nativeLibName) {
        // Names already in file form are returned unchanged; otherwise, on Android, "foo" maps to
        // "libfoo.so".
        if (nativeLibName.startsWith("lib") && nativeLibName.endsWith(".so")) {
            return nativeLibName;
        }
        return System.mapLibraryName(nativeLibName);
    }

    @Override
    public final String stripLibName(final String libraryFileName) {
        // Assumes a "lib" prefix and a three-character suffix such as ".so", so "libfoo.so" gives
        // "foo"; names shorter than six characters throw.
        return libraryFileName.substring(3, libraryFileName.length() - 3);
    }

    @Override
    public final String[] getSupportedAbis() {
        String[] abis = null;

        if (Build.VERSION.SDK_INT >= 21) {
            // Check SUPPORTED_ABIS
            if (Build.SUPPORTED_ABIS.length > 0) {
                abis = Build.SUPPORTED_ABIS;
            }
        }

        // SUPPORTED_ABIS is not present? Fall back to CPU_ABIs.
        if (abis == null) {
            // Pre-21 devices, or an empty SUPPORTED_ABIS, fall back to CPU_ABI, adding CPU_ABI2
            // only when it is non-empty.
            abis = Build.CPU_ABI2 == null || Build.CPU_ABI2.length() == 0
                ? new String[] { Build.CPU_ABI }
                : new String[] { Build.CPU_ABI, Build.CPU_ABI2 };
        }

        return abis;
    }
}
