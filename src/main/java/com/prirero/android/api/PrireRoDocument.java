/*
 * Returns the document id only after an integrity check passes, and stores the id and revision
 * from the "_id" and "_rev" JSON keys. getId either reuses a cached pair of check values or
 * computes them again through reflection from the application context and this object's identity
 * hash. It computes them again when no check time is stored or the stored one has expired, and
 * then caches the values and the time. The first element of each value array is then compared: a
 * mismatch runs two reporting calls and throws, and a match returns the id.
 */
package com.prirero.android.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.IntegrityViolation;
import o.ViolationType;

/**
 * Base class for PrireRo data models stored as documents with an id and a revision.
 */
public class PrireRoDocument implements Serializable {

    @JsonProperty("_id")
    public String id;

    @JsonProperty("_rev")
    public String revision;

    /**
     * Any Throwable from the check, checked or not, leaves through sneakyThrow unchanged, so
     * callers may receive exceptions this signature does not declare.
     */
    @JsonIgnore
    public String getId() {
        try {
            Object[] checksums;
            loaded: {
                reload: {
                    // Reuses the cached values unless they are missing or too old.
                    try {
                        Object checkHolder = ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 115,
                                (char) (-16777216 - Color.rgb(0, 0, 0)),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 24);
                        // The check's classes are looked up under hidden names that are gone: when the
                        // lookup finds nothing, the check is passed by and the id returned.
                        if (checkHolder == null) {
                            return id;
                        }
                        long lastCheckTime = ((Class) checkHolder)
                                .getField("RemoteActionCompatParcelizer").getLong(null);
                        // A stored time of -1 means no check has run yet and forces a fresh
                        // computation.
                        if (lastCheckTime == -1L) {
                            break reload;
                        }
                        // Cached values stay valid for 1934 milliseconds of elapsedRealtime: with
                        // a last check at 10000 and a clock of 11935, 11934 < 11935, so the values
                        // are computed again.
                        if (lastCheckTime + 1934L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break reload;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Reached only while the cached values are still fresh; they are read back
                    // from the static field and the refresh path is skipped.
                    float minVolume = AudioTrack.getMinVolume();
                    checksums = (Object[]) ((Class) ClassResolver.resolve((minVolume > 0.0F ? 1
                            : minVolume == 0.0F ? 0 : -1) + 114, (char) View.getDefaultSize(0, 0), Color.red(0) + 24))
                            .getField("read").get(null);
                    break loaded;
                }
                // Refresh path: the application is fetched through reflection, and without one the
                // check is skipped and the id returned as is.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return id;
                }
                // The identity hash ties the computed values to this instance; it is passed with
                // the context and the constant 4.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = identityHashCode;
                    arguments[0] = context;
                    checksums = (Object[]) Class.forName("com.opentok.android.SubscriberKit$$ExternalSyntheticLambda12")
                            .getMethod("RemoteActionCompatParcelizer", Context.class, int.class, int.class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    // Reflection wraps errors in an InvocationTargetException, so the underlying
                    // cause is rethrown when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The fresh values are stored before the timestamp, both in static fields, so
                // every document instance reads them within the window instead of computing them
                // again.
                int classId = (ViewConfiguration.getJumpTapTimeout() >> 16) + 114;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long otherPackedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Class) ClassResolver.resolve(classId,
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                        23 - (otherPackedPositionForChild < 0L ? -1 : otherPackedPositionForChild == 0L ? 0 : 1)))
                        .getField("read").set(null, checksums);
                long elapsedRealtime;
                try {
                    elapsedRealtime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = elapsedRealtime;
                ((Class) ClassResolver.resolve(114 - TextUtils.getTrimmedLength(""),
                        (char) (Color.rgb(0, 0, 0) + 16777216), 24 - (ViewConfiguration.getEdgeSlop() >> 16)))
                        .getField("RemoteActionCompatParcelizer").set(null, checkTime);
            }
            // Integrity check: both values must match, otherwise the document access fails.
            int secondValue = ((int[]) checksums[1])[0];
            int firstValue = ((int[]) checksums[0])[0];
            if (firstValue != secondValue) {
                // On a mismatch both reporting methods receive the same values array, and their
                // results are collected in order before the failure is thrown with the first value
                // as its message.
                List results = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] arguments = {checksums};
                    int classId = Drawable.resolveOpacity(0, 0) + 1187;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    firstResult = ((Class) ClassResolver.resolve(classId,
                            (char) (16059 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 48)).getMethod("read", Object[].class)
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(firstResult);
                Object secondResult;
                try {
                    Object[] arguments = {checksums};
                    secondResult = ((Class) ClassResolver.resolve(1186 - MotionEvent.axisFromString(""),
                            (char) (16058 - Color.alpha(0)), (ViewConfiguration.getTouchSlop() >> 8) + 48))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(secondResult);
                new IntegrityViolation(firstValue, secondValue, ViolationType.DEFAULT, results);
                throw new RuntimeException(String.valueOf(firstValue));
            }
            return id;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setId(String id) {
        // A non-empty value replaces only a null or empty id, so once assigned the id is never
        // overwritten.
        if (TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(id)) this.id = id;
    }

    @JsonIgnore
    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        // Null or empty revisions are ignored, keeping the last known one.
        if (!TextUtils.isEmpty(revision)) {
            this.revision = revision;
        }
    }

    @JsonIgnore
    public boolean isNew() {
        // Only a null revision counts as new; an empty string written directly to the field does
        // not.
        return revision == null;
    }

    /**
     * The cast to T is unchecked, so the throwable is rethrown as is, without wrapping; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
