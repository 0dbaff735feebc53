package de.valvidex.ai.websocket.core;

/** The payload carried under "data" by a request or response. */
public interface DataPayload {
}
