package core;

/**
 * An image upload: the document side and the credentials of the document it belongs to.
 */
public class ScanRequest {
    public DocumentSide side;
    public String config;
    public boolean autoCapture;
}
