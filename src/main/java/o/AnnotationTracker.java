/*
 * Keeps a per-page cache of items that wrap annotations passing kk.n, and rebuilds a page's list
 * on request. write(document, page) reads the page's cached list and reuses items by annotation
 * identity. It creates new items chosen by annotation kind, calls read() on cached items whose
 * annotations are gone, and stores a copy of the new list. The listener callbacks call the
 * inherited no-argument write() when a qualifying annotation is created or removed, or when
 * z-order changes. Updates trigger nothing.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.kk;

import java.util.ArrayList;
import java.util.List;

public class AnnotationTracker extends UploadWorker$UploadNextBatchTask$run$1 implements removeChildRequestManagerFragment.write {
    /**
     * Built from the IconCompatParcelizer field of uploadStatus and used for most item kinds; when
     * it is null, write(document, page) yields no items.
     */
    private final Drawable selectedDrawable;
    private final SequentialExecutor$WorkerRunningState<List<rotate>> runningStates = new SequentialExecutor$WorkerRunningState<>();
    private final UploadStatus uploadStatus;
    /**
     * Built from the RemoteActionCompatParcelizer field and used only for annotations with instant
     * comments.
     */
    private final Drawable unselectedDrawable;

    public AnnotationTracker(Context context) {
        UploadStatus status = new UploadStatus(context);
        this.uploadStatus = status;
        this.selectedDrawable = MeasuringIntrinsics$IntrinsicMinMax.IconCompatParcelizer(context, status.IconCompatParcelizer);
        this.unselectedDrawable = MeasuringIntrinsics$IntrinsicMinMax.IconCompatParcelizer(context, status.RemoteActionCompatParcelizer);
    }

    /**
     * Compares by reference, not equals, so an item is reused only for the very same annotation
     * object. A null list means the page has no cache yet.
     */
    private static rotate findByRoot(List<rotate> list, unregisterFragmentWithRoot bean) {
        if (list == null) {
            return null;
        }
        for (rotate candidate : list) {
            if (candidate.IconCompatParcelizer == bean) {
                return candidate;
            }
        }
        return null;
    }

    @Override // o.removeChildRequestManagerFragment.write
    public void onAnnotationZOrderChanged(int i, List<unregisterFragmentWithRoot> list, List<unregisterFragmentWithRoot> list2) {
        write();
    }

    // Builds one item per supported annotation on the page, reusing the items cached for that page
    // and releasing the ones whose annotations are gone.
    @Override // o.UploadWorker$UploadNextBatchTask$run$1
    public final List<? extends UploadScheduler> write(getWebViewEventConsumer$dd_sdk_android_release document, int i) {
        // Locking on this keeps concurrent rebuilds from interleaving the read, edit and store of
        // the same page's cache.
        synchronized (this) {
            ArrayList arrayList = new ArrayList();
            // Returns early with an empty list and leaves the cache untouched.
            if (this.selectedDrawable == null) {
                return arrayList;
            }
            List<rotate> list = this.runningStates.AudioAttributesCompatParcelizer(i);
            for (unregisterFragmentWithRoot annotation : document.getAnnotationProvider().getAnnotations(i)) {
                if (kk.n(annotation)) {
                    rotate item = findByRoot(list, annotation);
                    // The checks run in order, so an annotation with instant comments gets the
                    // unselected drawable whatever its type. An annotation matching no branch gets
                    // no item and is left out.
                    if (item == null) {
                        if (annotation.MediaBrowserCompat$ItemReceiver.hasInstantComments()) {
                            item = new buildNetworkInfo(this.unselectedDrawable, annotation, this.uploadStatus);
                        } else if (annotation.AudioAttributesImplApi26Parcelizer() == AnnotationType.INK || annotation.AudioAttributesImplApi26Parcelizer() == AnnotationType.POLYGON || annotation.AudioAttributesImplApi26Parcelizer() == AnnotationType.POLYLINE) {
                            item = new BroadcastReceiverNetworkInfoProvider(this.selectedDrawable, annotation, this.uploadStatus);
                        } else if (annotation instanceof getRequestManager) {
                            item = new buildNetworkInfo(this.selectedDrawable, annotation, this.uploadStatus);
                        } else if (annotation.AudioAttributesImplApi26Parcelizer() == AnnotationType.LINE) {
                            item = new getShouldRetry(this.selectedDrawable, annotation, this.uploadStatus);
                        } else if (annotation.AudioAttributesImplApi26Parcelizer() == AnnotationType.SQUARE || annotation.AudioAttributesImplApi26Parcelizer() == AnnotationType.CIRCLE) {
                            item = new getCellularTechnology(this.selectedDrawable, annotation, this.uploadStatus);
                        } else if (annotation.AudioAttributesImplApi26Parcelizer() == AnnotationType.STAMP) {
                            item = new buildMobileNetworkInfo(this.selectedDrawable, annotation, this.uploadStatus);
                        }
                    } else {
                        // A reused item has RemoteActionCompatParcelizer() called on it before it
                        // is returned again.
                        item.RemoteActionCompatParcelizer();
                    }
                    if (item != null) {
                        arrayList.add(item);
                    }
                }
            }
            if (list != null) {
                // removeAll drops the reused items from the old cached list, so only items whose
                // annotations are no longer on the page are left to receive read().
                list.removeAll(arrayList);
                for (rotate stale : list) {
                    stale.read();
                }
            }
            // A copy is stored so that changes to the returned list do not alter the cache.
            this.runningStates.write(i, new ArrayList(arrayList));
            return arrayList;
        }
    }

    @Override // o.removeChildRequestManagerFragment.write
    public void onAnnotationCreated(unregisterFragmentWithRoot bean) {
        if (kk.n(bean)) {
            write();
        }
    }

    @Override // o.removeChildRequestManagerFragment.write
    public void onAnnotationRemoved(unregisterFragmentWithRoot bean) {
        if (kk.n(bean)) {
            write();
        }
    }

    /**
     * Updates do not rebuild the list.
     */
    @Override // o.removeChildRequestManagerFragment.write
    public void onAnnotationUpdated(unregisterFragmentWithRoot bean) {
    }
}
