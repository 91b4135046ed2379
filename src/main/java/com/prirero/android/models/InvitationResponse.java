/*
 * Maps a response listing invitations and categories plus a url, SSO token, landing event and
 * account. The constructor gives empty lists and an empty url, so keys absent from the JSON still
 * leave non-null values there, while ssoToken, landingEvent and account stay null. Categories are
 * equal by id and sort by their order value.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.LocalizationProvider;

public class InvitationResponse {

    @JsonProperty("invitations")
    public List<Invitation> invitations;

    @JsonProperty("categories")
    public List<Category> categories;

    @JsonProperty("url")
    public String url;

    @JsonProperty("sso_token")
    public String ssoToken;

    @JsonProperty("landing_event")
    public String landingEvent;

    @JsonProperty("account")
    public String account;

    public InvitationResponse() {
        this.invitations = new ArrayList<>();
        this.categories = new ArrayList<>();
        this.url = "";
    }

    public static class Category implements Comparable<Category> {

        @JsonProperty("id")
        public String id;
        @JsonProperty("name")
        public Object name;
        @JsonProperty("order")
        public int order;

        /**
         * A plain string is returned as is, and a map is handed to LocalizationProvider to pick a
         * localized text; any other value, null included, yields "".
         */
        public String getName() {
            if (name instanceof String) {
                return CouchTyper.asString(name);
            } else if (name instanceof Map) {
                return LocalizationProvider.getInstance().localize(CouchTyper.asMapOrEmpty(name), false);
            }
            return "";
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            } else {
                if (o instanceof Category) {
                    // Only id is compared, matching hashCode, so two categories with different
                    // names or order are still equal.
                    return this.id.equals(((Category)o).id);
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }

        @Override
        public int compareTo(Category category) {
            // Sorts ascending by order; categories with the same order compare as 0 even when
            // their ids differ.
            return Integer.compare(this.order, category.order);
        }
    }

}
