/*
 * Runs one deferred action chosen by an integer code, casting target and payload to the types that
 * code expects. Most codes forward the two objects to a static method of another class. Code 0
 * rethrows a policy violation, and codes 3, 8, 19, 20 and the default hold their own logic. That
 * logic delivers a captured bitmap, adds a converted content card, turns a camera frame into a
 * cropped document capture, checks and draws a face frame for liveness, and saves the captured
 * face photo. The two constructors set the same three fields and differ only in parameter order
 * and types.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.hardware.Camera;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

import com.norrilin.acuantimagepreparation.NorrilinImagePreparation;
import com.norrilin.acuantimagepreparation.model.CroppingData;
import com.appboy.Appboy;
import com.appboy.ui.AppboyContentCardsFragment;
import com.opentok.android.Connection;
import com.opentok.android.MuteForcedInfo;
import com.opentok.android.OpentokError;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.SubscriberKit;
import com.we.weshare.R;

import de.dallavex.auto.sdk.defaults.DriverSelectionDefaultView;
import de.dallavex.auto.ui.FragmentHolderActivity;
import de.dallavex.auto.ui.presenters.LegacyPresenter;
import de.dallavex.identityvideo.PusherManager;
import de.dallavex.identityvideo.view.instruction.InstructionStep;
import de.dallavex.ocr.norrilin.ui.camera.CameraFragment;
import de.dallavex.ocr.norrilin.ui.live.LivenessDetectFragment;

import java.nio.ByteBuffer;

import retrofit2.Call;

public final class DispatchRunnable2 implements Runnable {


    /**
     * Selects the branch in run. Codes 0 through 20 each have a case, and any other value falls to
     * default, which treats payload as encoded image bytes for a LivenessDetectFragment.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, payload, code.
     */
    public DispatchRunnable2(Object target, Object wait, int code) {
        this.action = code;
        this.target = target;
        this.payload = wait;
    }

    @Override
    public final void run() {
        // Each branch casts before doing any work, so a code paired with objects of other types
        // fails with ClassCastException at the cast.
        switch (this.action) {
            case 0:
            {
                String name = (String) this.target;
                Violation violation = (Violation) this.payload;
                RuntimeHelpers.stringPlus("Policy violation with PENALTY_DEATH in ", name);
                // Rethrows on whichever thread runs this runnable, ending that run with the
                // violation.
                throw violation;
            }
            case 1:
                // Forwarding codes pass target then payload, except codes 5, 14, 15 and 18, which
                // pass payload first and the String target second.
                bo.app.l3.l((bo.app.l3) this.target, (bo.app.g3) this.payload);
                return;
            case 2:
                bo.app.p3.b((bo.app.p3) this.target, (bo.app.b2) this.payload);
                return;
            case 3:
            {
                CaptureHandler handler = (CaptureHandler) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                Handler mainHandler = CaptureHandler.mainHandler;
                // The listener is called on whichever thread runs this runnable; no thread switch
                // happens here.
                handler.listener.onBitmapCaptured(bitmap);
                return;
            }
            case 4:
                Appboy.g((Appboy) this.target, (bo.app.c2) this.payload);
                return;
            case 5:
                Appboy.k((Appboy) this.payload, (String) this.target);
                return;
            case 6:
                Appboy.w((Appboy) this.target, (Intent) this.payload);
                return;
            case 7:
                AppboyContentCardsFragment.s((AppboyContentCardsFragment) this.target, (Bundle) this.payload);
                return;
            case 8:
            {
                ContentCardManager manager = (ContentCardManager) this.target;
                ContentCardRecord record = (ContentCardRecord) this.payload;
                ContentCardManagerCompanion companion = ContentCardManager.COMPANION;
                // Records that toItem maps to null are dropped, and only non-null items are
                // appended.
                ContentCardItem item = manager.toItem(record);
                if (item != null) {
                    manager.items.add(item);
                }
                return;
            }
            case 9:
                PublisherKit.l((PublisherKit) this.target, (OpentokError) this.payload);
                return;
            case 12:
                SubscriberKit.d((SubscriberKit) this.target, (OpentokError) this.payload);
                return;
            case 13:
                SubscriberKit.p((SubscriberKit) this.target, (SubscriberKit.SubscriberAudioStats) this.payload);
                return;
            case 15:
                FragmentHolderActivity.M((FragmentHolderActivity) this.payload, (String) this.target);
                return;
            case 17:
                PusherManager.j((PusherManager) this.target, (InstructionStep) this.payload);
                return;
            case 18:
                PusherManager.h((PusherManager) this.payload, (String) this.target);
                return;
            case 19:
            {
                CameraFragment fragment = (CameraFragment) this.target;
                ImageReader reader = (ImageReader) this.payload;
                int frameCount = CameraFragment.F;
                Thread.currentThread().getName();
                Context context = fragment.getContext();
                int flags = ImageUtils.flags;
                // Taking the latest image discards older queued ones, and null means no new frame
                // is ready. In that case bitmap stays null and the later checks end with E set to
                // false.
                Image image = reader.acquireLatestImage();
                Bitmap bitmap = null;
                // Convert the YUV camera frame into an ARGB bitmap
                convert:
                if (image != null) {
                    image.toString();
                    ByteBuffer buffer;
                    try {
                        // If the buffer cannot be read, the image is still closed, and the
                        // labelled break skips the conversion, leaving bitmap null.
                        buffer = ImageUtils.yuvBuffer(image);
                    } catch (IllegalStateException e) {
                        image.close();
                        break convert;
                    }
                    // The input allocation holds the raw buffer bytes, and the output holds four
                    // bytes per pixel. A 1280 by 720 frame therefore fills 3,686,400 output bytes.
                    // The script and both allocations are created and destroyed for every frame.
                    RenderScript script = RenderScript.create(context);
                    bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Allocation output = Allocation.createFromBitmap(script, bitmap);
                    Allocation input = Allocation.createSized(script, Element.U8(script),
                            buffer.array().length);
                    input.copyFrom(buffer.array());
                    ScriptIntrinsicYuvToRGB yuvToRgb = ScriptIntrinsicYuvToRGB.create(script,
                            Element.U8_4(script));
                    yuvToRgb.setInput(input);
                    yuvToRgb.forEach(output);
                    output.copyTo(bitmap);
                    input.destroy();
                    output.destroy();
                    script.destroy();
                    // Closing the image returns its buffer to the reader so later frames can be
                    // acquired.
                    image.close();
                }
                // The preview copy is taken before bitmap is recycled after cropping, and it is
                // the only image handed to the UI thread.
                Bitmap preview = ImageUtils.previewCopy(bitmap);
                // Three ways to stop without cropping: no activity, the s and r() check failing,
                // or a null bitmap. Each one sets E to false.
                if (fragment.getActivity() == null) {
                    fragment.E = false;
                } else if (fragment.s && fragment.r()) {
                    if (bitmap == null) {
                        fragment.E = false;
                    } else {
                        CroppingData data = new CroppingData();
                        data.image = bitmap;
                        CroppedImage cropped = null;
                        try {
                            // An IllegalStateException from cropping leaves cropped null, which
                            // sends the frame to the reset branch below.
                            cropped = NorrilinImagePreparation.INSTANCE.crop(data);
                        } catch (IllegalStateException e) {
                        }
                        // Recycled only after cropping has returned, so the crop never reads
                        // released pixels.
                        bitmap.recycle();
                        if (cropped != null && fragment.getContext() != null) {
                            int resolution = cropped.resolution;
                            // Checks run in order: resolution below k, then below the minimum
                            // derived from the corners and d, then an invalid crop. Any failing
                            // check resets F to 0, so only consecutive passing frames count toward
                            // capture. Only the first check clears r; the others keep the crop.
                            if (resolution < fragment.k) {
                                fragment.z(fragment.a.getAlignText());
                                fragment.y(fragment.D);
                                fragment.A = fragment.B;
                                fragment.r = null;
                                CameraFragment.F = 0;
                            } else if (resolution < ImageUtils.minimumResolution(cropped.corners, fragment.d)) {
                                fragment.A = fragment.B;
                                fragment.y(fragment.D);
                                fragment.r = cropped;
                                ImageUtils.minimumResolution(cropped.corners, fragment.d);
                                fragment.z(fragment.getString(R.string.itm_norrilin_move_closer));
                                CameraFragment.F = 0;
                            } else if (!cropped.isValid) {
                                fragment.z(fragment.getString(R.string.itm_norrilin_move_closer));
                                fragment.y(fragment.D);
                                fragment.A = fragment.B;
                                fragment.r = cropped;
                                CameraFragment.F = 0;
                            } else {
                                // With consecutive passing frames, F values 0, 1 and 2 show the
                                // hold-steady text, and 3 triggers the capture request. After a
                                // successful capture F becomes 4, and later passing frames only
                                // store the crop and keep counting.
                                int count = CameraFragment.F;
                                if (count < 3) {
                                    fragment.z(fragment.getString(R.string.itm_norrilin_hold_steady));
                                    fragment.y(fragment.A = fragment.B);
                                } else if (count == 3) {
                                    fragment.y(fragment.A = fragment.C);
                                    fragment.z(fragment.getString(R.string.itm_norrilin_capture));
                                    // Trigger autofocus and capture the still image
                                    try {
                                        // Value 1 is CONTROL_AF_TRIGGER_START, and n is set to 1
                                        // before the request is submitted. A failure here keeps F
                                        // at 3, so capture is attempted again on the next valid
                                        // frame.
                                        fragment.x.set(CaptureRequest.CONTROL_AF_TRIGGER, 1);
                                        fragment.n = 1;
                                        fragment.y.capture(fragment.x.build(), fragment.m, fragment.f);
                                    } catch (Throwable e) {
                                        CameraFragment.F = count - 1;
                                    }
                                }
                                int current = CameraFragment.F;
                                fragment.r = cropped;
                                CameraFragment.F = current + 1;
                            }
                            // The preview is posted to the UI thread only when a crop was produced
                            // and the fragment still has a context.
                            fragment.getActivity().runOnUiThread(new PreviewRunnable(fragment, preview, 0));
                        } else {
                            // No crop or no context clears the stored crop, restarts the count and
                            // sets E to false.
                            fragment.r = null;
                            CameraFragment.F = 0;
                            fragment.E = false;
                        }
                    }
                } else {
                    fragment.E = false;
                }
                return;
            }

            case 20:
            {
                LivenessDetectFragment fragment = (LivenessDetectFragment) this.target;
                FaceFrameResult result = (FaceFrameResult) this.payload;
                int counter = LivenessDetectFragment.p;
                // Bitmap.createBitmap rejects zero or negative sizes, so the overlay d must
                // already be laid out before drawing.
                if (fragment.getActivity() != null && fragment.d.getWidth() > 0 && fragment.d.getHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(fragment.d.getWidth(), fragment.d.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    FaceRegion face = result.face;
                    if (face != null && result.frame != null) {
                        PointF position = new PointF();
                        PointF size = new PointF();
                        // Face coordinates are scaled from frame space to overlay space. For
                        // example, a 1080 by 1920 overlay over a 480 by 640 frame gives scaleX
                        // 2.25 and scaleY 3.0, so a face at x 100 lands at 225.
                        float scaleX = (float) fragment.d.getWidth() / result.frame.getWidth();
                        float scaleY = (float) fragment.d.getHeight() / result.frame.getHeight();
                        position.x = result.face.getPosition().x * scaleX;
                        position.y = result.face.getPosition().y * scaleY;
                        size.x = face.width * scaleX;
                        size.y = face.height * scaleY;
                        boolean blinkDetected = result.blinkDetected;
                        // Take the picture once the user blinks with the face large and centred
                        if (!fragment.g && blinkDetected
                                && size.x >= fragment.d.getWidth() * 0.5F
                                && size.y >= fragment.d.getHeight() * 0.5F
                                && size.x / 2.0F + position.x <= fragment.d.getWidth() * 0.6F
                                && size.x / 2.0F + position.x >= fragment.d.getWidth() * 0.4F
                                && size.y / 2.0F + position.y <= fragment.d.getHeight() * 0.6F
                                && size.y / 2.0F + position.y >= fragment.d.getHeight() * 0.4F) {
                            // The picture is requested while holding cameraLock, and nothing
                            // happens if the camera is null. A RuntimeException from takePicture
                            // is swallowed, so later frames can try again while g is still false.
                            try {
                                CameraController cameraController = fragment.b;
                                NoOpShutterCallback shutterCallback = NoOpShutterCallback.INSTANCE;
                                CapturedPictureCallback pictureCallback = new CapturedPictureCallback(fragment);
                                synchronized (cameraController.cameraLock) {
                                    Camera camera = cameraController.camera;
                                    if (camera != null) {
                                        CameraController.ShutterForwarder shutter = new CameraController.ShutterForwarder();
                                        shutter.delegate = shutterCallback;
                                        CameraController.PictureForwarder picture = cameraController.new PictureForwarder();
                                        picture.delegate = pictureCallback;
                                        camera.takePicture(shutter, null, null, picture);
                                    }
                                }
                            } catch (RuntimeException e) {
                            }
                        } else if (fragment.h != null && !fragment.k) {
                            fragment.a.setInfoText(fragment.getContext().getResources()
                                    .getString(R.string.itm_norrilin_screen_liveness_please_blink));
                        }
                        // Repeats the size and centring test without the blink and g conditions.
                        // In a 1000 by 1000 overlay, the face must be at least 500 wide and 500
                        // high, and its centre, position plus half the size, must lie between 400
                        // and 600 on each axis.
                        if (size.x >= fragment.d.getWidth() * 0.5F
                                && size.y >= fragment.d.getHeight() * 0.5F
                                && size.x / 2.0F + position.x <= fragment.d.getWidth() * 0.6F
                                && size.x / 2.0F + position.x >= fragment.d.getWidth() * 0.4F
                                && size.y / 2.0F + position.y <= fragment.d.getHeight() * 0.6F
                                && size.y / 2.0F + position.y >= fragment.d.getHeight() * 0.4F) {
                            // Draw the face frame mirrored on the overlay
                            position.x = fragment.d.getWidth() - position.x;
                            Paint paint = new Paint();
                            paint.setStrokeWidth(5.0F);
                            paint.setColor(fragment.getResources().getColor(R.color.itm_norrilin_red));
                            // Draws the four edges of the box from the mirrored x. In a 1000 wide
                            // overlay, a face at x 200 that is 500 wide becomes a right edge at
                            // 800 and a left edge at 300.
                            canvas.drawLine(position.x, position.y, position.x, position.y + size.y, paint);
                            float left = position.x - size.x;
                            canvas.drawLine(left, position.y, left, position.y + size.y, paint);
                            canvas.drawLine(position.x, position.y, position.x - size.x, position.y, paint);
                            float bottom = position.y + size.y;
                            canvas.drawLine(position.x, bottom, position.x - size.x, bottom, paint);
                            if (!fragment.k) {
                                fragment.a.setInfoText(fragment.getContext().getResources()
                                        .getString(R.string.itm_norrilin_screen_liveness_please_blink));
                            }
                        } else if (!fragment.k) {
                            fragment.a.setInfoText(fragment.getContext().getResources()
                                    .getString(R.string.itm_norrilin_screen_liveness_hold_camera_close_to));
                        }
                    }
                    // Set even when no face was found, so a blank bitmap replaces the previous
                    // frame's box.
                    fragment.e.setImageBitmap(bitmap);
                }
                return;
            }
            default:
            {
                LivenessDetectFragment fragment = (LivenessDetectFragment) this.target;
                byte[] data = (byte[]) this.payload;
                int counter = LivenessDetectFragment.p;
                // Locking the fragment and checking g lets only the first picture through; g is
                // set before saving, so later callbacks are ignored.
                synchronized (fragment) {
                    if (!fragment.g && fragment.getContext() != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        bitmap.getWidth();
                        bitmap.getHeight();
                        Thread.currentThread().getName();
                        // A decode wider than tall is passed to ImageUtils.rotate with -90; a
                        // portrait or square decode is kept as is, so 1000 by 1000 is not rotated.
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            fragment.h = ImageUtils.rotate(bitmap, -90);
                        } else {
                            fragment.h = bitmap;
                        }
                        bitmap.getWidth();
                        bitmap.getHeight();
                        fragment.g = true;
                        // Written to a fixed name in the cache directory, so each capture
                        // overwrites the previous file.
                        String path = fragment.getContext().getCacheDir().getPath() + "/face.jpg";
                        fragment.h.getWidth();
                        fragment.h.getHeight();
                        ImageUtils.saveBitmap(path, fragment.h);
                        // The target fragment takes priority over the activity. If neither
                        // implements LivenessResultListener, the file is saved but no one is
                        // notified.
                        Fragment targetFragment = fragment.getTargetFragment();
                        if (targetFragment != null && targetFragment instanceof LivenessResultListener) {
                            ((LivenessResultListener) targetFragment).onLivenessDetectResult(path);
                        } else if (fragment.getActivity() != null && fragment.getActivity() instanceof LivenessResultListener) {
                            ((LivenessResultListener) fragment.getActivity()).onLivenessDetectResult(path);
                        }
                    }
                }
                return;
            }
            case 14:
            {
                // Payload comes first here, with the String target passed second.
                DriverSelectionDefaultView.a((DriverSelectionDefaultView)this.payload,(String)this.target);
                return;

            }
            case 11:
            {
                Session.h((Session)this.target,(Connection)this.payload);
              return;
            }

            case 10:
            {
                Session.G((Session)this.target,(MuteForcedInfo)this.payload);
                return;

            }

            case 16:
            {
                LegacyPresenter.h((LegacyPresenter)this.target,(Call) this.payload);
                return;

            }
        }
    }

    /**
     * When the second argument's static type is String, Java selects this overload over the first
     * constructor. The first argument then becomes payload rather than target, which matters for
     * codes 5, 14, 15 and 18.
     */
    public DispatchRunnable2(Object payload, String target, int code) {
        this.action = code;
        this.payload = payload;
        this.target = target;
    }
}
