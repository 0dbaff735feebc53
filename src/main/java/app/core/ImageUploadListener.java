package app.core;

/**
 * Told how an image upload to a document-service instance ended: error is null when it went
 * through; a front side's upload also hands the classification of the document (null when none
 * was read).
 */
public interface ImageUploadListener {
    void onResult(RouteInfo error, ResultPayload payload);
}
