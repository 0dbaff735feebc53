/*
 * Tracks how still the device is from sensor readings and drives a camera controller whose frames
 * end up either stored in the ident session or queued for upload. The constructor records the
 * screen size and rotation in frameInfo, picks one of two camera controllers by platform version,
 * makes itself that controller's callback and puts a surface listener on the renderer.
 * setCapturing opens the camera once the renderer's surface exists and retries once on failure.
 * submitFrames reads the capturing, paused and mSteady flags, the last of which onSensorChanged
 * keeps up to date, to choose between storing a frame right away, queuing it or dropping it.
 */
package app.core;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.TextureView;
import android.widget.Toast;

import app.IdentSession;
import app.OrchestratorState;
import app.PlatformSettings;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.capture.IDnowVideoRenderer;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.Objects;

public class CaptureMonitor implements SensorEventListener, CameraBase.Callback {
   public static final String TAG = CaptureMonitor.class.getSimpleName();
   public float lastX = 0.0F;
   public float lastY = 0.0F;
   public float lastZ = 0.0F;
   /**
    * Largest distance between two successive absolute readings that still counts as no movement.
    */
   public double threshold = 0.3D;
   /**
    * -1 while no still period is running; otherwise the time in milliseconds at which the current
    * still period began.
    */
   public long lastMotionTime = -1L;
   public boolean capturing;
   public boolean mSteady = false;
   public CaptureMonitor.CaptureListener activityListener;
   public CameraBase captureStrategy;
   public IDnowVideoRenderer renderer;
   public TextureView.SurfaceTextureListener surfaceListener;
   public CameraSettings frameInfo;
   public OrchestratorState uploadQueue;
   /**
    * Held while both frame and aux frame are enqueued, so that the pair goes into the two queues
    * as one step against other holders of this lock.
    */
   public final Object lock;
   public SensorManager sensorManager;
   public SessionState sessionState;
   public boolean paused;

   public CaptureMonitor(Activity activity, IDnowVideoRenderer renderer, OrchestratorState uploadQueue) {
      this.uploadQueue = uploadQueue;
      this.renderer = renderer;
      this.lock = new Object();
      this.frameInfo = new CameraSettings();
      int elapsedMinutes = (int)((System.currentTimeMillis() - 0L) / 1000L) / 60;
      int elapsedMinutesAgain = (int)((System.currentTimeMillis() - 0L) / 1000L) / 60;
      Point screenSize = new Point();
      // getRealSize gives the full display size, which setCapturing later uses as the preview
      // size.
      activity.getWindowManager().getDefaultDisplay().getRealSize(screenSize);
      CameraSettings settings = this.frameInfo;
      settings.screenWidth = screenSize.x;
      settings.screenHeight = screenSize.y;
      settings.rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
      this.sensorManager = (SensorManager)activity.getSystemService("sensor");
      CameraBase camera;
      // The same check (below Marshmallow) also decides in submitFrames whether capturing frames
      // skip the steadiness gate.
      if (!IDnowCommonUtils.isBelowMarshmallow()) {
         camera = new CameraController();
      } else {
         camera = new SecondaryCameraController();
      }

      this.captureStrategy = camera;
      // The controller reports back to this monitor, which is what makes submitFrames reachable
      // from the camera side.
      camera.callback = this;
      camera.attachRenderer(this.renderer);
      RendererSurfaceListener listener = new RendererSurfaceListener(this);
      this.surfaceListener = listener;
      // If the surface is not ready yet, this listener is what lets the camera be opened later.
      this.renderer.setSurfaceTextureListener(listener);
   }

   /**
    * Keeps the capture of the ident screen's state in the ident session (the image as JPEG at the
    * imageQuality setting, the frame, and the aux frame for the document sides), then hands the
    * step on. sessionState must be non-null.
    */
   public final void uploadResult(CameraFrame frame, CameraFrame auxFrame) {
      IdentSession config = IdentSession.getInstance();
      SessionState state = this.sessionState;
      Objects.requireNonNull(config);
      // Aux frames are stored only for the two segmentation states; in every other state auxFrame
      // is ignored here.
      if (state == SessionState.FRONT_SEGMENTATION || state == SessionState.BACK_SEGMENTATION) {
         config.auxFrames.put(state, auxFrame);
      }

      // A null frame stores nothing else and does not hand the step on.
      if (frame != null) {
         int width = frame.width;
         int height = frame.height;
         android.graphics.Bitmap converted = FrameConverter.yuvToBitmap(frame.data, width, height);
         config.frames.put(state, frame);
         Integer quality = PlatformSettings.getInstance().imageQuality;
         // A missing imageQuality setting means quality 100.
         byte[] image = FrameConverter.compressToJpeg(converted, quality == null ? 100 : quality);
         config.setImage(state, image);

         // activityListener must be an IDnowActivity, or this cast throws ClassCastException.
         IDnowActivity activity = (IDnowActivity)this.activityListener;
         // For an additional document image the step goes to the orchestrator as a message; any
         // other state runs CaptureResultTask on the UI thread.
         if (activity.sessionState == SessionState.ADDITIONAL_DOCUMENT_IMAGE_CAPTURE) {
            IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(activity.sessionState, null));
         } else {
            activity.runOnUiThread(new CaptureResultTask(activity));
         }
      }
   }

   @Override
   public void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   @Override
   public void onSensorChanged(SensorEvent event) {
      if (!this.paused) {
         float[] values = event.values;
         float x = values[0];
         float y = values[1];
         float z = values[2];
         float absX = Math.abs(x);
         float absY = Math.abs(y);
         float absZ = Math.abs(z);
         // Distance between the absolute values of this reading and the last one. With last (0, 0,
         // 0) and new (0.1, -0.2, 0.2) it is sqrt(0.01 + 0.04 + 0.04) = 0.3, which is not below
         // 0.3, so the still period resets. Because only absolute values are compared, a sign flip
         // alone counts as no movement.
         double delta = Math.sqrt(Math.pow((double)(absX - this.lastX), 2.0D) + Math.pow((double)(absY - this.lastY), 2.0D) + Math.pow((double)(absZ - this.lastZ), 2.0D));
         long now = System.currentTimeMillis();
         // The device counts as steady once the movement stays below the threshold for more than 50 ms
         if (delta < this.threshold) {
            // The first still reading only starts the timer, so one quiet sample never counts as
            // steady.
            if (this.lastMotionTime == -1L) {
               this.lastMotionTime = now;
               this.mSteady = false;
            } else {
               long elapsed = now - this.lastMotionTime;
               if (elapsed > 50L) {
                  this.mSteady = true;
               } else {
                  this.mSteady = false;
               }
            }
         } else {
            this.lastMotionTime = -1L;
            this.mSteady = false;
         }

         // Absolute values are stored so that the next delta compares like with like.
         this.lastX = absX;
         this.lastY = absY;
         this.lastZ = absZ;
      }
   }

   public void reset() {
      String mode = this.frameInfo.captureMode;
      this.captureStrategy.reset();
   }

   public void setCapturing(boolean capturing) {
      this.capturing = capturing;
      // The preview is sized to the whole screen before every open.
      if (this.renderer.isAvailable()) {
         CameraSettings settings = this.frameInfo;
         settings.previewWidth = settings.screenWidth;
         settings.previewHeight = settings.screenHeight;

         try {
            this.captureStrategy.open(this.renderer.getSurfaceTexture(), this.frameInfo, capturing);
         } catch (Exception firstError) {
            try {
               // One retry after 700 ms. Interruption is swallowed, and a second failure is
               // told to the user as a failed capture session is.
               Thread.sleep(700L);
            } catch (InterruptedException interrupted) {
            }

            try {
               this.captureStrategy.open(this.renderer.getSurfaceTexture(), this.frameInfo, capturing);
            } catch (Exception retryError) {
               Toast.makeText(IDnowOrchestrator.appContext, (CharSequence)"Camera init failed", 0).show();
            }
         }
      } else {
         // No surface yet: the listener is set again and nothing is opened in this call.
         this.renderer.setSurfaceTextureListener(this.surfaceListener);
      }

      this.renderer.requestLayout();
   }

   public interface CaptureListener {
   }

   public void submitFrames(CameraFrame frame, CameraFrame auxFrame) {
      // Frames are uploaded directly only while capturing, from Marshmallow on. Otherwise they
      // are queued only in capture mode "1", or when steady and either paused or the camera is
      // ready. captureMode must be non-null.
      if (this.capturing && !IDnowCommonUtils.isBelowMarshmallow()) {
         this.uploadResult(frame, auxFrame);
      } else if (this.frameInfo.captureMode.equals("1") || this.mSteady && (this.paused || this.captureStrategy.isCaptureReady())) {
         synchronized (this.lock) {
            OrchestratorState queue = this.uploadQueue;
            synchronized (queue.frameLock) {
               queue.frames.enqueue(frame);
            }

            OrchestratorState auxQueue = this.uploadQueue;
            synchronized (auxQueue.auxFrameLock) {
               auxQueue.auxFrames.enqueue(auxFrame);
            }
         }

         // submit is called only after both locks are released.
         this.uploadQueue.submit();
      }
   }
}
