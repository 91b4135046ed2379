// Stand-in for the OpenTok SDK's Stream (see Session.java): a published stream of a local session, with its
// publisher's name and whether it carries audio and video.
package com.opentok.android;

import java.util.Date;

public final class Stream implements Comparable<Stream> {

    public enum StreamVideoType {
        StreamVideoTypeCamera,
        StreamVideoTypeScreen
    }

    private final String streamId;
    private final Session session;
    private final Connection connection;
    private final String name;
    private final boolean hasAudio;
    private final boolean hasVideo;
    private final Date creationTime = new Date();

    Stream(String streamId, Session session, Connection connection, String name, boolean hasAudio, boolean hasVideo) {
        this.streamId = streamId;
        this.session = session;
        this.connection = connection;
        this.name = name;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public Connection getConnection() {
        return connection;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Always the camera type in this stub, even for a shared screen; the OpenTok SDK gives the
     * stream's own type, which is StreamVideoTypeScreen for screen sharing.
     */
    public StreamVideoType getStreamVideoType() {
        return StreamVideoType.StreamVideoTypeCamera;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Stream && ((Stream) other).streamId.equals(streamId);
    }

    @Override
    public int hashCode() {
        return streamId.hashCode();
    }

    @Override
    public int compareTo(Stream other) {
        return creationTime.compareTo(other.creationTime);
    }

    @Override
    public String toString() {
        return "Stream " + streamId + " (" + name + ")";
    }
}
