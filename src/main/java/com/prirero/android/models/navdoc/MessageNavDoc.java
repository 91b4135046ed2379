package com.prirero.android.models.navdoc;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The nav doc of a conversation screen (conversation, new message, conversation details): the
 * chat's name and its admins. Its data source loads the conversation's details.
 */
public class MessageNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    protected String chatName;
    protected List<String> adminPidList;

    public String getChatName() {
        return chatName;
    }

    public List<String> getAdminPidList() {
        return adminPidList;
    }

    /** The details of a conversation as its data source returns them: its participants by pid. */
    public static class ConversationDetails implements Serializable {
        private static final long serialVersionUID = 1L;

        protected Map<String, ParticipantDetails> participants;

        public Map<String, ParticipantDetails> getParticipants() {
            return participants;
        }
    }

    /** A participant of a conversation: the name, description and avatar its row shows. */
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
