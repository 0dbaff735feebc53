package core;

/**
 * Side of a document an image shows.
 */
public enum DocumentSide {
    Front,
    Back
}
