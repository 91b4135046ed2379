package com.prirero.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.activation.emaillogin.ActivationEmailLoginFragment;
import com.prirero.android.fragments.LandingFragment;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.sisii16.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part (run it with `mvn -B test -Dtest=StartExample`): it starts the backend stand-in of stubs/server and
 * points the app's setting (the system property api.base_url) at it; Robolectric creates the Application that the
 * manifest names and starts the manifest's launcher activity. As a new user, it meets the bundled app lock's set-lock
 * screen first: it prints its texts, writes target/set-lock-screen.png and enters and confirms an app code (as
 * AppCode.kt does); then it prints the landing's texts and writes target/start-screen.png, opens the activation page
 * and prints its texts and hints (the brand's login config's), enters the first event's code, waits for the event's
 * home, prints its texts and writes target/home-screen.png; then it enters a code the backend does not know and prints
 * the error shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("api.base_url", server.baseUrl());
        FakeAndroidKeyStore.INSTANCE.install(); // the device's key store, which Robolectric lacks
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName() + ", backend: " + server.baseUrl());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            String launcher = launchers.get(0).activityInfo.name;
            System.out.println("Launcher: " + launcher);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher);
            Activity activity = Robolectric.buildActivity(type, main).setup().get();
            ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
            NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment);
            NavController nav = host.getNavController();
            View root = activity.getWindow().getDecorView();

            FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
            idleUntil(() -> fragments.findFragmentByTag("app_lock_fragment") instanceof SetLockFragment);
            DialogFragment lock = (DialogFragment) fragments.findFragmentByTag("app_lock_fragment");
            System.out.println("-- Set-lock screen");
            printTexts(lock.requireDialog().getWindow().getDecorView());
            screenshot(lock.requireDialog().getWindow().getDecorView(), "target/set-lock-screen.png");
            AppCodeKt.setAppCode((FragmentActivity) activity, "1234");

            TextView button = idleUntilOnLanding(host);
            System.out.println("-- Landing");
            printTexts(root);
            screenshot(root, "target/start-screen.png");

            enterCode(host, button, "SPRING1", root);
            idleUntil(() -> nav.getCurrentDestination().getId() == R.id.fragment_home);
            idleUntil(() -> o.CurrentEventProvider.getInstance().getCurrentEvent() == null); // let the home settle
            // The home's screen and its bottom bar's tabs are nav docs under keys that the code hides: the home stays empty.
            System.out.println("-- Home of " + o.CurrentEventProvider.getInstance().getCurrentEvent().getEventName());
            printTexts(root);
            screenshot(root, "target/home-screen.png");

            nav.navigate(R.id.to_fragment_landing);
            enterCode(host, idleUntilOnLanding(host), "NOPE", null);
            TextView title = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.loading_title);
            String error = app.getString(R.string.sync_event_not_found);
            idleUntil(() -> title.getText().toString().equals(error));
            System.out.println("-- Unknown code");
            printTexts(root);
        } finally {
            System.clearProperty("api.base_url");
            server.stop();
        }
    }

    private static TextView idleUntilOnLanding(NavHostFragment host) {
        idleUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LandingFragment);
        TextView button = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.landing_button);
        idleUntil(() -> button.getText().length() > 0 && button.getVisibility() == View.VISIBLE);
        return button;
    }

    /** Opens the activation page from the landing (printing its texts when a root is given) and enters the code. */
    private static void enterCode(NavHostFragment host, TextView button, String code, View root) {
        button.performClick();
        idleUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ActivationEmailLoginFragment);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (root != null) {
            System.out.println("-- Activation page");
            printTexts(root);
        }
        ((TextInputLayout) page.requireView().findViewById(R.id.emailTextInput)).getEditText().setText(code);
        ((ActivationEmailLoginFragment) page).button.performClick();
        idleUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.fragment_sync);
    }

    /** Lets the main looper run (the app's work goes on in the background) until done, for at most ten seconds. */
    private static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void screenshot(View root, String path) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(path);
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            System.out.println("Hint: " + ((TextInputLayout) view).getHint());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
