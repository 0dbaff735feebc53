package core;

/**
 * An image upload: the document side, the credentials of the document it belongs to, and whether
 * it replaces the image stored for the side.
 */
public class ScanRequest {
    public DocumentSide side;
    public String config;
    public boolean autoCapture;
    public boolean replaceExisting;
}
