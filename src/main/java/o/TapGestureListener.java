/*
 * Watches raw touch events for quick two-finger taps, counts them and sends a tracking event
 * through MixpanelAPI when the count reaches a set pattern. Every event returns false, so the view
 * still handles touches normally. Any event with more than two pointers resets all state, as does
 * a second finger landing 100 ms or more after the first. A tap counts only when ACTION_UP comes
 * within 100 ms of the second finger lifting.
 */
package o;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import android.view.MotionEvent;
import android.view.View;

final class TapGestureListener implements View.OnTouchListener {
  /**
   * Timestamps are in milliseconds with -1 meaning unset; each reset block below restores all five
   * fields to these constructor values.
   */
  private long downTime;
  private long secondDownTime;
  private boolean secondPointerDown;
  private long lastTapTime;
  private int tapCount;
  private MixpanelAPI scale;

  TapGestureListener(MixpanelAPI scale) {
    this.scale = scale;
    secondDownTime = -1;
    downTime = -1;
    tapCount = 0;
    lastTapTime = -1;
    secondPointerDown = false;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int pointerCount = event.getPointerCount();
    if (pointerCount > 2) {
      // Nope, this is definitely not what we're looking for.
      downTime = -1;
      secondDownTime = -1;
      tapCount = 0;
      lastTapTime = -1;
      secondPointerDown = false;
      return false;
    }

    int maskedAction = event.getActionMasked();

    switch (maskedAction) {
      case MotionEvent.ACTION_DOWN: {
        downTime = System.currentTimeMillis();
        return false;
      }

      case MotionEvent.ACTION_POINTER_UP: {
        // When secondPointerDown is false, the second finger never passed the checks below and the
        // sequence is abandoned. Otherwise downTime moves to this lift, so ACTION_UP measures from
        // it.
        final boolean firstPointerUp = !secondPointerDown;
        if (firstPointerUp) {
          downTime = -1;
          secondDownTime = -1;
          tapCount = 0;
          lastTapTime = -1;
          secondPointerDown = false;
          return false;
        }
        downTime = System.currentTimeMillis();
        return false;
      }

      case MotionEvent.ACTION_POINTER_DOWN: {
        // The second finger must land less than 100 ms after ACTION_DOWN.
        final boolean stillInTapArea = System.currentTimeMillis() - downTime < 100;
        if (!stillInTapArea) {
          downTime = -1;
          secondDownTime = -1;
          tapCount = 0;
          lastTapTime = -1;
          secondPointerDown = false;
          return false;
        }

        // Check if the last tap was too long ago. In this case we reset the
        // state machine.
        final boolean tooLongSinceLastTap = System.currentTimeMillis() - lastTapTime > 1000;
        // lastTapTime starts at -1, so the first tap of a series always takes this reset and
        // counting starts from zero. A gap of more than one second between taps also starts over.
        // This branch does not return.
        if (tooLongSinceLastTap) {
          downTime = -1;
          secondDownTime = -1;
          tapCount = 0;
          lastTapTime = -1;
          secondPointerDown = false;
        }

        // Remember when the second pointer went down.
        secondDownTime = System.currentTimeMillis();
        secondPointerDown = true;
        return false;
      }

      case MotionEvent.ACTION_UP: {
        final boolean elapsedLongerThanShortPress = System.currentTimeMillis() - downTime >= 100;

        if (elapsedLongerThanShortPress) {
          return false;
        }

        // A two-finger hold of 2500 ms or more ends the series. With exactly three taps counted it
        // reports the first event, and in every case the count returns to zero.
        final boolean longTimeSinceLastTap = System.currentTimeMillis() - secondDownTime >= 2500;
        if (longTimeSinceLastTap) {
          if (tapCount == 3) {
            scale.track("$ab_gesture1", null);
            downTime = -1;
            secondDownTime = -1;
            tapCount = 0;
            lastTapTime = -1;
            secondPointerDown = false;
          }
          tapCount = 0;
          return false;
        }

        lastTapTime = System.currentTimeMillis();

        // Example: five quick two-finger taps, each within a second of the last, take tapCount
        // from 0 to 4; the fifth tap finds it at 4, reports the second event and resets.
        if (tapCount < 4) {
          ++tapCount;
        } else if (tapCount == 4) {
          scale.track("$ab_gesture2", null);
          downTime = -1;
          secondDownTime = -1;
          tapCount = 0;
          lastTapTime = -1;
          secondPointerDown = false;
        } else {
          downTime = -1;
          secondDownTime = -1;
          tapCount = 0;
          lastTapTime = -1;
          secondPointerDown = false;
        }

      }
    }
    return false;
  }
}
