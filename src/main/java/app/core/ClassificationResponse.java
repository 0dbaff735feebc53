package app.core;

/**
 * The document service's classification of an uploaded document (Document/{id}/Classification).
 */
public class ClassificationResponse {
}
