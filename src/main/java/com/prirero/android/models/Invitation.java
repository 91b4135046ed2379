package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * An invitation to an event, as the account's invitation list (InvitationResponse) gives it: the event and person it
 * activates, its activation code, its texts (plain or localized maps), dates in epoch seconds, time zone, category,
 * stage, venue and node, and the invitations nested in it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Invitation {

    @JsonProperty("eid")
    public String eid;

    @JsonProperty("pid")
    public String pid;

    @JsonProperty("actcode")
    public String actcode;

    @JsonProperty("title")
    public Object title;

    @JsonProperty("subtitle")
    public Object subtitle;

    @JsonProperty("start_date")
    public Number startDate;

    @JsonProperty("end_date")
    public Number endDate;

    @JsonProperty("timezone")
    public String timezone;

    @JsonProperty("category_id")
    public String categoryId;

    @JsonProperty("stage")
    public String stage;

    @JsonProperty("venue")
    public Object venue;

    @JsonProperty("node_url")
    public String nodeUrl;

    @JsonProperty("invitations")
    public List<Invitation> invitations;
}
