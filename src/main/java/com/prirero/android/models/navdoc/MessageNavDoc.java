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
public class MessageNavDoc extends RenderableNavDoc {
    private static final long serialVersionUID = 1L;

    protected String chatName;
    protected Integer maxUsers;
    protected List<String> adminPidList = new ArrayList<>();
    protected ParticipantList participantList = new ParticipantList();
    protected Actions actions = new Actions();
    /** The new message screen's preset recipients (participant search results) and text. */
    protected List<Map<String, Object>> recipients;
    protected String message;
    /** Whether the conversation offers a video call (its toolbar's "Video call" item). */
    protected Boolean enableVideoCalls;

    /** The conversation's details (its data source gives the participants). */
    protected NavDoc details;

    public String getChatName() {
        return chatName;
    }

    /** The name typed on the details screen, before the rename script runs. */
    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public NavDoc getDetails() {
        return details;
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

    public List<Map<String, Object>> getRecipients() {
        return recipients;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getEnableVideoCalls() {
        return enableVideoCalls;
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
        /** Run after a new message was sent (else the new message screen closes). */
        protected AppScriptInfo onMessageSent;
        /** Renames the chat room; with participant interactions it gives the conversation a details screen. */
        protected AppScriptInfo renameChatRoom;
        /**
         * Sends a message (the new message screen and the conversation screen); it takes the message under
         * "messageInfo", as markMessageAsRead takes its payload under "messageReadInfo".
         */
        protected AppScriptInfo sendMessage;
        protected AppScriptInfo markMessageAsRead;

        public AppScriptInfo getParticipantInteractions() {
            return participantInteractions;
        }

        public AppScriptInfo getOnMessageSent() {
            return onMessageSent;
        }

        public AppScriptInfo getRenameChatRoom() {
            return renameChatRoom;
        }

        public AppScriptInfo getSendMessage() {
            return sendMessage;
        }

        public AppScriptInfo getMarkMessageAsRead() {
            return markMessageAsRead;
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

        protected String id;
        protected String fullName;
        protected String description;
        protected String imageUrl;

        /** The participant's person id (o.ParticipantCollector keys the participants by it). */
        public String getId() {
            return id;
        }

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
