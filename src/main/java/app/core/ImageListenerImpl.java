package app.core;

import android.media.Image;
import android.media.ImageReader;

import java.nio.ByteBuffer;

/**
 * The frame reader's listener: the latest YUV_420_888 image becomes an NV21 frame for the frame
 * handler; the image goes back to the reader at once.
 */
public class ImageListenerImpl implements ImageReader.OnImageAvailableListener {
    public final CameraController controller;

    public ImageListenerImpl(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            Image.Plane[] planes = image.getPlanes();
            byte[] nv21 = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
            int offset = copyPlane(planes[0], width, height, nv21, 0, 1);
            // NV21 interleaves the chroma planes, V first.
            copyPlane(planes[2], (width + 1) / 2, (height + 1) / 2, nv21, offset, 2);
            copyPlane(planes[1], (width + 1) / 2, (height + 1) / 2, nv21, offset + 1, 2);
            this.controller.frameProcessor.submit(this.controller, new CameraFrame(nv21, width, height, image.getTimestamp()));
        } finally {
            image.close();
        }
    }

    /** Copies a plane's samples into out from offset, step bytes apart; returns the offset after the luma plane. */
    private static int copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int position = offset;
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                out[position] = buffer.get(row * rowStride + column * pixelStride);
                position += step;
            }
        }
        return position;
    }
}
