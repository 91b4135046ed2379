/*
 * Intercepts touches on their way to the children and feeds them to TouchListener, which counts
 * two-finger pointer-up events in tapCount. Each counted event restarts a 200 ms DelayHandler
 * message that resets tapCount, so taps only add up while they come close together. Once tapCount
 * is 2, the next such event opens DiagnosticsActivity if the shared DiagnosticSession is signed
 * in, or else shows the sign-in dialog with this layout as listener, and onPasswordMatched then
 * records the sign-in and opens the activity.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.diagnostics.DiagnosticsActivity;
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Watches touches passing through this layout for a two-finger gesture that opens
 * DiagnosticsActivity. It can also ask the user to sign in first.
 */
public class DiagnosticTouchLayout extends FrameLayout implements DiagnosticSignInDialogFragment.OnPasswordMatchedListener {
    /**
     * One session object shared by every instance, so a sign-in through one layout unlocks the
     * gesture in all of them.
     */
    protected static final DiagnosticSession scheduledCompanion = DiagnosticSession.INSTANCE;
    protected Handler handler;
    /**
     * Back-stack entry names for which the gesture is ignored; Arrays.asList gives a fixed-size
     * list.
     */
    private List<String> ignoredFragmentTags;
    protected int tapCount;
    private TouchListener touchListener;

    public DiagnosticTouchLayout(Context context) {
        super(context);
        this.touchListener = new TouchListener();
        this.handler = new DelayHandler();
        this.tapCount = 0;
        this.ignoredFragmentTags = Arrays.asList("nav_document", "nav_slide");
    }

    public DiagnosticTouchLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchListener = new TouchListener();
        this.handler = new DelayHandler();
        this.tapCount = 0;
        this.ignoredFragmentTags = Arrays.asList("nav_document", "nav_slide");
    }

    public DiagnosticTouchLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.touchListener = new TouchListener();
        this.handler = new DelayHandler();
        this.tapCount = 0;
        this.ignoredFragmentTags = Arrays.asList("nav_document", "nav_slide");
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning true takes the event away from the children. The root view is passed, so
        // onTouch checks the root view's context.
        if (this.touchListener.onTouch(getRootView(), motionEvent)) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void onPasswordMatched(Context context) {
        // Marked before the activity starts, so later gestures skip the dialog.
        scheduledCompanion.setSignedIn(true);
        context.startActivity(new Intent(context, DiagnosticsActivity.class));
    }

    public final class TouchListener implements View.OnTouchListener {
        private DiagnosticTouchLayout outer;

        protected TouchListener() {
            this.outer = DiagnosticTouchLayout.this;
        }

        // Counts two-finger taps; the third one in quick succession opens diagnostics or asks to sign in first.
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            FragmentManager supportFragmentManager;
            int action = motionEvent.getAction();
            int pointerCount = motionEvent.getPointerCount();
            // getAction keeps the pointer index bits, so 6 (ACTION_POINTER_UP) matches only when
            // the pointer at index 0 lifts while exactly two are down.
            if (action != 6 || pointerCount != 2) {
                return false;
            }
            if (view.getContext() instanceof PrireRoActivity) {
                supportFragmentManager = ((PrireRoActivity) view.getContext()).getSupportFragmentManager();
            } else {
                supportFragmentManager = null;
            }
            if (supportFragmentManager != null) {
                int entries = supportFragmentManager.getBackStackEntryCount();
                // Uses the name from the last back stack entry. An empty back stack skips
                // this check.
                if (entries > 0 && this.outer.ignoredFragmentTags.contains(supportFragmentManager.getBackStackEntryAt(entries - 1).getName())) {
                    return false;
                }
            }
            // Trace: the first two qualifying events raise tapCount to 1 and 2, and the third sees
            // 2 and opens. tapCount is not reset here; it returns to 0 only when the queued
            // message fires.
            if (this.outer.tapCount == 2) {
                if (DiagnosticTouchLayout.scheduledCompanion.isSignedIn()) {
                    this.outer.getContext().startActivity(new Intent(this.outer.getContext(), DiagnosticsActivity.class));
                } else {
                    DiagnosticTouchLayout diagnosticTouchLayout = this.outer;
                    // Here the layout's own context must be a PrireRoActivity.
                    PrireRoActivity prireRoActivity = (PrireRoActivity) diagnosticTouchLayout.getContext();
                    FragmentManager supportFragmentManager2 = prireRoActivity.getSupportFragmentManager();
                    FragmentTransaction refCountFragmentTransaction = supportFragmentManager2.beginTransaction();
                    // An older dialog under the same tag is removed in the same transaction that
                    // shows the new one, so repeated gestures leave just one dialog.
                    Fragment findFragmentByTag = supportFragmentManager2.findFragmentByTag("diagnostic_sign_in_dialog");
                    if (findFragmentByTag != null) {
                        refCountFragmentTransaction.remove(findFragmentByTag);
                    }
                    DiagnosticSignInDialogFragment.newInstance(diagnosticTouchLayout).show(refCountFragmentTransaction, "diagnostic_sign_in_dialog");
                }
                return true;
            }
            this.outer.tapCount++;
            // Dropping the pending reset first keeps a single message queued, so the window runs
            // from the latest tap: taps 150 ms apart keep counting, while a gap over 200 ms starts
            // again from 0.
            this.outer.handler.removeMessages(0);
            this.outer.handler.sendEmptyMessageDelayed(0, 200);
            return true;
        }
    }

    /**
     * Built with Handler's no-argument constructor, so it runs on the looper of the thread that
     * created the layout.
     */
    public final class DelayHandler extends Handler {
        private DiagnosticTouchLayout outer;

        protected DelayHandler() {
            this.outer = DiagnosticTouchLayout.this;
        }

        public final void handleMessage(Message message) {
            this.outer.tapCount = 0;
        }
    }
}
