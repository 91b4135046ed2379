/*
 * Mutable holder for a single Animator reference that code in package o can read and write.
 */
package o;

import android.animation.Animator;

public final class AnimatorHolder {
    Animator animator;
}
