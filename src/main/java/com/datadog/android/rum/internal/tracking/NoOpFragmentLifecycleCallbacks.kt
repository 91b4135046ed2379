/*
 * Implements fragment lifecycle callbacks in which registering does nothing and unregistering runs
 * a value check. unregister reads two cached arrays of check values from static fields of a class
 * loaded through ClassRefs, and reuses them while their timestamp is recent. Otherwise it computes
 * them again through a reflective call that takes the application context, then stores the values
 * and the current elapsedRealtime. It compares the first int of each array. On a mismatch it
 * gathers two detail objects, builds a WorkRequest and throws.
 */
package com.datadog.android.rum.internal.tracking

import android.app.Activity
import android.content.Context

import security.ClassRefs
import security.WorkProgress
import security.WorkRequest

internal class NoOpFragmentLifecycleCallbacks<T : Activity> :
    FragmentLifecycleCallbacks<T> {

    override fun register(activity: T) {
        /* no op */
    }

    override fun unregister(activity: T) {
        // the check values are reused for 1965 ms, then computed again
        val cached = try {
            // A stored timestamp of -1 means nothing is cached yet. For example, values computed
            // at 10000 ms are reused up to and including 11965 ms.
            val computedAt = (ClassRefs.load(114, Char(0), 24) as Class<*>)
                .getField("RemoteActionCompatParcelizer").getLong(null)
            computedAt != -1L && computedAt + 1965L >= Class.forName("android.os.SystemClock")
                .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            // Any reflection failure here becomes a RuntimeException with no message and no cause.
            throw RuntimeException()
        }

        val values: Array<*>
        if (cached) {
            values = (ClassRefs.load(114, Char(0), 24) as Class<*>).getField("read").get(null) as Array<*>
        } else {
            // The application is looked up reflectively. When there is none, the method returns
            // without checking and leaves the cache unchanged.
            var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return
            }
            // The identity hash of this callbacks object is passed to the compute call, together
            // with the constant 4.
            val identityHash = System.identityHashCode(this)
            values = try {
                Class.forName("kotlin.reflect.KCallable\$DefaultImpls")
                    .getMethod("read", Context::class.java, Int::class.java, Int::class.java)
                    .invoke(null, context, identityHash, 4) as Array<*>
            } catch (e: Throwable) {
                // This unwraps the reflective wrapper, so the callee's own exception reaches the
                // caller.
                throw e.cause ?: e
            }
            (ClassRefs.load(114, Char(0), 24) as Class<*>).getField("read").set(null, values)
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                    .invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassRefs.load(114, Char(0), 24) as Class<*>).getField("RemoteActionCompatParcelizer").set(null, now)
        }

        // differing check values are reported and abort the call
        val reference = (values[1] as IntArray)[0]
        // Index 0 holds the computed array and index 1 holds the reference array. Only element 0
        // of each is compared.
        val computed = (values[0] as IntArray)[0]
        if (computed != reference) {
            val details = ArrayList<Any?>()
            val first = try {
                (ClassRefs.load(1187, Char(16058), 48) as Class<*>)
                    .getMethod("read", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(values))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(first)
            val second = try {
                (ClassRefs.load(1187, Char(16058), 48) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(values))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(second)
            // The WorkRequest is constructed and then discarded, so only the constructor's own
            // effects matter.
            WorkRequest(computed, reference, WorkProgress.DEFAULT, details)
            // The exception message carries the computed value.
            throw RuntimeException(computed.toString())
        }
    }
}
