package app.core;

/** One camera image in NV21 layout (the luma plane, then interleaved V and U at half size). */
public class CameraFrame {
    public final byte[] data;
    public final int width;
    public final int height;
    public final long timestamp;

    public CameraFrame(byte[] data, int width, int height, long timestamp) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }
}
