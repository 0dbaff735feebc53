/*
 * Enumerates screen identifiers; the declaration order fixes each constant's ordinal.
 */
package de.dallavex.auto.ui.interfaces;

public enum Screens {
    SPLASH,
    LOGIN,
    KONTACT,
    HAS_DOCUMENT_CONFIRM,
    ETH,
    LANGUAGE,
    SUCCESS,
    FAIL,
    WAIT_DATA
}
