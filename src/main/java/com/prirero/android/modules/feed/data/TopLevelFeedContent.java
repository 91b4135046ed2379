package com.prirero.android.modules.feed.data;

import com.prirero.android.models.FeedAttachment;
import com.prirero.android.models.LinkedText;

import java.util.List;
import java.util.Objects;

/**
 * The content of a top-level feed block (a post or a comment shown on its own): its author's name and avatar, the
 * channel it was posted in, its time, the links of its text, its video, a supplementary line (text, icon) and its
 * attachments. Whether the whole text is shown stays with the content once "show more" is tapped.
 */
public abstract class TopLevelFeedContent extends BaseFeedContent {
    private String avatarUrl;
    private String titleText;
    private FeedChannel feedChannel;
    private String time;
    private List<LinkedText> links;
    private String videoUrl;
    private String videoId;
    private boolean autoPlayVideo;
    private double imageAspectRatio = 1.0;
    private double videoAspectRatio = 1.0;
    private String supplementaryText;
    private String supplementaryIconUrl;
    private List<FeedAttachment> attachments;
    private boolean showFullText;

    /** The channel a post was made in, shown after its author ("Ann in Keynotes"). */
    public static class FeedChannel implements java.io.Serializable {
        private String name = "";
        private String preposition = "";

        public String getName() {
            return name;
        }

        public String getPreposition() {
            return preposition;
        }
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public FeedChannel getFeedChannel() {
        return feedChannel;
    }

    public String getTime() {
        return time;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo;
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public double getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public String getSupplementaryText() {
        return supplementaryText;
    }

    public String getSupplementaryIconUrl() {
        return supplementaryIconUrl;
    }

    public List<FeedAttachment> getAttachments() {
        return attachments;
    }

    public boolean isShowFullText() {
        return showFullText;
    }

    public void setShowFullText(boolean showFullText) {
        this.showFullText = showFullText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TopLevelFeedContent content = (TopLevelFeedContent) o;
        return Objects.equals(titleText, content.titleText) && Objects.equals(time, content.time)
                && Objects.equals(avatarUrl, content.avatarUrl) && Objects.equals(getInlineBlocks(), content.getInlineBlocks());
    }

    @Override
    public int hashCode() {
        return Objects.hash(titleText, time, avatarUrl, getInlineBlocks());
    }
}
