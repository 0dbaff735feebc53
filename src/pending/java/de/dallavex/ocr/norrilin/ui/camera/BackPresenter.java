/*
 * Handles a captured frame of a document's back side: it crops the frame, turns a portrait crop to
 * landscape, saves it to the cache directory, measures glare and sharpness, records these in the
 * shared scan session's current capture attributes, and opens the confirm screen. attachView sets
 * the title, marks the session screen as the back camera and counts one attempt, which the
 * tracking step in processImage reads later. A false return means cropping gave no bitmap, and in
 * that case nothing is saved or shown.
 */
package de.dallavex.ocr.norrilin.ui.camera;

import android.media.Image;

import com.norrilin.acuantimagepreparation.NorrilinImagePreparation;
import com.norrilin.acuantimagepreparation.model.CroppingData;
import com.we.weshare.R;

import de.dallavex.ocr.norrilin.ui.confirm.ConfirmImageFragment;

import app.core.BitmapUtils;
import app.core.CameraHost;
import app.core.CaptureAttributes;
import app.core.CaptureEvent;
import app.core.CropResult;
import app.core.DefaultScanSession;
import app.core.DocumentSide;
import app.core.Screen;

public class BackPresenter extends CameraPresenter {

    @Override
    public boolean processImage(final Image img) {
        cancelScheduledCheck();

        // The file name is fixed, so each back capture overwrites the previous one.
        final String imageFile = host.getContext().getCacheDir().getPath() + "/BackDocument.jpg";
        int imageWidth;
        int imageHeight;
        boolean highRes;

        try {
            imageHeight = img.getHeight();
            imageWidth = img.getWidth();
            // Compares the frame's pixel count to a fixed threshold; if reading the size throws,
            // the frame counts as not high-res. The flag is stored only when shouldReport(false)
            // allows it.
            highRes = (imageWidth * imageHeight) >= 7990272;
        } catch (final Exception e) {
            highRes = false;
        }

        final CroppingData croppingData = new CroppingData();
        croppingData.image = BitmapUtils.toBitmap(img);

        // ACTUAL CROPPING
        final CropResult result = NorrilinImagePreparation.INSTANCE.crop(croppingData);

        // The Image has already been converted to a bitmap and cropped, so it is closed here and
        // must not be read after this point.
        img.close();

        if (result.bitmap == null) {
            return false;
        }

        // A crop taller than it is wide is rotated by -90 degrees so that the saved file and the
        // recorded size are landscape; e.g. 1000x1500 becomes 1500x1000.
        if (result.bitmap.getWidth() < result.bitmap.getHeight()) {
            result.bitmap = BitmapUtils.rotate(result.bitmap, -90);
        }
        BitmapUtils.save(imageFile, result.bitmap);

        final Integer glare = NorrilinImagePreparation.INSTANCE.glare(result.bitmap);
        final Integer sharpness = NorrilinImagePreparation.INSTANCE.sharpness(result.bitmap);

        final Integer cropWidth = result.bitmap.getWidth();
        final Integer cropHeight = result.bitmap.getHeight();

        // Writes into the session store's current entry, so these values outlive this call and
        // later screens can read them.
        final CaptureAttributes trackingAttributes = (CaptureAttributes) ((DefaultScanSession) DefaultScanSession.instance).store.current();
        trackingAttributes.glare = glare;
        trackingAttributes.sharpness = sharpness;
        trackingAttributes.imagePath = imageFile;
        trackingAttributes.cropWidth = cropWidth;
        trackingAttributes.cropHeight = cropHeight;
        trackingAttributes.manualCapture = !((CameraFragment) host).isAutoCap();
        if (trackingAttributes.shouldReport(false)) {
            trackingAttributes.largeImage = highRes;
        }
        try {
            if (DefaultScanSession.instance != null && ((DefaultScanSession) DefaultScanSession.instance).listener != null) {
                final CaptureEvent event = new CaptureEvent();
                // unboxing throws when an attribute is missing, which skips the event
                trackingAttributes.attempts.intValue();
                trackingAttributes.glare.intValue();
                trackingAttributes.manualCapture.booleanValue();
                trackingAttributes.cropWidth.intValue();
                trackingAttributes.cropHeight.intValue();
                trackingAttributes.sharpness.intValue();
                ((DefaultScanSession) DefaultScanSession.instance).listener.onEvent(event);
            }
        } catch (final Exception ignored) {
            // tracking failures are ignored
        }

        // Reached only after a successful crop; the confirm fragment gets the back side, the
        // auto-capture flag, the host's instance ID and its three Norrilin getter values.
        ConfirmImageFragment.start(host.getFragmentManager(),
                ((CameraFragment) host).containerId,
                DocumentSide.BACK,
                ((CameraFragment)host).isAutoCap(),
                ((CameraFragment)host).getInstanceId(),
                ((CameraFragment)host).getNorrilinBase(),
                ((CameraFragment)host).getNorrilinU(),
                ((CameraFragment)host).getNorrilinP());

        return true;
    }

    @Override
    public void attachView(final CameraHost host) {
        super.attachView(host);

        final String instruction = host.getContext().getResources().getString(R.string.itm_norrilin_screen_recognizing_back_document);
        ((CameraFragment)host).cameraUi.setTitle(instruction);

        ((DefaultScanSession) DefaultScanSession.instance).store.setScreen(Screen.CAMERA_BACK);
        final CaptureAttributes trackingAttributes = (CaptureAttributes) ((DefaultScanSession) DefaultScanSession.instance).store.current();
        // Each attach adds one attempt to the current attributes; processImage's tracking step
        // needs this value to be set.
        trackingAttributes.attempts = trackingAttributes.attempts + 1;
    }
}
