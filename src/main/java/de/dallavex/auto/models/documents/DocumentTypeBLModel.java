/*
 * Document kinds; map ties each one to one selection field of the response.
 */
package de.dallavex.auto.models.documents;

public enum DocumentTypeBLModel {
    DRIVER, ID_CARD, PASSPORT, CUSTOM
}
