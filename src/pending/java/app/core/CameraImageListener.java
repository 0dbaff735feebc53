/*
 * Feeds camera frames to the fragment's recognition handler one batch at a time, gated by the
 * fragment's capturing flag. When the flag is clear it is set and the whole reader is posted for
 * processing; while it is set, each new frame is taken and closed at once.
 */
package app.core;

import android.media.Image;
import android.media.ImageReader;

import de.dallavex.ocr.norrilin.ui.camera.CameraFragment;

public final class CameraImageListener
    implements ImageReader.OnImageAvailableListener {
  public final CameraFragment fragment;

  @Override
  public final void onImageAvailable(ImageReader imagereader) {
      CameraFragment camerafragment = fragment;
      Image image;
      if (!camerafragment.capturing) {
          camerafragment.capturing = true;
          camerafragment.recognizeHandler.post(new DispatchRunnable2(camerafragment, imagereader, 19));
          return;
      }
      // Frames must be acquired and closed even when ignored; otherwise the reader's buffer fills
      // and no new images arrive.
      image = imagereader.acquireLatestImage();
      if (image == null) {
          return;
      }
      image.close();
      return;
  }

  public CameraImageListener(CameraFragment camerafragment) {
      fragment = camerafragment;
  }
}
