package com.mixpanel.android.java_websocket.exceptions;

/**
 * Stand-in for the WebSocket library that Mixpanel's older releases carried inside (the served Mixpanel 7.x has
 * none): data that breaks the protocol, with the close code that the connection is to close with.
 */
public class InvalidDataException extends Exception {
    public final int closeCode;

    public InvalidDataException(int closeCode, Throwable cause) {
        super(cause);
        this.closeCode = closeCode;
    }
}
