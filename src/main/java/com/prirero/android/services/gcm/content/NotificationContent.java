package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.NotificationType;

import java.io.Serializable;

/**
 * The JSON content of a push ("json_content"): the event and person it is for, its type and the
 * data of that type. Jackson picks the subclass from the notification_type value.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "notification_type", visible = true, defaultImpl = UndefinedNotificationContent.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = EventRemovalContent.class, name = "event_removal"),
        @JsonSubTypes.Type(value = LiveAppScriptContent.class, name = "live_app_script"),
        @JsonSubTypes.Type(value = DisplayMessageContent.class, name = "display_notification"),
        @JsonSubTypes.Type(value = InAppNotificationContent.class, name = "in_app_notification")
})
public abstract class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {
    private static final long serialVersionUID = 1L;

    protected String notificationType;
    protected D data;

    public NotificationType getNotificationType() {
        return NotificationType.fromValue(notificationType);
    }

    public D getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(eventId=" + eventId + ", personId=" + personId
                + ", type=" + notificationType + ", data=" + data + ")";
    }

    /** The type-specific part of a push. */
    public interface NotificationData extends Serializable {
    }
}
