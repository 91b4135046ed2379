package com.prirero.android.models;

import com.prirero.android.domain.data.model.PrireRoEvent;

import java.io.Serializable;

/**
 * The event and person a notification is for (its event_id / person_id extras).
 */
public class TargetEventInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String eventId;
    protected String personId;

    public TargetEventInfo() {
    }

    public TargetEventInfo(String eventId, String personId) {
        this.eventId = eventId;
        this.personId = personId;
    }

    /** The given event's ids (none for no event). */
    public TargetEventInfo(PrireRoEvent event) {
        this(event == null ? null : event.getEid(), event == null ? null : event.getPid());
    }

    public String getEventId() {
        return eventId;
    }

    public String getPersonId() {
        return personId;
    }

    @Override
    public String toString() {
        return "TargetEventInfo(eventId=" + eventId + ", personId=" + personId + ")";
    }
}
