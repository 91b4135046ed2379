/*
 * Abstract description of a resource, with title, texts, image, link, identifiers, category and a
 * count, read through getters and created through the nested Builder.
 */
package app;

public abstract class ResourceMetadata {
    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getDescription();

    public abstract String getImageUrl();

    public abstract String getId();

    public abstract String getCategory();

    public abstract String getTag();

    public abstract String getSource();

    /**
     * Boxed, so unlike an int the count can hold null.
     */
    public abstract Integer getCount();

    public abstract String getLink();

    public abstract String getName();

    public abstract String getType();

    /**
     * Each setter returns the builder so calls can be chained in any order, and build ends the
     * chain by producing the finished ResourceMetadata.
     */
    public abstract static class Builder {
        public abstract Builder setTitle(String title);

        public abstract Builder setSubtitle(String subtitle);

        public abstract Builder setDescription(String description);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract Builder setCount(Integer count);

        public abstract Builder setId(String id);

        public abstract ResourceMetadata build();

        public abstract Builder setCategory(String category);

        public abstract Builder setTag(String tag);

        public abstract Builder setSource(String source);

        public abstract Builder setLink(String link);

        public abstract Builder setName(String name);

        public abstract Builder setType(String type);
    }
}
