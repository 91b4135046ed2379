/*
 * Collects surveys and in-app notifications from updates, deduplicating each by its id, and hands
 * them out in order through the poll methods. update also tracks a JSON array of id objects. The
 * ids last seen are kept in a static set shared by all instances, and a new array is stored only
 * when it holds an id missing from that set. Each update first passes data to glideException, then
 * calls listener.onChanged when anything was added or the tracked ids changed. All access to
 * instance state runs under the instance lock.
 */
package o;

import com.mixpanel.android.mpmetrics.InAppNotification;
import com.mixpanel.android.mpmetrics.Survey;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NullRequestDataException {
    private static final Set<Integer> sentIds = new HashSet<>();
    private JSONArray lastArray;
    private final Listener listener;
    final List<InAppNotification> notifications;
    String payload;
    @Deprecated
    final List<Survey> surveys;
    public final String token;
    /**
     * Holds every id ever queued, so a notification is enqueued at most once, even after it has
     * been polled away.
     */
    private final Set<Integer> seenNotificationIds;
    @Deprecated
    private final Set<Integer> seenSurveyIds;
    private final GlideException glideException;

    public interface Listener {
        void onChanged();
    }

    public NullRequestDataException(String token, Listener listener, GlideException glideException) {
        this.token = token;
        this.listener = listener;
        this.glideException = glideException;
        this.payload = null;
        this.surveys = new LinkedList<>();
        this.notifications = new LinkedList<>();
        this.seenSurveyIds = new HashSet<>();
        this.seenNotificationIds = new HashSet<>();
        this.lastArray = new JSONArray();
    }

    public final String getPayload() {
        String str;
        synchronized (this) {
            str = this.payload;
        }
        return str;
    }

    public final void update(List<Survey> newSurveys, List<InAppNotification> newNotifications, JSONArray data, JSONArray idArray) {
        synchronized (this) {
            this.glideException.write(data);
            boolean changed = false;
            for (Survey survey : newSurveys) {
                int surveyId = survey.RemoteActionCompatParcelizer;
                if (!this.seenSurveyIds.contains(Integer.valueOf(surveyId))) {
                    this.seenSurveyIds.add(Integer.valueOf(surveyId));
                    this.surveys.add(survey);
                    changed = true;
                }
            }
            for (InAppNotification inAppNotification : newNotifications) {
                int notificationId = inAppNotification.AudioAttributesCompatParcelizer;
                if (!this.seenNotificationIds.contains(Integer.valueOf(notificationId))) {
                    this.seenNotificationIds.add(Integer.valueOf(notificationId));
                    this.notifications.add(inAppNotification);
                    changed = true;
                }
            }
            int length = idArray.length();
            int i = 0;
            boolean hasNewIds = false;
            while (true) {
                if (i >= length) {
                    break;
                }
                try {
                    JSONObject jsonObject = idArray.getJSONObject(i);
                    // One unknown id is enough: with sentIds {1, 2}, ids [1, 2, 3] store the array
                    // and stop the scan, while ids [1] change nothing. An entry that fails to
                    // parse is logged and skipped.
                    if (!sentIds.contains(Integer.valueOf(jsonObject.getInt("id")))) {
                        this.lastArray = idArray;
                        hasNewIds = true;
                        changed = true;
                        break;
                    }
                } catch (JSONException e) {
                    DebugLog.error();
                }
                i++;
            }
            if (hasNewIds) {
                // The set is rebuilt from the whole new array, so ids absent from it are
                // forgotten; [1, 2, 3] leaves {1, 2, 3}.
                sentIds.clear();
                for (int j = 0; j < length; j++) {
                    try {
                        JSONObject jsonObject = this.lastArray.getJSONObject(j);
                        sentIds.add(Integer.valueOf(jsonObject.getInt("id")));
                    } catch (JSONException e) {
                        DebugLog.error();
                    }
                }
            }
            // An empty array resets the tracked state, but only when something was tracked, so
            // repeated empty updates report no change.
            if (length == 0 && sentIds.size() > 0) {
                sentIds.clear();
                this.lastArray = new JSONArray();
                changed = true;
            }
            newSurveys.size();
            newNotifications.size();
            idArray.length();
            DebugLog.verbose();
            if (changed && this.listener != null) {
                this.listener.onChanged();
            }
        }
    }

    @Deprecated
    public final Survey pollSurvey(boolean z) {
        // Takes the head of the queue. With z true it is appended again, rotating [A, B] into [B,
        // A]; otherwise it is gone for good.
        synchronized (this) {
            if (!this.surveys.isEmpty()) {
                Survey remove = this.surveys.remove(0);
                if (z) {
                    this.surveys.add(remove);
                }
                return remove;
            }
            return null;
        }
    }

    public final JSONArray getArray() {
        JSONArray jSONArray;
        synchronized (this) {
            jSONArray = this.lastArray;
        }
        return jSONArray;
    }

    /**
     * Rotates the notification queue the same way pollSurvey rotates surveys, and returns null
     * when the queue is empty.
     */
    public final InAppNotification pollNotification(boolean z) {
        synchronized (this) {
            if (!this.notifications.isEmpty()) {
                InAppNotification remove = this.notifications.remove(0);
                if (z) {
                    this.notifications.add(remove);
                } else {
                    DebugLog.verbose();
                }
                return remove;
            }
            DebugLog.verbose();
            return null;
        }
    }
}
