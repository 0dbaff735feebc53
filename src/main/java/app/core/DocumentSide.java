package app.core;

/**
 * Side of a document being photographed; stored in fragment arguments by its ordinal.
 */
public enum DocumentSide {
    FRONT,
    BACK
}
