package core;

/**
 * Capture details of an image (none for a photo taken without the document camera).
 */
public class ImageMeta {
}
