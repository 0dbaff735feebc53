package de.valvidex.ai.websocket;

/** A capability of the device that the client announces when it starts a session. */
public enum DeviceFeature {
    NFC
}
