/*
 * Presents a scan screen: a camera preview in its own container under a crosshair overlay, an
 * optional web view whose URL, headers, height, position and scrolling come from the nav
 * document's data source, and an optional QR code image. CameraOpenTask restarts the preview in
 * three stages. It drops and releases the old preview on the UI thread, opens the camera and
 * starts a preview sized to the container in the background, then inserts the view and reveals it.
 * The host fragment drives the web view's script hooks, crosshair flashes and container toggles
 * through the public methods. Before delegating to base theming, applyTheme reads or rebuilds a
 * shared state array by reflection, using class, field and method names that the static helpers
 * assemble from the byte and char tables set up in the static block.
 */
package o;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.android.fragments.ActivateScanFragment;
import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.fragments.ScanNavFragment;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.navdoc.WebViewNavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.sisii16.R;

import common.ClassLookup;
import common.DecodeState;
import internal.QrCodeScanCrosshairs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ScanNavPresenter extends NavItemPresenter<WebViewNavDoc, ScanNavFragment> {

    /**
     * Set from the data source's camera "hide_crosshair" entry in updateView; a missing or
     * non-boolean entry gives false, and without a data source or camera block the field keeps its
     * current value.
     */
    public boolean hideCrosshair;

    /**
     * cameraView and webView are the only mutable slots. CameraOpenTask swaps cameraView on every
     * run, and updateView fills webView, which stays null when no web view is configured or
     * creation failed.
     */
    protected ViewHolder views;

    /**
     * Taken from the host fragment's activity at construction, so it is null if the fragment was
     * not attached by then.
     */
    protected Context context;
    /**
     * Table that decryptString walks as running differences; applyTheme also takes entries 10, 11
     * and 15 as the keys it passes to decryptString.
     */
    public static final byte[] encodedStrings;

    public final class CameraOpenTask extends BackgroundTask {

        /**
         * Outer presenter captured by the constructor so every stage reaches the same views; both
         * constructors end up here.
         */
        private ScanNavPresenter presenter;
        /**
         * Written by startPreview in doInBackground and read in onSuccess, where null means the
         * preview could not start and a toast replaces the reveal.
         */
        private Camera.Size previewSize;

        /**
         * Constructs a new task that opens the camera preview.
         */
        private CameraOpenTask() {
            this.presenter = ScanNavPresenter.this;
        }

        /**
         * The byte argument is ignored; it only exposes the private constructor.
         */
        public CameraOpenTask(byte unused) {
            this();
        }

        @Override
        public final void onPreExecute() {
            // An existing preview is shrunk with the circular reveal and its camera released
            // before a new preview is built, so two previews never hold the camera.
            if (this.presenter.views.cameraView != null) {
                ScanNavPresenter.animateViewHiding(this.presenter, this.presenter.views.cameraView);
                presenter.releaseCamera();
            }
            presenter.showLoadingView();
            // The old view is removed and a fresh match-parent CameraPreview replaces
            // views.cameraView; the new one is not attached until onSuccess.
            if (this.presenter.views.cameraContainer != null) {
                this.presenter.views.cameraContainer.removeView(this.presenter.views.cameraView);
                this.presenter.views.cameraView = new CameraPreview(this.presenter.context, null);
                this.presenter.views.cameraView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public final void doInBackground() throws Exception {
            // Runs off the UI thread and depends on onPreExecute having created this view; the
            // preview supplies its own camera id.
            CameraPreview view = this.presenter.views.cameraView;
            view.openCamera(view.cameraId);
            // The preview is sized from the container's measured size, so the container must have
            // been laid out before the task runs.
            this.previewSize = view.startPreview(this.presenter.views.cameraContainer.getMeasuredWidth(), this.presenter.views.cameraContainer.getMeasuredHeight());
            // Message code 1 goes to the fragment's reschedule-preview handler once the preview
            // has started.
            this.presenter.getNavFragment().getReschedulePreviewHandler().sendEmptyMessage(1);
        }

        @Override
        public final void onSuccess() {
            // No activity means the fragment was detached while the camera opened, so no view is
            // touched.
            if (this.presenter.getHostFragment().getActivity() == null) {
                return;
            }
            if (this.previewSize == null) {
                Toast.makeText(this.presenter.context, "Impossible to open the camera, please try again!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The view is sized to the exact preview size returned by startPreview rather than to
            // the match-parent params set earlier.
            RelativeLayout.LayoutParams cameraLayoutParams = new RelativeLayout.LayoutParams(this.previewSize.width, this.previewSize.height);
            this.presenter.views.cameraView.setLayoutParams(cameraLayoutParams);
            // Kept invisible so animateViewShowing can grow it from nothing.
            this.presenter.views.cameraView.setVisibility(View.INVISIBLE);
            // addView rejects a child that already has a parent, so any earlier parent is cleared
            // first.
            if (this.presenter.views.cameraView.getParent() != null) {
                ((ViewGroup) this.presenter.views.cameraView.getParent()).removeView(this.presenter.views.cameraView);
            }
            this.presenter.views.cameraContainer.addView(this.presenter.views.cameraView, 0); // index 0 keeps it below the other children
            // The reveal reads the view's bounds and attachment, which are only set after a layout
            // pass; the 100 ms delay lets the pass after addView run before the loading view is
            // hidden.
            this.presenter.views.cameraView.postDelayed(() -> {
                if (this.presenter.getViews().loadingView != null) {
                    this.presenter.getViews().loadingView.setVisibility(View.GONE);
                }
                ScanNavPresenter.animateViewShowing(this.presenter, this.presenter.views.cameraView);
            }, 100);
        }
    }

    /**
     * Looks each child of the scan layout up once by id; updateView and the task reach views only
     * through this holder.
     */
    public static final class ViewHolder extends NavItemPresenter.Views {
        public final ViewGroup container;
        public final ViewGroup cameraContainer;
        public final QrCodeScanCrosshairs crosshair;
        /**
         * The inflated item view itself, which updateView casts to ViewGroup when it moves the web
         * container.
         */
        public final View root;
        public final ImageView qrCodeImage;
        public final ImageView qrCodeScreenImage;
        public final ViewGroup qrContainer;
        public final ViewGroup qrContainerScreen;
        public final ViewGroup webViewContainer;
        public final TextView scanText;
        public CameraPreview cameraView;
        public AppWebView webView;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            cameraContainer = itemView.findViewById(R.id.camera_container);
            crosshair = itemView.findViewById(R.id.camera_crosshairs);
            root = itemView;
            qrCodeImage = itemView.findViewById(R.id.image_qr_code);
            qrCodeScreenImage = itemView.findViewById(R.id.image_qr_code_screen);
            qrContainer = itemView.findViewById(R.id.qr_container);
            qrContainerScreen = itemView.findViewById(R.id.qr_container_screen);
            webViewContainer = itemView.findViewById(R.id.scan_webview_container);
            scanText = itemView.findViewById(R.id.scan_text);
        }
    }

    public static final int keyMask;
    public static final int logId = 142;
    /**
     * Table that buildName walks as running differences; applyTheme derives its buildName keys
     * from entry 5.
     */
    private static byte[] lookupBytes;
    /**
     * Set by initCipher; decodeValue XORs a copy of it with a long constant before indexing.
     */
    private static char[] cipherChars;
    /**
     * Selects which key array decodeValue reads; useByteKeys is checked first, and initCipher sets
     * both flags to true.
     */
    private static boolean useCharKeys;
    private static boolean useByteKeys;
    /**
     * XORed in decodeValue with the same long constant to give the amount subtracted from each
     * looked-up char.
     */
    private static int cipherKey;
    /**
     * Set once in the static block; updateView uses it to build the web view.
     */
    private static WebViewFactory webViewFactory;

    /**
     * Constructs a new presenter.
     *
     * @param scanNavFragment The parent fragment
     * @param itemDocument    the item
     * @param rootView        the container view
     */
    public ScanNavPresenter(ScanNavFragment scanNavFragment, WebViewNavDoc itemDocument, View rootView) {
        super(scanNavFragment, itemDocument, rootView);
        // The holder is built from the same root given to the base class, so getViews returns
        // views of that layout.
        this.views = new ViewHolder(rootView);
        // Read after super so getHostFragment is available.
        this.context = getHostFragment().getActivity();
    }

    /**
     * Updates the views.
     */
    public final void updateView() {
        // Activation scan screens only get the translated scan text; crosshair, web view and QR
        // setup are all skipped.
        if (getHostFragment() instanceof ActivateScanFragment) {
            String scanText = Translations.translate("instantiation.scan.text");
            this.views.scanText.setText(scanText);
            return;
        }

        DataSource dataSource = navDoc.getDataSource();

        // The crosshair is only ever hidden here, never shown again, so a later false value does
        // not restore it.
        if (dataSource != null && dataSource.getCamera() != null) {
            Boolean value = CouchTyper.asBoolean(dataSource.getCamera().get("hide_crosshair"));
            hideCrosshair = (value != null) ? value : false;
            if (hideCrosshair) this.views.crosshair.setVisibility(View.GONE);
        }

        // The label lets a failed web view creation leave the whole web view block and go on to QR
        // setup; the instanceof test always holds here because the activation case already
        // returned.
        webViewSetup:
        if (!(getHostFragment() instanceof ActivateScanFragment)) {
            dataSource = navDoc.getDataSource();
            if (dataSource != null && dataSource.hasWebview()) {

                String source = dataSource.getWebviewSource();

                // One RenderValues instance renders the URL and every header name and value, so
                // all of them see the same values.
                RenderValues renderValues = new RenderValues();
                String url = TemplateRenderer.render(source, renderValues);

                Map<String, Object> headers = dataSource.getWebviewHeaders();
                Map<String, String> processedHeaders = null;

                if (headers != null) {
                    // Names and values are both templated; String.valueOf turns a null value into
                    // "null", and two names that render the same collapse into one HashMap entry.
                    processedHeaders = new HashMap<>(headers.size());

                    for (Map.Entry<String, Object> entry : headers.entrySet()) {
                        processedHeaders.put(TemplateRenderer.render(entry.getKey(), renderValues), TemplateRenderer.render(String.valueOf(entry.getValue()), renderValues));
                    }
                }

                // On a RuntimeException views.webView keeps its previous value and the container's
                // visibility is left as it was.
                try {
                    this.views.webView = webViewFactory.create(this.getHostFragment().getActivity(), url, processedHeaders, this.navDoc.isNoCache(), R.id.scan_webview_container);
                } catch (RuntimeException rte) {
                    // the web view could not be created
                    break webViewSetup;
                }

                // A phone-specific height wins, and the general height is the fallback.
                String height = dataSource.getWebviewHeightPhone();
                if (height == null) {
                    height = dataSource.getWebviewHeight();
                }

                // Only "dp" and "%" suffixes are handled; any other text, or a number that fails
                // to parse, leaves the layout height untouched.
                if (height != null) {
                    height = height.trim();
                    if (height.endsWith("dp")) {
                        String heightAbsolute = height.substring(0, height.length() - 2);
                        Number heightInDp = CouchTyper.asFloat(heightAbsolute);
                        if (heightInDp != null) {
                            // For example "120dp" is trimmed to "120", parsed to 120.0 and
                            // converted by dpToPx, then truncated to whole pixels.
                            int heightInPixels = (int) DeviceUtils.dpToPx(heightInDp.floatValue());
                            ViewGroup.LayoutParams layoutParams = this.views.webViewContainer.getLayoutParams();
                            layoutParams.height = heightInPixels;
                            this.views.webViewContainer.setLayoutParams(layoutParams);
                        }
                    } else if (height.endsWith("%")) {
                        String heightPercent = height.substring(0, height.length() - 1);
                        final Float heightInPercent = CouchTyper.asFloat(heightPercent);
                        if (heightInPercent != null) {
                            // The percentage needs the container's height, so it is applied when
                            // ViewMeasurer reports it, possibly after updateView returns. For
                            // example "40%" with a 1000 px container gives (int)(1000 * 0.4) = 400
                            // px.
                            ViewMeasurer.INSTANCE.onHeightMeasured(this.views.container, parentHeight -> {
                                int heightInPixels = (int) (parentHeight * (heightInPercent / 100.0f));
                                ViewGroup.LayoutParams layoutParams1 = views.webViewContainer.getLayoutParams();
                                layoutParams1.height = heightInPixels;
                                views.webViewContainer.setLayoutParams(layoutParams1);
                            });
                        }

                    }
                }

                String position = dataSource.getWebviewPosition();
                // Only "bottom", in any case, changes placement. Removing and re-adding makes the
                // container the last child, and the cast requires RelativeLayout params for the
                // rule swap.
                if (position != null && position.equalsIgnoreCase("bottom")) {
                    // Move web container to bottom
                    ((ViewGroup) this.views.root).removeView(this.views.webViewContainer);
                    ((ViewGroup) this.views.root).addView(this.views.webViewContainer);
                    RelativeLayout.LayoutParams webViewParams = (RelativeLayout.LayoutParams) views.webViewContainer.getLayoutParams();
                    webViewParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    views.webViewContainer.setLayoutParams(webViewParams);
                }

                // Read again through navDoc rather than the local dataSource; turning scrolling
                // off means hiding both scrollbars and installing BlockScrollTouchListener.
                Object scrollEnabled = this.navDoc.getDataSource().getWebview().get("scroll_enabled");
                if (scrollEnabled == null || !CouchTyper.asBoolean(scrollEnabled, false)) { // Scrolling in webview disabled by default
                    this.views.webView.setVerticalScrollBarEnabled(false);
                    this.views.webView.setHorizontalScrollBarEnabled(false);
                    this.views.webView.setOnTouchListener(new BlockScrollTouchListener());
                }

                // Added only after size, placement and scrolling are set up.
                this.views.webViewContainer.addView(this.views.webView);
                this.views.webViewContainer.setVisibility(View.VISIBLE);

            } else {
                // No web view in the data source hides the container entirely.
                this.views.webViewContainer.setVisibility(View.GONE);
            }
        }

        dataSource = this.navDoc.getDataSource();
        if (dataSource != null && dataSource.hasQRCode()) {

            // Click handlers on both QR images are installed only on tablets; the image itself is
            // loaded by QrCodeLoadTask for every device.
            if (DeviceUtils.isTablet(getHostFragment().getActivity())) {
                this.views.qrCodeImage.setOnClickListener(new QrCodeClickListener(this));
                this.views.qrCodeScreenImage.setOnClickListener(new QrCodeScreenClickListener(this));
            }

            new QrCodeLoadTask(this, dataSource).execute();
        } else {
            // Only qrContainer is hidden; qrContainerScreen keeps whatever visibility it had.
            this.views.qrContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Control runs through two labels. Leaving 'expired' by break means the cached state can't be
     * used and must be rebuilt, while reaching the end of 'expired' reads the cache and leaves
     * 'loaded'. Either way state is set before the counter comparison.
     */
    @Override
    protected final void applyTheme() {
        // Reads or refreshes shared state through reflection before theming
        try {
            Object[] state;
            loaded: {
                expired: {
                    try {
                        // The arguments are platform calls on fixed inputs: Color.red(0) is 0,
                        // resolveSizeAndState(0, 0, 0) is 0, and any timeout below 65536 ms
                        // shifted right by 16 is 0. So this is find(96, '\0', 18), and each later
                        // find call in this method reduces to the same arguments.
                        Class holder = (Class) ClassLookup.find(96 - Color.red(0),
                                (char) View.resolveSizeAndState(0, 0, 0),
                                18 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte first = encodedStrings[11];
                        byte second = encodedStrings[15];
                        // A static long field read with a null receiver, its name built by
                        // decryptString from the two key bytes.
                        long timestamp = holder.getField(decryptString(first, second, (byte) (second | 0x20))).getLong(null);
                        // -1 marks a timestamp that was never recorded, which forces a rebuild.
                        if (timestamp == -1L) {
                            break expired;
                        }
                        // The shifted key code is 0, so the offset is 127, the same offset the
                        // later decodeValue calls compute from other zero-valued platform calls.
                        int offset = 127 - (KeyEvent.getMaxKeyCode() >> 16);
                        byte[] keys = {};
                        Object[] result = new Object[1];
                        decodeValue(offset, null, keys, null, result);
                        Class<?> clockClass = Class.forName((String) result[0]);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int methodOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 127;
                        byte[] methodKeys = {};
                        Object[] methodResult = new Object[1];
                        decodeValue(methodOffset, null, methodKeys, null, methodResult);
                        // The cache is stale once more than 1865 units have passed by the
                        // looked-up static method, which must return a Long. For example, a
                        // timestamp of 10000 with a current value of 11866 gives 11865 < 11866, so
                        // the state is rebuilt, while 11865 keeps the cache.
                        if (timestamp + 1865L < ((Long) clockClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue()) {
                            break expired;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the freshness check becomes a RuntimeException
                        // with no message or cause.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassLookup.find(96 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) Color.green(0), 18 - TextUtils.getCapsMode("", 0, 0));
                    byte[] names = encodedStrings;
                    byte nameKey = names[15];
                    // The cached array lives in a static field of the same holder class, named
                    // with entry 15 as both first keys and entry 10 as the third.
                    state = (Object[]) holder.getField(decryptString(nameKey, nameKey, names[10])).get(null);
                    break loaded;
                }
                // Rebuild path: an int is computed by a static method taking Object, which
                // receives this presenter, and that int then selects the new state array.
                int checksum;
                try {
                    Object[] args = {this};
                    // Both the class name and the method name come from buildName, keyed by
                    // lookupBytes[5].
                    byte classKey = (byte) (lookupBytes[5] + 1);
                    byte classOffset = (byte) -lookupBytes[5];
                    Object[] className = new Object[1];
                    buildName(classKey, classOffset, (byte) (classOffset - 1), className);
                    Class<?> checker = Class.forName((String) className[0]);
                    byte methodKey = (byte) (lookupBytes[5] + 1);
                    byte methodOffset = (byte) -lookupBytes[5];
                    Object[] methodName = new Object[1];
                    buildName(methodKey, methodKey, methodOffset, methodName);
                    checksum = (Integer) checker.getMethod((String) methodName[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap what the target threw in InvocationTargetException, so
                    // its cause is rethrown to surface the original throwable.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The int is passed to a static int-taking method on the holder class, and its
                    // Object[] result becomes the new state.
                    Object[] args = {checksum};
                    Class holder = (Class) ClassLookup.find((ViewConfiguration.getLongPressTimeout() >> 16) + 96,
                            (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), TextUtils.indexOf("", "", 0, 0) + 18);
                    byte first = encodedStrings[11];
                    byte second = encodedStrings[15];
                    state = (Object[]) holder.getMethod(decryptString(first, second, (byte) (second | 0x20)), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class stateHolder = (Class) ClassLookup.find(96
                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 18 - View.resolveSize(0, 0));
                byte[] names = encodedStrings;
                byte nameKey = names[15];
                // Written back to the same static field the cached path reads, so the next call
                // can reuse it.
                stateHolder.getField(decryptString(nameKey, nameKey, names[10])).set(null, state);
                long now;
                try {
                    // The current value comes from the same method the freshness check uses, so
                    // the stored timestamp and later comparisons share one scale.
                    int offset = 127 - TextUtils.indexOf("", "");
                    byte[] keys = {};
                    Object[] result = new Object[1];
                    decodeValue(offset, null, keys, null, result);
                    Class<?> clockClass = Class.forName((String) result[0]);
                    int methodOffset = 127 - (ViewConfiguration.getTapTimeout() >> 16);
                    byte[] methodKeys = {};
                    Object[] methodResult = new Object[1];
                    decodeValue(methodOffset, null, methodKeys, null, methodResult);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Field.set unwraps this Long into the primitive long field that the next
                // freshness check reads.
                Long timestamp = now;
                float complexToFloat = TypedValue.complexToFloat(0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class timeHolder = (Class) ClassLookup.find((complexToFloat > 0.0F ? 1
                        : complexToFloat == 0.0F ? 0 : -1) + 96,
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                        TextUtils.getOffsetAfter("", 0) + 18);
                byte[] fieldNames = encodedStrings;
                byte first = fieldNames[11];
                byte second = fieldNames[15];
                timeHolder.getField(decryptString(first, second, (byte) (second | 0x20))).set(null, timestamp);
            }
            // The casts require state[0] and state[1] to be non-empty int arrays and state[2] a
            // String.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            // On a mismatch the block never completes normally. actual * (actual - 1) is always
            // even, so the index is -1 and the access throws (a negative actual throws earlier, at
            // the allocation), which means super.applyTheme runs only when the counters match.
            if (actual != expected) {
                new ArrayList<>().add((String) state[2]);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            super.applyTheme();

            // Logged on every call, after the base theming has run.
            ErrorLogger.warn(TAG, "Trying to use theming, but expected no theming for : " + this.getClass().getSimpleName());
        } catch (Throwable undeclared) {
            // Passes any throwable, checked ones included, out of a method that declares none.
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    /**
     * A no-op without a web view. The hook scripts are handed over before initialLoad so the first
     * load can run onLoadJs, and null scripts are passed through as they are.
     */
    public final void enableJavaScript() {
        if (this.views.webView == null) {
            return;
        }

        this.views.webView.getSettings().setJavaScriptEnabled(true);

        String onLoadJs = navDoc.getOnLoadJs();
        String willAppearJs = navDoc.getWillAppearJs();
        String didAppearJs = navDoc.getDidAppearJs();

        this.views.webView.setOnLoadJs(onLoadJs);
        this.views.webView.setWillAppearJs(willAppearJs);
        this.views.webView.setDidAppearJs(didAppearJs);

        // The initial load runs only while the web view reports it still needs one, so repeated
        // calls do not reload the page.
        if (this.views.webView.needsInitialLoad()) {
            this.views.webView.initialLoad();
        }
    }

    /**
     * Mirrors enableJavaScript. Here evaluateJs is called after JavaScript has been switched off
     * in the settings, and each disappear script is skipped when null.
     */
    public final void disableJavaScript() {
        if (this.views.webView == null) {
            return;
        }

        this.views.webView.getSettings().setJavaScriptEnabled(false);

        String willDisappearJs = navDoc.getWillDisappearJs();
        String didDisappearJs = navDoc.getDidDisappearJs();

        if (willDisappearJs != null) {
            this.views.webView.evaluateJs(willDisappearJs);
        }

        if (didDisappearJs != null) {
            this.views.webView.evaluateJs(didDisappearJs);
        }
    }

    public final void hideCrosshairView() {
        this.views.crosshair.setVisibility(View.GONE);
    }

    public final void showCrosshairView() {
        this.views.crosshair.setVisibility(View.VISIBLE);
    }

    /**
     * An unresolved color falls back to opaque green, and the duration is in seconds with a
     * default of 5. For example 5 gives a 5000 ms delay before message 0 reaches the crosshair's
     * resetHandler, and invalidate is needed because the paint is changed directly.
     */
    public final void flashCrosshair(String colorValue, Object durationValue) {
        int color = this.getThemeResolver().resolveColor(colorValue, 0xff00ff00);
        long duration = CouchTyper.asLong(durationValue, 5L);
        QrCodeScanCrosshairs crosshair = this.views.crosshair;
        crosshair.paint.setColor(color);
        crosshair.invalidate();
        crosshair.resetHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(duration));
    }

    /**
     * Title and message come from this presenter's translate, the button label from the shared
     * translator; "nocamera" is the fragment tag.
     */
    public final void showNoCameraDialog() {

        Translator translator = TranslatorProvider.getTranslator();
        String title = this.translate("camera.required");
        String text = this.translate("camera.scan_requires_camera");
        String dismiss = translator.translate("general.ok");

        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitle(title);
        dialog.setMessage(text);
        dialog.setSingleButton(dismiss);
        dialog.show(this.getDialogFragmentManager(), "nocamera");
    }

    public final void releaseCamera() {
        if (this.views.cameraView == null) {
            return;
        }
        this.views.cameraView.release();
    }

    public final AppWebView getWebView() {
        return this.views.webView;
    }

    /**
     * A one-shot callback fires for a single preview frame and must be set again for the next one;
     * it is dropped silently when no preview exists.
     */
    public final void setPreviewCallback(Camera.PreviewCallback callback) {
        if (this.views.cameraView != null) {
            this.views.cameraView.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the container gives up its layout space.
     */
    public final void setContainerVisible(boolean isVisible) {
        this.views.cameraContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void setUrlRequestedListener(AppWebView.Listener listener) {
        if (this.views.webView != null)
            this.views.webView.setOnUrlRequestedListener(listener);
    }

    public final void activateWebView() {

        if (this.views.webView != null)
            this.views.webView.setActive(true);
    }

    public final void deactivateWebView() {
        if (this.views.webView != null)
            this.views.webView.setActive(false);
    }

    /**
     * Only GONE turns into VISIBLE; VISIBLE and INVISIBLE both become GONE. The screen QR
     * container is made visible on every call.
     */
    final void toggleContainer() {
        boolean visible = this.views.cameraContainer.getVisibility() == View.GONE;
        this.views.cameraContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.views.qrContainerScreen.setVisibility(View.VISIBLE);
    }

    static boolean isMoveEvent(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    // Shrinks the view with a circular reveal
    static void animateViewHiding(ScanNavPresenter presenter, View view) {
        // The radius shrinks from the view's larger side to 0 over 600 ms; starting on a detached
        // view raises IllegalStateException, which is logged and leaves the view unchanged.
        if (view != null) {
            HideViewAnimatorListener listener = new HideViewAnimatorListener(view);
            try {
                Animator animator = ViewAnimationUtils.createCircularReveal(view,
                        (view.getLeft() + view.getRight()) / 2, (view.getTop() + view.getBottom()) / 2,
                        Math.max(view.getWidth(), view.getHeight()), 0.0F);
                animator.setDuration(600L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addListener(listener);
                animator.start();
            } catch (IllegalStateException e) {
                ErrorLogger.error(TAG, "Unable to start animation", e);
            }
        }
    }

    // Grows the view with a circular reveal, or just shows it when not attached
    static void animateViewShowing(ScanNavPresenter presenter, View view) {
        if (view != null) {
            try {
                int centerX = (view.getLeft() + view.getRight()) / 2;
                int centerY = (view.getTop() + view.getBottom()) / 2;
                int max = Math.max(view.getWidth(), view.getHeight());
                ShowViewAnimatorListener listener = new ShowViewAnimatorListener(view);
                // Only an attached view gets the 400 ms reveal from radius 0 up to its larger
                // side; otherwise it is simply made visible.
                if (view.isAttachedToWindow()) {
                    Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0.0F, max);
                    animator.setDuration(400L);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addListener(listener);
                    animator.start();
                    return;
                }
                view.setVisibility(View.VISIBLE);
            } catch (IllegalStateException e) {
                ErrorLogger.error(TAG, "Unable to start animation", e);
            }
        }
    }

    @Override
    public final NavItemPresenter.Views getViews() {
        return this.views;
    }



    /**
     * The reverse of toggleContainer's QR step: the camera is shown and the screen QR container is
     * hidden.
     */
    final void showCameraContainer() {
        this.views.cameraContainer.setVisibility(View.VISIBLE);
        this.views.qrContainerScreen.setVisibility(View.GONE);
    }

    static {
        // initCipher must run before any decodeValue call, and the factory is taken last.
        keyMask = 225;
        encodedStrings = new byte[]{};
        ScanNavPresenter.lookupBytes = new byte[]{};
        initCipher();
        ScanNavPresenter.webViewFactory = WebViewFactory.getInstance();
    }

    // Builds a string from the cipher table, read backwards through the given keys
    private static void decodeValue(int arg4, char[] charKeys, byte[] byteKeys, int[] intKeys, Object[] values) {
        // DecodeState serves only as the loop counter and length holder for whichever branch runs.
        DecodeState instance = new DecodeState();
        char[] cipherChars = ScanNavPresenter.cipherChars;
        if (cipherChars != null) {
            int v0 = cipherChars.length;
            char[] charArray = new char[v0];
            int i = 0;
            while (i < v0) {
                // A copy of the table is XORed with the constant, and the char cast keeps only its
                // low 16 bits.
                charArray[i] = (((char)(cipherChars[i] ^ 0x81a0efc3191ad732L)));
                ++i;
            }
            cipherChars = charArray;
        }
        // The int cast keeps the low 32 bits of the XOR, and that value is subtracted from every
        // looked-up char.
        int v2 = ((int)(0x81a0efc3191ad732L ^ ((long)ScanNavPresenter.cipherKey)));
        // Keys are read back to front, so the last key yields the first char. The byte branch adds
        // arg4 to each key, while the char and int branches subtract it.
        if(ScanNavPresenter.useByteKeys) {
            instance.length = byteKeys.length;
            char[] key = new char[instance.length];
            instance.index = 0;
            while (instance.index < instance.length) {
                key[instance.index] = (((char)(cipherChars[byteKeys[instance.length - 1 - instance.index] + arg4] - v2)));
                ++instance.index;
            }
            values[0] = new String(key);
            return;
        }

        // Because initCipher sets useByteKeys, this branch and the int branch below are not
        // reached once the static block has run.
        if(ScanNavPresenter.useCharKeys) {
            instance.length = charKeys.length;
            char[] key = new char[instance.length];
            instance.index = 0;
            while (instance.index < instance.length) {
                key[instance.index] = (((char)(cipherChars[charKeys[instance.length - 1 - instance.index] - arg4] - v2)));
                ++instance.index;
            }
            values[0] = new String(key);
            return;
        }

        instance.length = intKeys.length;
        char[] key = new char[instance.length];
        instance.index = 0;
        while (instance.index < instance.length) {
            key[instance.index] = (((char)(cipherChars[intKeys[instance.length - 1 - instance.index] - arg4] - v2)));
            ++instance.index;
        }
    values[0] = new String(key);
    }

    // Builds a string from running differences in encodedStrings
    private static String decryptString(byte arg4, int arg5, short arg6) {
        byte[] source = encodedStrings;
        int sourceIndex = arg6 + 4;
        // 34 is not a multiple of 3, so the length is never zero; an arg4 of 12 or more makes it
        // negative and the allocation throws. For example arg4 = 2 gives 28 bytes.
        int length = 34 - arg4 * 3;
        // The first output byte is arg5 * 3 + 65, for example 68 for arg5 = 1.
        int value = arg5 * 3 + 65;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            value = value + -sourceIndex - 1;
            index = 0;
        } else {
            index = 0;
        }
        // sourceIndex is bumped before each write, so the first difference read is at arg6 + 5.
        // Each later byte is the previous one minus that entry minus 1.
        while (true) {
            sourceIndex++;
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // The hibyte constructor with 0 maps each byte b to the char b & 0xff.
                return new String(result, 0);
            }
            value = value + -source[sourceIndex] - 1;
            index = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable arg0) throws T {
        throw (T) arg0;
    }

    /**
     * Both flags are set, which makes the byte-key branch the one decodeValue takes.
     */
    static void initCipher() {
        ScanNavPresenter.useByteKeys = true;
        ScanNavPresenter.cipherChars = new char[]{};
        ScanNavPresenter.useCharKeys = true;
        ScanNavPresenter.cipherKey = 421189601;
    }

    // Builds a string from running differences in lookupBytes
    private static void buildName(short arg3, short arg4, byte arg5, Object[] arg6) {
        // Unlike decryptString, the first difference is read at 19 - arg5 * 15 with no extra step,
        // and each step adds the entry plus 2.
        int value = arg4 + 105;
        int sourceIndex = 19 - arg5 * 15;
        byte[] source = ScanNavPresenter.lookupBytes;
        // For example arg3 = 1 gives 16 - 4 = 12 chars, with value arg4 + 105 as the first.
        int length = 16 - arg3 * 4;
        byte[] result = new byte[length];
        int index = -1;
        int last = length - 1;
        if (source == null) {
            sourceIndex++;
            index = -1;
            value = value + last + 2;
        }

        while (true) {
            index++;
            result[index] = (byte) value;
            if (index == last) {
                arg6[0] = new String(result, 0);
                return;
            }
            // The result is returned through arg6[0] rather than as a return value, matching how
            // applyTheme consumes it.
            byte step = source[sourceIndex];
            sourceIndex++;
            value = value + step + 2;
        }
    }
}
