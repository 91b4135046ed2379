/*
 * Turns view events into analytics events sent through MixpanelAPI, labelled with the view's
 * visible text, a binding flag and a seconds timestamp. Events without a matching action are
 * tracked at once. Matching events are held in pendingEvents, keyed by view and name, and a
 * PendingCheckTask running on the handler later sends each one once it is more than a second old.
 * Both write and the check task lock pendingEvents, so the two can safely run on different
 * threads.
 */
package o;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state is the pending map, guarded by its own monitor. Whenever the map is non-empty, one
 * check task is scheduled.
 */
final class DecodeFormat implements ViewEventMatcher.Listener {
  final MixpanelAPI scale;

  final Map<ViewEventKey, PendingEvent> pendingEvents;

  final Handler handler;

  private final Runnable pendingCheck;

  public DecodeFormat(MixpanelAPI scale, Handler handler) {
    this.scale = scale;
    pendingEvents = new HashMap<ViewEventKey, PendingEvent>();
    pendingCheck = new PendingCheckTask();
    this.handler = handler;
  }

  @Override
  public final void write(View view, String text, boolean doesMatchAction) {
    long currentTime = System.currentTimeMillis();
    JSONObject attributes = new JSONObject();
    try {
      attributes.put("", extractText(view));
      attributes.put("$from_binding", true);
      // Stored in whole seconds, so for example 12345 ms becomes 12.
      attributes.put("time", currentTime / 1000);
    } catch (JSONException e) {
      // If a put fails, the event is still tracked or queued with whichever fields were already
      // added.
      ErrorReporter.report();
    }
    if (doesMatchAction) {
      ViewEventKey key = new ViewEventKey(view, text);
      PendingEvent pendingEvent = new PendingEvent(text, attributes, currentTime);
      synchronized (pendingEvents) {
        // Read before the put: only the write that moves the map from empty to non-empty schedules
        // the check, so the runnable is never posted twice.
        boolean isCheckingPending = !pendingEvents.isEmpty();
        // A second match for the same key replaces the first event and resets its timestamp, so a
        // burst collapses into its last event.
        pendingEvents.put(key, pendingEvent);
        if (!isCheckingPending) {
          handler.postDelayed(pendingCheck, 1000);
        }
      }
    } else {
      scale.track(text, attributes);
    }
  }

  /**
   * Returns a TextView's text, or, for a ViewGroup, the non-empty texts of its descendants joined
   * with ", " (children "OK" and "Cancel" give "OK, Cancel"). It returns null when no text is
   * found.
   */
  private static String extractText(View view) {
    if (view instanceof TextView) {
      CharSequence cs = ((TextView) view).getText();
      return (cs != null) ? cs.toString() : null;
    }
    if (view instanceof ViewGroup) {
      StringBuilder sb = new StringBuilder();
      ViewGroup group = (ViewGroup) view;
      int count = group.getChildCount();
      boolean hasText = false;
      // Once the joined text reaches 128 characters, no further children are read.
      for (int i = 0; i < count && sb.length() < 128; i++) {
        String childText = extractText(group.getChildAt(i));
        if (childText != null && childText.length() > 0) {
          if (hasText) {
            sb.append(", ");
          }
          sb.append(childText);
          hasText = true;
        }
      }
      // The last child appended can push the length past 128, so the result is cut back to exactly
      // 128.
      if (sb.length() > 128) {
        return sb.substring(0, 128);
      }
      return hasText ? sb.toString() : null;
    }
    return null;
  }

  final class PendingCheckTask implements Runnable {
    private DecodeFormat decodeFormat =DecodeFormat.this;

    @Override
    public final void run() {
      long currentTime = System.currentTimeMillis();
      synchronized (decodeFormat.pendingEvents) {
        Iterator<Map.Entry<ViewEventKey, PendingEvent>> iterator = decodeFormat.pendingEvents.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<ViewEventKey, PendingEvent> entry = iterator.next();
          PendingEvent pendingEvent = entry.getValue();
          // The age test is strict, so an event exactly one second old waits for the next run, 500
          // ms later.
          if (currentTime - pendingEvent.timestampMillis > 1000) {
            decodeFormat.scale.track(pendingEvent.name, pendingEvent.event);
            iterator.remove();
          }
        }
        // Rescheduling only while entries remain keeps the rule that write starts the task again
        // after the map empties.
        if (!decodeFormat.pendingEvents.isEmpty()) {
          decodeFormat.handler.postDelayed(this, 500);
        }
      }
    }
  }

  static final class ViewEventKey {
    private final int key;

    public ViewEventKey(View view, String name) {
      // Combines view identity and event name with XOR into one int.
      key = view.hashCode() ^ name.hashCode();
    }

    // Keys are compared by their combined hash only.
    @Override
    public final boolean equals(Object obj) {
      return obj instanceof ViewEventKey && key == obj.hashCode();
    }

    @Override
    public final int hashCode() {
      return key;
    }
  }

  static final class PendingEvent {
    public final String name;

    public final JSONObject event;

    public final long timestampMillis;

    public PendingEvent(String name, JSONObject event, long timestampMillis) {
      this.name = name;
      this.event = event;
      this.timestampMillis = timestampMillis;
    }
  }
}
