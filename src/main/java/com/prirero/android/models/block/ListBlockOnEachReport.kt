/*
 * Runs on each emitted row list as a check before the load is marked consumed. It reads a
 * timestamp from a field of a class found through ClassLookup. When that value is -1 or more than
 * 1932 ms behind elapsedRealtime, it recomputes a state array by a reflective call and stores the
 * array and the current time back into looked-up fields. Otherwise it reuses the stored array. The
 * first integers of two array slots are then compared, and a mismatch throws, so the loader is not
 * marked consumed.
 */
package com.prirero.android.models.block

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.prirero.android.models.ds.SourceLoader

import java.util.ArrayList

import common.ClassLookup
import o.IntegrityViolation
import o.ViolationType

class ListBlockOnEachReport(private val sl: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        // Integrity check before the loaded rows are accepted
        val stale = try {
            val nanos = SystemClock.elapsedRealtimeNanos()
            // The check's class comes from a lookup whose names are gone: it finds nothing, and the check passes by.
            val checkedAt = ((ClassLookup.find(
                114 - Color.alpha(0),
                (nanos.compareTo(0L) - 1).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 24,
            ) ?: return sl.markConsumed()) as Class<*>).getField("RemoteActionCompatParcelizer").getLong(null)
            checkedAt == -1L || checkedAt + 1932L < (Class.forName("android.os.SystemClock")
                .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<*>
        // A recent enough timestamp means the array held in the looked-up "read" field is reused
        // without recomputation.
        if (!stale) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            state = (ClassLookup.find(
                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 113,
                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                Color.green(0) + 24,
            ) as Class<*>).getField("read").get(null) as Array<*>
        } else {
            // The application context is taken reflectively from
            // ActivityThread.currentApplication. With no application, the loader is marked
            // consumed and the check is skipped.
            val context = (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Context?)?.applicationContext
            if (context == null) {
                sl.markConsumed()
                return
            }
            val identityHashCode = System.identityHashCode(this)
            // The state is recomputed by a static read(Context, int, int) method, given this
            // object's identity hash and 4. Reflective wrapper exceptions are unwrapped so the
            // underlying cause is rethrown.
            state = try {
                Class.forName("io.reactivex.internal.operators.mixed.CompletableAndThenPublisher")
                    .getMethod("read", Context::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, context, identityHashCode, 4) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassLookup.find(
                (KeyEvent.getMaxKeyCode() shr 16) + 114,
                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                24 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
            ) as Class<*>).getField("read").set(null, state)
            // The current time is stored after the new array, so a call within the next 1932 ms
            // reuses this array.
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassLookup.find(
                ExpandableListView.getPackedPositionType(0L) + 114,
                ExpandableListView.getPackedPositionType(0L).toChar(),
                (Process.myTid() shr 22) + 24,
            ) as Class<*>).getField("RemoteActionCompatParcelizer").set(null, now)
        }

        // Slot 1 supplies the expected value and slot 0 the computed one, each as the first
        // element of an IntArray. A short array or a wrong element type throws here.
        val expectedChecksum = (state[1] as IntArray)[0]
        val checksum = (state[0] as IntArray)[0]
        // On a mismatch, two detail values are gathered by reflective calls that take the whole
        // array, and an IntegrityViolation is built from both numbers. A RuntimeException carrying
        // the computed value then ends the flow.
        if (checksum != expectedChecksum) {
            val details = ArrayList<Any?>()
            details.add(
                try {
                    (ClassLookup.find(
                        Color.rgb(0, 0, 0) + 16778403,
                        ((Process.myTid() shr 22) + 16058).toChar(),
                        View.combineMeasuredStates(0, 0) + 48,
                    ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            )
            details.add(
                try {
                    (ClassLookup.find(
                        TextUtils.indexOf("", '0', 0) + 1188,
                        (16058 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                        48 - (KeyEvent.getMaxKeyCode() shr 16),
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            )
            IntegrityViolation(checksum, expectedChecksum, ViolationType.DEFAULT, details)
            throw RuntimeException(checksum.toString())
        }

        // On the checking path, only a matching pair marks the loader consumed.
        sl.markConsumed()
    }
}
