package app.core;

/**
 * The state of a document's scan: the instance its front was classified on, whether the service
 * read a white-light back region, whether the classification passed, and the auto-capture
 * measures of the image (null until measured).
 */
public class ScanState {
    public String imageId;
    public boolean lightSideMatch;
    public boolean isPassed;
    public Integer skewY;
    public Integer resolutionY;
    public Boolean glare;
    public Integer sharpness;
    public Integer brightness;
    public Integer invalidCropCount;
}
