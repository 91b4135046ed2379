// Stand-in for the OpenTok SDK's Connection (see Session.java): one session's connection to its local room.
package com.opentok.android;

public final class Connection {

    private final String connectionId;
    private final String data;

    Connection(String connectionId, String data) {
        this.connectionId = connectionId;
        this.data = data;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Connection && ((Connection) other).connectionId.equals(connectionId);
    }

    @Override
    public int hashCode() {
        return connectionId.hashCode();
    }
}
