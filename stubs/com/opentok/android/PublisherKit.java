// Stand-in for the OpenTok SDK's PublisherKit (see Session.java): the local stream's publisher, with its name, its
// audio and video switches and its view (an empty frame: no camera is captured).
package com.opentok.android;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PublisherKit {

    public interface AudioLevelListener {
        void onAudioLevelUpdated(PublisherKit publisher, float audioLevel);
    }

    protected AudioLevelListener audioLevelListener;
    protected Session session;
    protected Context context;
    Stream stream;
    private final String name;
    private final View view;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    private boolean paused;

    protected PublisherKit(Context context, String name) {
        this.context = context;
        this.name = name;
        view = new FrameLayout(context);
    }

    public String getName() {
        return name;
    }

    public Session getSession() {
        return session;
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo && !paused;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        audioLevelListener = listener;
    }

    /** Stops sending video until onResume (the SDK's: the app went to the background). */
    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}
