package de.valvidex.ai.websocket;

/** The kinds of identity document a session can classify, sent by name. */
public enum DocumentType {
    IDCARD,
    IDCARD_PAPER,
    PASSPORT,
    DRIVERS_LICENSE,
    DRIVERS_LICENSE_PAPER,
    RESIDENCE_PERMIT,
    RESIDENCE_PERMIT_PAPER
}
