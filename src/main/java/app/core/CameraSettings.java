package app.core;

/**
 * What the capture host and its camera back end know of one capture: the screen, the mode
 * ("0" documents, "1" selfie), the camera chosen and the sizes the back end settled on.
 */
public class CameraSettings {
    public int screenWidth;
    public int screenHeight;
    // The display rotation (Surface.ROTATION_*).
    public int rotation;
    public String captureMode = "0";
    public String cameraId;
    // CameraCharacteristics.LENS_FACING_* of the camera the mode asks for.
    public int facing = 1;
    public int sensorOrientation;
    public int imageFormat;
    public int previewWidth;
    public int previewHeight;
    // Unbounded until the back end caps them.
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;
    public int viewWidth;
    public int viewHeight;
    public int captureWidth;
    public int captureHeight;
    public boolean flashSupported;
}
