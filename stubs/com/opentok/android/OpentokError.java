/*
 * Carries only a message, without the error domain and code of the real class.
 */
package com.opentok.android;

/**
 * Stand-in for an OpenTok error.
 */
public class OpentokError {

    private final String message;

    public OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
