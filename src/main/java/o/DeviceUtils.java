package o;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public final class DeviceUtils {
    private static Locale cachedLocale;
    /**
     * These statics are read once when the class loads, so the application instance must already be set by
     * then.
     */
    private static ScheduledWriterCompanion sourceCompanion = ScheduledWriterCompanion.Companion.getInstance();
    private static String cachedLanguage;
    private static String cachedLanguageTag;
    private static DisplayMetrics displayMetrics = sourceCompanion.getApplicationContext().getResources().getDisplayMetrics();
    private static float density = displayMetrics.density;

    public static float dpToPx(float f) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 8 dp at density 2.0 gives 16 px.
        return TypedValue.applyDimension(1, f, displayMetrics);
    }

    /** A screen at least 600 dp wide in its narrower direction counts as a tablet's. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Build.MANUFACTURER);
        stringBuilder.append(" ");
        stringBuilder.append(Build.MODEL);
        return stringBuilder.toString();
    }

    public static String getPlatformName() {
        return "android";
    }

    public static boolean hasCamera(Context context) {
        boolean result = true;
        PackageManager packageManager = context.getPackageManager();
        // Needs both at least one camera id and the system camera feature.
        if(DeviceUtils.getCameraCount(context) <= 0) {
            result = false;
        }
        else if(!packageManager.hasSystemFeature("android.hardware.camera")) {
            result = false;
        }
        return result;
    }

    private static int getCameraCount(Context context) {
        CameraManager cameraManager = (CameraManager)context.getSystemService("camera");
        try {
            return cameraManager.getCameraIdList().length;
        }
        catch(CameraAccessException e) {
            return 0;
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
        // A view the input method isn't attached to yet gets a second try after 500 ms.
        if (inputMethodManager.isActive(view)) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            return;
        }
        DeviceUtils.showKeyboardDelayed(context, view);
    }

    public static void showKeyboardDelayed(Context context, final View view) {
        if (context == null || view == null) {
            return;
        }
        final InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
        view.postDelayed(() -> inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED), 500);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastOreo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }

    /** {@link #isAtLeastQ()} under the name the video helper asks it by. */
    public static boolean isQOrLater() {
        return isAtLeastQ();
    }

    public static boolean isAtLeastQ() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }

    public static boolean isAtLeastT() {
        // API 33 is Android 13 (Tiramisu).
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        return false;
    }

    public static String getAndroidVersionName() {
        // SDK 21 to 28 map to fixed version names. Any other level falls back to the release
        // string the device reports.
        switch (Build.VERSION.SDK_INT) {
            case 21: {
                return "5.0";
            }
            case 22: {
                return "5.1";
            }
            case 23: {
                return "6.0";
            }
            case 24: {
                return "7.0";
            }
            case 25: {
                return "7.1";
            }
            case 26: {
                return "8.0";
            }
            case 27: {
                return "8.1";
            }
            case 28: {
                return "9.0";
            }
        }
        return Build.VERSION.RELEASE;
    }

    public static boolean hasFingerprintSensor(Context context) throws SecurityException {
        // Returns false below API 23 or when the fingerprint service is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager)context.getSystemService("fingerprint");
            if (fingerprintManager != null) {
                return fingerprintManager.isHardwareDetected();
            }
        }
        return false;
    }

    // Maps legacy language codes to their current ones.
    private static String normalizeLanguage(String language) {
        String normalizedLanguage = language.toLowerCase().intern();
        // The hashCode switch only narrows the choice. The equals check confirms the match,
        // because different strings can share a hash.
        switch(normalizedLanguage.hashCode()) {
            case 3365: {
                if(normalizedLanguage.equals("in")) {
                    normalizedLanguage = "id";
                }
                break;
            }
            case 3374: {
                if(normalizedLanguage.equals("iw")) {
                    normalizedLanguage = "he";
                }
                break;
            }
            case 3391: {
                if(normalizedLanguage.equals("ji")) {
                    normalizedLanguage = "yi";
                }
                break;
            }
            default: {
                break;
            }
        }

        return normalizedLanguage;

    }

    public static Locale getLocale() {
        // The default locale is cached until reset(), so later locale changes are not seen before
        // then.
        if (DeviceUtils.cachedLocale == null) {
            DeviceUtils.cachedLocale = Locale.getDefault();
        }
        return DeviceUtils.cachedLocale;
    }

    /** {@link #getLanguage()} under the name the POST requests read it by (their language header). */
    public static String language() {
        return getLanguage();
    }

    public static String getLanguage() {
        // The tag mirrors the normalized language, e.g. a legacy "iw" comes back as "he".
        if (cachedLanguageTag == null) {
            if (DeviceUtils.cachedLanguage == null) {
                if (DeviceUtils.cachedLocale == null) {
                    DeviceUtils.cachedLocale = Locale.getDefault();
                }
                DeviceUtils.cachedLanguage = DeviceUtils.normalizeLanguage(DeviceUtils.cachedLocale.getLanguage());
            }
            DeviceUtils.cachedLanguageTag = DeviceUtils.cachedLanguage;
        }
        return DeviceUtils.cachedLanguageTag;
    }

    public static String getCachedLanguage() {
        if (cachedLanguage == null) {
            if (DeviceUtils.cachedLocale == null) {
                DeviceUtils.cachedLocale = Locale.getDefault();
            }
            DeviceUtils.cachedLanguage = DeviceUtils.normalizeLanguage(DeviceUtils.cachedLocale.getLanguage());
        }
        return DeviceUtils.cachedLanguage;
    }

    /**
     * Clears all three caches so that the next call reads the current default locale again.
     */
    public static void reset() {
        DeviceUtils.cachedLanguage = null;
        DeviceUtils.cachedLocale = null;
        DeviceUtils.cachedLanguageTag = null;
    }

    public static String getLocaleLanguage() {
        if (DeviceUtils.cachedLocale == null) {
            DeviceUtils.cachedLocale = Locale.getDefault();
        }
        // Returns the raw locale language without the legacy-code normalization.
        return DeviceUtils.cachedLocale.getLanguage();
    }

    public static float scaleByDensity(float value) {
        // Uses the density cached at class load, so for dp values it matches dpToPx.
        return DeviceUtils.density * value;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static Boolean isLandscape() {
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        return 2 == DeviceUtils.sourceCompanion.getResources().getConfiguration().orientation;
    }

    public static void setSecure(Activity activity) {
        if (activity != null) {
            // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
            // displays.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when the activity is null or no view has focus.
        if (activity != null && activity.getCurrentFocus() != null) {
            View view = activity.getCurrentFocus();
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
