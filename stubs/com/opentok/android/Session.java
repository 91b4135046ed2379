// Stand-in for the OpenTok (Vonage Video) Android SDK's Session: the served opentok-android-sdk aar lacks its
// media engine (the com.opentok.android.v3 package and the native libraries), so no session can be built with it.
// This session connects locally: the sessions of one process that share a session id form one room; connecting
// reports onConnected and the streams already published in the room, publishing a publisher makes its stream and
// reports it to the room's other sessions (onStreamReceived), unpublishing drops it (onStreamDropped). Callbacks
// come on the main thread, as the SDK's do. No media flows.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike the SDK, this session reaches no server and never uses apiKey. It has no disconnect, so a
 * connected session stays in ROOMS for the life of the process. No signal is ever sent, so the
 * SignalListener is never called.
 */
public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(context, apiKey, sessionId);
        }
    }

    /** The connected sessions of each session id in this process. */
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected SessionListener sessionListener;
    protected SignalListener signalListener;
    protected String apiKey;
    protected String sessionId;
    protected Connection connection;
    private final Context context;
    private final List<Stream> publishedStreams = new ArrayList<>();

    public Session(Context context, String apiKey, String sessionId) {
        this.context = context;
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    public void connect(String token) {
        MAIN.post(() -> {
            // Only a null or empty token fails here. The SDK also rejects any token its server
            // does not accept.
            if (token == null || token.isEmpty()) {
                reportError(new OpentokError(OpentokError.Domain.SessionErrorDomain, "No token to connect with"));
                return;
            }
            List<Stream> present = new ArrayList<>();
            synchronized (ROOMS) {
                List<Session> room = room();
                if (room.contains(this)) {
                    return;
                }
                connection = new Connection(UUID.randomUUID().toString(), connectionData(token));
                for (Session other : room) {
                    present.addAll(other.publishedStreams);
                }
                room.add(this);
            }
            if (sessionListener != null) {
                sessionListener.onConnected(this);
                for (Stream stream : present) {
                    sessionListener.onStreamReceived(this, stream);
                }
            }
        });
    }

    public void publish(PublisherKit publisher) {
        if (connection == null) {
            reportError(new OpentokError(OpentokError.Domain.PublisherErrorDomain, "The session is not connected"));
            return;
        }
        Stream stream = new Stream(UUID.randomUUID().toString(), this, connection, publisher.getName(),
                publisher.getPublishAudio(), publisher.getPublishVideo());
        publisher.session = this;
        publisher.stream = stream;
        synchronized (ROOMS) {
            publishedStreams.add(stream);
        }
        for (Session other : others()) {
            MAIN.post(() -> {
                if (other.sessionListener != null) {
                    other.sessionListener.onStreamReceived(other, stream);
                }
            });
        }
    }

    public void unpublish(PublisherKit publisher) {
        Stream stream = publisher.stream;
        if (stream == null || publisher.session != this) {
            return;
        }
        publisher.session = null;
        synchronized (ROOMS) {
            publishedStreams.remove(stream);
        }
        for (Session other : others()) {
            MAIN.post(() -> {
                if (other.sessionListener != null) {
                    other.sessionListener.onStreamDropped(other, stream);
                }
            });
        }
    }

    public void subscribe(SubscriberKit subscriber) {
        subscriber.session = this;
        MAIN.post(() -> {
            if (subscriber.session == this && subscriber.subscriberListener != null) {
                subscriber.subscriberListener.onConnected(subscriber);
            }
        });
    }

    public void unsubscribe(SubscriberKit subscriber) {
        if (subscriber.session != this) {
            return;
        }
        subscriber.session = null;
        // This callback runs at once on the caller's thread. It is not posted to the main thread,
        // as the SDK's callbacks are.
        if (subscriber.subscriberListener != null) {
            subscriber.subscriberListener.onDisconnected(subscriber);
        }
    }

    /**
     * The connection data a token carries: an OpenTok token is "T1==" followed by the base64 of its parameters
     * (partner_id, sig, then session_id, create_time, role, nonce, connection_data ...); other tokens carry none.
     */
    static String connectionData(String token) {
        // The SDK learns a connection's data from its server. Here the data is read from the token
        // itself, and a token without the prefix or with bad base64 gives null.
        if (!token.startsWith("T1==")) {
            return null;
        }
        String parameters;
        try {
            parameters = new String(java.util.Base64.getDecoder().decode(token.substring(4)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (String parameter : parameters.split("[&:]")) {
            if (parameter.startsWith("connection_data=")) {
                try {
                    return URLDecoder.decode(parameter.substring("connection_data=".length()), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private void reportError(OpentokError error) {
        if (sessionListener != null) {
            sessionListener.onError(this, error);
        }
    }

    private List<Session> room() {
        List<Session> room = ROOMS.get(sessionId);
        if (room == null) {
            room = new ArrayList<>();
            ROOMS.put(sessionId, room);
        }
        return room;
    }

    private List<Session> others() {
        synchronized (ROOMS) {
            List<Session> others = new ArrayList<>(room());
            others.remove(this);
            return others;
        }
    }
}
