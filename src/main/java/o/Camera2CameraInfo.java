/*
 * Describes one camera by id, reading its characteristics once in the constructor and answering
 * lens, rotation, hardware-level and state queries from them. Torch state, zoom state and session
 * callbacks depend on a CameraInstance that may be attached later. Until setCameraInstance runs,
 * the getters hand out local CameraLiveData placeholders and callbacks are queued. After it runs,
 * those placeholders read through to the instance and new requests go straight to it. All of this
 * shared state is read and written under lock.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.util.Pair;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraState;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class Camera2CameraInfo implements CameraInfoInternal {

    public final String cameraId;
    public final CameraCharacteristicsCompat characteristics;
    public final SnackbarHostKt$SnackbarHost$2.RemoteActionCompatParcelizer identity;
    public final CameraLiveData<CameraState> cameraState;

    private final Object lock = new Object();
    private final CameraManagerCompat cameraManager;

    /**
     * Pending (callback, executor) pairs. The list is created on the first registration before
     * attach and set back to null once setCameraInstance dispatches them.
     */
    private List<Pair<StateCallback, Executor>> stateCallbacks;
    /**
     * Null until setCameraInstance runs; whether it is set decides if the state getters and
     * callback methods forward to it or use the local fields.
     */
    private CameraInstance cameraInstance;
    /**
     * Placeholder handed out before attach; the same object keeps being returned afterwards,
     * reading from the instance through setSource.
     */
    private CameraLiveData<Integer> torchState;
    private CameraLiveData<ZoomState> zoomState;

    private final CameraQuirks cameraQuirks;
    private final MagnifierKt$magnifier$4$1$2 sourceMap;

    public Camera2CameraInfo(String s, CameraManagerCompat cameraManagerCompat) throws CameraAccessExceptionCompat {
        this.torchState = null;
        this.zoomState = null;
        this.stateCallbacks = null;
        this.cameraId = s;
        this.cameraManager = cameraManagerCompat;
        this.characteristics = cameraManagerCompat.getCameraCharacteristics(this.cameraId);
        this.sourceMap = new MagnifierKt$magnifier$4$1$2(this);
        this.identity = MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(this.characteristics);
        this.cameraQuirks = new CameraQuirksFactory.Default(s, this.characteristics);
        // Starts as CLOSED with no error.
        this.cameraState = new CameraLiveData<CameraState>(new CameraStateValue(CameraState.Type.CLOSED, null));
    }

    /**
     * Attaching redirects any placeholder already handed out to the instance's live data and runs
     * a NotifyStateTask on the instance executor for each queued callback, in registration order.
     * Clearing the list afterwards keeps the callbacks from being sent again.
     */
    public final void setCameraInstance(CameraInstance camera2Camera) {
        synchronized (this.lock) {
            this.cameraInstance = camera2Camera;
            if (this.zoomState != null) {
                this.zoomState.setSource(camera2Camera.zoomControl.zoomState);
            }
            if (this.torchState != null) {
                this.torchState.setSource(this.cameraInstance.torchControl.torchState);
            }
            if (this.stateCallbacks != null) {
                Iterator<Pair<StateCallback, Executor>> iterator = this.stateCallbacks.iterator();
                while (iterator.hasNext()) {
                    Pair<StateCallback, Executor> pair = iterator.next();
                    this.cameraInstance.executor.execute(new NotifyStateTask(this.cameraInstance, pair.second, pair.first));
                }
                this.stateCallbacks = null;
            }
        }
        this.characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
    }

    @Override
    public final String getCameraId() {
        return this.cameraId;
    }

    @Override
    public final Integer getLensFacing() {
        // LENS_FACING values other than 0 (front) and 1 (back), such as 2 for external, give null.
        int intValue = this.characteristics.get(CameraCharacteristics.LENS_FACING).intValue();
        switch (intValue) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return null;
        }
    }

    @Override
    public final int getSensorRotationDegrees(int n) {
        int sensorOrientation = this.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION).intValue();
        int degrees = MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(n);
        Integer lensFacing = getLensFacing();
        // The last argument is true only for a back-facing lens; an unknown facing counts as
        // false.
        return MediaBrowserCompat$ItemReceiver.read(degrees, sensorOrientation, lensFacing != null && 1 == lensFacing.intValue());
    }

    /**
     * Before attach, one placeholder holding 0 is made and then returned on every call. After
     * attach, that placeholder is returned if it exists, now sourced from the instance; otherwise
     * the instance's own torch state is returned.
     */
    @Override
    public final LiveData<Integer> getTorchState() {
        synchronized (this.lock) {
            if (this.cameraInstance != null) {
                if (this.torchState != null) {
                    return this.torchState;
                }
                return this.cameraInstance.torchControl.torchState;
            }
            if (this.torchState == null) {
                this.torchState = new CameraLiveData<>(0);
            }
            return this.torchState;
        }
    }

    /**
     * Follows the same placeholder rule as getTorchState, except that the initial value is
     * computed from the characteristics.
     */
    @Override
    public final LiveData<ZoomState> getZoomState() {
        synchronized (this.lock) {
            if (this.cameraInstance != null) {
                if (this.zoomState != null) {
                    return this.zoomState;
                }
                return this.cameraInstance.zoomControl.zoomState;
            }
            if (this.zoomState == null) {
                CameraCharacteristicsCompat characteristicsCompat = this.characteristics;
                // Api30Provider needs API 30 or later and a non-null SizeProvider.lookup result,
                // so on API 29, for example, LegacyProvider is always used.
                SizeProvider.Impl sizeProvider = (Build.VERSION.SDK_INT >= 30 && SizeProvider.lookup(characteristicsCompat) != null) ? new CameraQuirksFactory.Api30Provider(characteristicsCompat) : new LegacyProvider(characteristicsCompat);
                VectorConvertersKt$DpOffsetToVector$2 sizeVector = new VectorConvertersKt$DpOffsetToVector$2(sizeProvider.getWidth(), sizeProvider.getHeight());
                sizeVector.write(1.0f);
                this.zoomState = new CameraLiveData<>(SizeMeasurer.measure(sizeVector));
            }
            return this.zoomState;
        }
    }

    @Override
    public final CameraQuirks getCameraQuirks() {
        return this.cameraQuirks;
    }

    /**
     * Once attached, the callback is dispatched at once on the instance executor; otherwise it is
     * queued. Duplicates are not checked, so adding one callback twice queues two pairs.
     */
    @Override
    public final void addSessionStateCallback(Executor executor, StateCallback callback) {
        synchronized (this.lock) {
            if (this.cameraInstance != null) {
                this.cameraInstance.executor.execute(new NotifyStateTask(this.cameraInstance, executor, callback));
                return;
            }
            if (this.stateCallbacks == null) {
                this.stateCallbacks = new ArrayList<>();
            }
            // Stored as (callback, executor), matching pair.first and pair.second in
            // setCameraInstance.
            this.stateCallbacks.add(new Pair<>(callback, executor));
        }
    }

    /**
     * Before attach, removes every queued pair whose callback is the same object by reference,
     * duplicates included. After attach, removal is handed to the instance executor.
     */
    @Override
    public final void removeSessionStateCallback(StateCallback callback) {
        synchronized (this.lock) {
            if (this.cameraInstance != null) {
                this.cameraInstance.executor.execute(new CameraQuirksFactory.RemoveCallbackTask(this.cameraInstance, callback));
                return;
            }
            if (this.stateCallbacks != null) {
                Iterator<Pair<StateCallback, Executor>> iterator = this.stateCallbacks.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().first == callback) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public final SnackbarHostKt$SnackbarHost$2.RemoteActionCompatParcelizer getCameraIdentity() {
        return this.identity;
    }

    @Override
    public final String getImplementationType() {
        // Level 2 is INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY; every other level reports the plain
        // implementation.
        int intValue = this.characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL).intValue();
        if (intValue == 2) {
            return "androidx.camera.camera2.legacy";
        }
        return "androidx.camera.camera2";
    }

    /**
     * Reports its own initial value until a source is set, then reads through to the latest
     * source.
     */
    public static final class CameraLiveData<T> extends FontFamilyResolverImpl$createDefaultTypeface$1<T> {
        private T value;
        private LiveData<T> source;

        CameraLiveData(T value) {
            this.value = value;
        }

        /**
         * Throws for every caller, so a source can be attached only through setSource.
         */
        @Override
        public final <S> void RemoteActionCompatParcelizer(LiveData<S> liveData, FontFamilyResolverImpl$resolve$result$1<? super S> observer) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final T getValue() {
            return (this.source == null) ? this.value : this.source.getValue();
        }

        /**
         * Replaces the source and registers it through the superclass method, because this class's
         * override of that method throws.
         */
        public final void setSource(LiveData<T> liveData) {
            if (this.source != null) {
                FontFamilyResolverImpl$createDefaultTypeface$1.read source = AudioAttributesImplBaseParcelizer.write(this.source);
                if (source != null) {
                    source.IconCompatParcelizer.AudioAttributesCompatParcelizer(source);
                }
            }
            this.source = liveData;
            super.RemoteActionCompatParcelizer(this.source, this::AudioAttributesCompatParcelizer);
        }
    }
}
