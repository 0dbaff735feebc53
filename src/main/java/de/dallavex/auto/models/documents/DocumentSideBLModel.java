/*
 * Side of a captured document, used as the key for image paths.
 */
package de.dallavex.auto.models.documents;

public enum DocumentSideBLModel {
   FRONT, BACK
}
