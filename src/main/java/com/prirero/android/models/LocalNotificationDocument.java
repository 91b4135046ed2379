/*
 * A notification document whose JSON form comes from its annotated fields only, since every
 * accessor is marked @JsonIgnore. getNotifyDate checks a pair of int arrays before returning the
 * date. It keeps that pair, with the time it was stored, in static fields of a class obtained
 * through ClassLookup. When the stored time is unset or stale, it rebuilds the pair by calling a
 * write method with the application context and this object's identity hash. When the two values
 * differ, it raises an IntegrityViolation.
 */
package com.prirero.android.models;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.util.List;

import common.ClassLookup;
import o.IntegrityViolation;
import o.ViolationType;

public class LocalNotificationDocument extends PrireRoDocument {

    private static final String TAG = "LocalNotificationDocument";
    private static final long serialVersionUID = 2874890083994729243L;

    /**
     * Defaults that a new document carries unless JSON or the setters replace them.
     */
    @JsonProperty("fp_repl")
    String fpRepl ="safe";

    @JsonProperty("fp_type")
    String fpType = "local_notification";

    @JsonProperty("fp_owner")
    String owner;

    @JsonProperty("notify_date")
    int notifyDate;

    @JsonProperty("status")
    String status;

    @JsonProperty("subtitle")
    String subtitle;

    @JsonProperty("timestamp")
    int timestamp;

    @JsonProperty("title")
    String title;

    @JsonProperty("urls")
    List<String> urls;


    @JsonIgnore
    public String getFpOwner() { return owner; }

    @JsonIgnore
    public String getFpRepl() {
        return fpRepl;
    }

    @JsonIgnore
    public void setFpRepl(String fpRepl) {
        this.fpRepl = fpRepl;
    }

    @JsonIgnore
    public String getFpType() {
        return fpType;
    }

    @JsonIgnore
    public void setFpType(String mFpType) {
        this.fpType = mFpType;
    }

    @JsonIgnore
    public int getNotifyDate() {
        try {
            Object[] cached;
            // "break refresh" leads to the rebuild path below; "break resolved" skips it and
            // reuses the pair just read.
            resolved: {
                refresh: {
                    // Reload the cached pair when the stored timestamp is unset or stale
                    try {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long lastTime = ((Class) ClassLookup.lookup((complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1) + 96, (char) View.getDefaultSize(0, 0),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 18)).getField("write")
                                .getLong(null);
                        // A stored time of -1 means no pair has been built yet.
                        if (lastTime == -1L) {
                            break refresh;
                        }
                        // Rebuilds once more than 1927 ms of elapsedRealtime have passed since the
                        // pair was stored.
                        if (lastTime + 1927L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes an unchecked exception that carries
                        // no cause.
                        throw new RuntimeException();
                    }
                    cached = (Object[]) ((Class) ClassLookup.lookup((ViewConfiguration.getKeyRepeatDelay() >> 16)
                            + 96, (char) (-1 - ExpandableListView.getPackedPositionChild(0L)), 18 - Color.green(0)))
                            .getField("read").get(null);
                    break resolved;
                }
                // The application context is fetched reflectively; without one the check is
                // skipped and the date is returned directly.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return notifyDate;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[2];
                    args[1] = identityHashCode;
                    args[0] = context;
                    cached = (Object[]) ((Class) ClassLookup.lookup((ViewConfiguration.getWindowTouchSlop() >> 8)
                            + 96, (char) (ViewConfiguration.getEdgeSlop() >> 16), 17 - TextUtils.lastIndexOf("", '0')))
                            .getMethod("write", Context.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap the real exception, so its cause is thrown when
                    // present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the new pair, and then the current time, so later calls within the
                // interval reuse it.
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Class) ClassLookup.lookup((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 95,
                        (char) TextUtils.indexOf("", "", 0), 18 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                        .getField("read").set(null, cached);
                long longValue;
                try {
                    longValue = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                ((Class) ClassLookup.lookup(MotionEvent.axisFromString("") + 97,
                        (char) KeyEvent.getDeadChar(0, 0), 18 - TextUtils.getOffsetBefore("", 0))).getField("write")
                        .set(null, now);
            }
            // Index 1 holds the expected value and index 0 the actual one.
            int expected = ((int[]) cached[1])[0];
            int actual = ((int[]) cached[0])[0];
            if (actual != expected) {
                // A mismatch is reported through IntegrityViolation with both values.
                new IntegrityViolation(actual, expected, ViolationType.DEFAULT);
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            // The date itself is returned unchanged whenever no exception escapes.
            return notifyDate;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @JsonIgnore
    public void setNotifyDate(int notifyDate) {
        this.notifyDate = notifyDate;
    }

    @JsonIgnore
    public String getStatus() {
        return status;
    }

    @JsonIgnore
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonIgnore
    public String getSubtitle() {
        return subtitle;
    }

    @JsonIgnore
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @JsonIgnore
    public int getTimestamp() {
        return timestamp;
    }

    @JsonIgnore
    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @JsonIgnore
    public String getTitle() {
        return title;
    }

    @JsonIgnore
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonIgnore
    public List<String> getUrls() {
        return urls;
    }

    @JsonIgnore
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @JsonIgnore
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Lets a checked Throwable pass out of getNotifyDate unwrapped: T is inferred as an unchecked
     * type, so the cast is unchecked at run time. It never returns normally, and the return type
     * only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
