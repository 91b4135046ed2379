/*
 * Camera tap-to-focus indicator. The constructor sizes the view from the screen and centres it on
 * the given point. Attaching the view adds a frame image and a target image and starts their
 * rotate, scale and fade animations. The autofocus callback tints the frame green or orange and
 * then schedules FocusDoneRunnable. If the frame is still animating, it only sets focusPending,
 * and FocusAnimationListener posts the runnable when the animation ends. The two flags are shared
 * state between this view and that listener.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirero.sisii16.R;

import java.util.Random;

public class FocusIndicatorView extends RelativeLayout implements Camera.AutoFocusCallback {

    /**
     * Carries the context and the screen point that the indicator is centred on.
     */
    public static final class FocusParams {

        public final Context context;

        final Point point;

        public FocusParams(Context context, Point point) {
            this.context = context;
            this.point = point;
        }
    }

    private AppCompatImageView frameView;

    private AppCompatImageView targetView;

    private Random random = new Random();

    private int size;

    private final Point center;

    private Interpolator interpolator;

    private int animationDuration;

    /**
     * Set when the view is attached; it stays null if the view has no parent.
     */
    ViewGroup parentView;

    /**
     * Written only by FocusAnimationListener; true while the frame animation is running.
     */
    boolean animating;

    /**
     * Set when autofocus finishes during the animation; the listener consumes and clears it.
     */
    boolean focusPending;

    /**
     * The byte argument is not used; this constructor only delegates to the private one.
     */
    public FocusIndicatorView(Context context, FocusParams focusParams, byte ignored) {
        this(context, focusParams);
    }

    private FocusIndicatorView(Context context, FocusParams focusParams) {
        super(context);

        center = focusParams.point;
        animationDuration = 0;

        // size is still the default 0 in a new instance, so this branch always runs.
        if (size == 0) {
            WindowManager windowManager = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            //noinspection ConstantConditions
            Display display = windowManager.getDefaultDisplay();

            Point outSize = new Point();
            display.getSize(outSize);

            // Indicator size is a percentage of the smaller screen dimension.
            int min = outSize.x >= outSize.y ? outSize.y : outSize.x;
            // Example: a 1080x1920 screen gives min 1080; on a normal screen 1080*33.3/100 =
            // 359.64, which truncates to 359, and a large screen gives 270.
            size = (int) (min * (DeviceUtils.android26Compat.isLargeScreen() ? 25.0f : 33.3f) / 100f);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        setLayoutParams(layoutParams);
        // Measuring here provides the measured width and height needed for positioning before any
        // layout pass.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        // Subtracting half the measured size centres the view on the point; for example, x 500
        // with width 359 gives 500-179 = 321.
        setX(center.x - (getMeasuredWidth() / 2));
        setY(center.y - (getMeasuredHeight() / 2));
        setAlpha(1.0f);

        // The interpolator is still null and the duration was just set to 0, so the defaults
        // always apply: overshoot tension 3 and 800 ms.
        if (interpolator == null) {
            interpolator = new OvershootInterpolator(3.0f);
        }

        if (animationDuration == 0) {
            animationDuration = 800;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Clipping is turned off here and on this view so the overshooting rotation and scale can
        // draw past the view's bounds.
        parentView = (ViewGroup) getParent();
        if (parentView != null) {
            parentView.setClipChildren(false);
            parentView.setClipToPadding(false);
        }

        setClipChildren(false);
        setClipToPadding(false);

        frameView = new AppCompatImageView(getContext());
        RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        frameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameView.setLayoutParams(frameLayoutParams);
        frameView.setImageResource(R.drawable.vector_camera_frame);
        frameView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        addView(frameView);

        targetView = new AppCompatImageView(getContext());
        // The target reuses the frame's LayoutParams object, so both children share the same
        // centred MATCH_PARENT parameters.
        frameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        targetView.setLayoutParams(frameLayoutParams);
        targetView.setImageResource(R.drawable.vector_camera_target);
        targetView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        addView(targetView);

        // A random sign makes the frame swing in from either direction each time.
        float startRotation = random.nextBoolean() ? -45.0f : 45.0f;

        RotateAnimation rotationFrameAnimation = new RotateAnimation(startRotation, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotationFrameAnimation.setInterpolator(interpolator);
        rotationFrameAnimation.setDuration(animationDuration);

        // The frame shrinks from full size to 70% about its centre while it rotates back to 0
        // degrees.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f,
                0.7f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(animationDuration);
        scaleAnimation.setInterpolator(interpolator);

        AnimationSet animationFrameSet = new AnimationSet(false);
        animationFrameSet.addAnimation(rotationFrameAnimation);
        animationFrameSet.addAnimation(scaleAnimation);
        animationFrameSet.setFillEnabled(true);
        animationFrameSet.setFillAfter(true);
        // Only the frame's set has the listener, so animating follows the frame animation alone.
        animationFrameSet.setAnimationListener(new FocusAnimationListener(this));
        frameView.startAnimation(animationFrameSet);

        float startTargetRotation = random.nextBoolean() ? -15.0f : 15.0f;
        RotateAnimation rotationTargetAnimation = new RotateAnimation(startTargetRotation, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotationTargetAnimation.setInterpolator(interpolator);
        rotationTargetAnimation.setDuration(animationDuration);
        // The target grows from 15% to 35%, and its fade-in lasts a third of the duration (800/3 =
        // 266 ms after integer division).
        ScaleAnimation targetScalingAnimation = new ScaleAnimation(0.15f, 0.35f, 0.15f, 0.35f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        targetScalingAnimation.setDuration(animationDuration);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(animationDuration / 3);

        AnimationSet animationTargetSet = new AnimationSet(false);
        animationTargetSet.addAnimation(alphaAnimation);
        animationTargetSet.addAnimation(rotationTargetAnimation);
        animationTargetSet.addAnimation(targetScalingAnimation);
        // Fill-after keeps both images in their final animated state after the animations end.
        animationTargetSet.setFillAfter(true);
        animationTargetSet.setFillEnabled(true);

        targetView.startAnimation(animationTargetSet);
    }

    @Deprecated
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Green means focus succeeded and orange means it failed; the tint is applied immediately,
        // even during the animation.
        frameView.setColorFilter(Color.parseColor(success ? "#00E50B" : "#FF7200"),
                PorterDuff.Mode.SRC_ATOP);

        // With no animation running, completion is shown after 250 ms; otherwise it waits for the
        // listener.
        if (!animating) {
            postDelayed(new FocusDoneRunnable(this), 250);
        } else {
            focusPending = true;
        }
    }
}
