package core;

/**
 * How the image preparation works on a document: the subscription's DocumentProcessMode 2 selects
 * Authentication, any other value DataCapture (lower minimum resolution).
 */
public enum ProcessingMode {
    Default,
    DataCapture,
    Authentication
}
