package de.valvidex.ai.websocket;

/** The client platform a session starts from. */
public enum Platform {
    ANDROID
}
