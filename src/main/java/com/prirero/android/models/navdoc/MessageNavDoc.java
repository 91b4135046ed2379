package com.prirero.android.models.navdoc;

import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The nav doc of a conversation screen (conversation_nav, newmessage_nav): the chat's name, its
 * size limit and admins, the templates of the participant list, the participant actions, and the
 * conversation details (participants by person id) that the details screen loads.
 */
public class MessageNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    protected String chatName;
    protected Integer maxUsers;
    protected List<String> adminPidList = new ArrayList<>();
    protected ParticipantList participantList = new ParticipantList();
    protected Actions actions = new Actions();

    public String getChatName() {
        return chatName;
    }

    public Integer getMaxUsers() {
        return maxUsers;
    }

    public List<String> getAdminPidList() {
        return adminPidList;
    }

    public ParticipantList getParticipantList() {
        return participantList;
    }

    public Actions getActions() {
        return actions;
    }

    /** The templates that turn a participant search result into a recipient. */
    public static class ParticipantList implements Serializable {
        private static final long serialVersionUID = 1L;

        protected Map<String, Object> mustacheTemplates = new HashMap<>();

        public Map<String, Object> getMustacheTemplates() {
            return mustacheTemplates;
        }
    }

    /** The app scripts run on the conversation's participants (view profile, kick ...). */
    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;

        protected AppScriptInfo participantInteractions;

        public AppScriptInfo getParticipantInteractions() {
            return participantInteractions;
        }
    }

    /** A conversation's details as its data source gives them: the participants by person id. */
    public static class ConversationDetails implements Serializable {
        private static final long serialVersionUID = 1L;

        protected Map<String, ParticipantDetails> participants;

        public Map<String, ParticipantDetails> getParticipants() {
            return participants;
        }
    }

    /** One participant of a conversation. */
    public static class ParticipantDetails implements Serializable {
        private static final long serialVersionUID = 1L;

        protected String fullName;
        protected String description;
        protected String imageUrl;

        public String getFullName() {
            return fullName;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
