package com.prirero.android.modules.feed.data;

import java.util.Objects;

/** The content of a feed_comment block (a comment shown on its own): its message and its image. */
public class CommentContent extends TopLevelFeedContent {
    private String message;
    private String commentImageUrl;
    /** The commenter's company and position, shown after the time in the comment's subtitle. */
    private String company;
    private String position;

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }

    public String getCommentImageUrl() {
        return commentImageUrl;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(message, ((CommentContent) o).message)
                && Objects.equals(commentImageUrl, ((CommentContent) o).commentImageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), message, commentImageUrl);
    }
}
