// Stand-in for the OpenTok SDK's SubscriberKit (see Session.java): a subscriber to a stream of the local room, with
// the listeners the SDK reports to and its view (an empty frame: no media flows).
package com.opentok.android;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SubscriberKit {

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    public interface StreamListener {
        void onReconnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        default void onAudioEnabled(SubscriberKit subscriber) {
        }

        default void onAudioDisabled(SubscriberKit subscriber) {
        }
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public static final String VIDEO_REASON_SUBSCRIBE_TO_VIDEO = "subscribeToVideo";

    protected SubscriberListener subscriberListener;
    protected VideoListener videoListener;
    protected AudioLevelListener audioLevelListener;
    protected StreamListener streamListener;
    protected Session session;
    protected Stream stream;
    private final View view;
    private boolean subscribeToAudio = true;
    private boolean subscribeToVideo = true;

    protected SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        view = new FrameLayout(context);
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

    public void setSubscriberListener(SubscriberListener listener) {
        subscriberListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        audioLevelListener = listener;
    }

    public void setStreamListener(StreamListener listener) {
        streamListener = listener;
    }

    public boolean getSubscribeToAudio() {
        return subscribeToAudio;
    }

    public boolean getSubscribeToVideo() {
        return subscribeToVideo;
    }

    public void setSubscribeToAudio(boolean subscribeToAudio) {
        this.subscribeToAudio = subscribeToAudio;
    }

    /** Switching the video on or off is reported to the video listener, as the SDK does. */
    public void setSubscribeToVideo(boolean subscribeToVideo) {
        if (this.subscribeToVideo == subscribeToVideo) {
            return;
        }
        this.subscribeToVideo = subscribeToVideo;
        if (videoListener != null) {
            if (subscribeToVideo) {
                videoListener.onVideoEnabled(this, VIDEO_REASON_SUBSCRIBE_TO_VIDEO);
            } else {
                videoListener.onVideoDisabled(this, VIDEO_REASON_SUBSCRIBE_TO_VIDEO);
            }
        }
    }

    /** Stops receiving video (the SDK's: the app went to the background). */
    public void onPause() {
        setSubscribeToVideo(false);
    }

    /** Reports an error to the subscriber's listener (the SDK's posted error callback). */
    static void $r8$lambda$d6TqzGYRekzLcK2rCiVYD6xHNKA(SubscriberKit subscriber, OpentokError error) {
        if (subscriber.subscriberListener != null) {
            subscriber.subscriberListener.onError(subscriber, error);
        }
    }
}
