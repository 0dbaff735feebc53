package de.valvidex.ai.websocket;

/** Whether a captured document lies the right way up, sent by name. */
public enum DocumentOrientation {
    UP,
    DOWN
}
