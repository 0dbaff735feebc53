/*
 * Shows the SDK processing view while a captured document side is handled. Afterwards it either
 * opens the camera for the back side or reports the instance ID to a DocumentResultListener.
 * showProcessingFragment packs the side ordinal, auto-capture flag, instance ID and three norrilin
 * strings into the arguments, and the getters read them back. onStart launches one worker thread
 * on this fragment, which onStop interrupts. recognizeBitmap and processBitmap wrap the bitmap in
 * a ScanImage with a ScanRequest and dispatch it with callbacks that hold this fragment.
 */
package de.dallavex.ocr.norrilin.ui.processing;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.dallavex.ocr.norrilin.ui.camera.CameraFragment;

import java.util.Objects;

import app.core.SdkViewLookup;
import app.core.DeleteDocumentTask;
import app.core.DispatchRunnable4;
import app.core.DocumentResultListener;
import app.core.DocumentSide;
import app.core.ImageRecognitionTask;
import app.core.MultiActionHandler;
import app.core.ProcessingCallback;
import app.core.TaskCallbackAdapter;
import core.AcuantSdkConfig;
import core.ImageMeta;
import core.ScanImage;
import core.ScanRequest;
import core.ScanUploader;
import core.ScreenStatus;
import de.dallavex.auto.sdk.interfaces.ui.IProcessingView;

public class ProcessingFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    public DocumentSide side;
    public IProcessingView processingView;
    public Thread workerThread;
    /**
     * Id of the container this fragment was added to, so the back-side CameraFragment lands in the
     * same place. onCreateView needs a non-null container to read it.
     */
    public int containerId;

    /**
     * These getters rely on arguments, which showProcessingFragment always sets; missing keys give
     * null.
     */
    public final String getInstanceID() {
        return getArguments().getString("InstanceId", null);
    }

    public final String getNorrilinBase() {
        return getArguments().getString("norrilinBase", null);
    }

    public final String getNorrilinU() {
        return getArguments().getString("norrilinU", null);
    }

    public final String getNorrilinP() {
        return getArguments().getString("norrilinP", null);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        containerId = container.getId();
        processingView = SdkViewLookup.getViewByInterface(IProcessingView.class);
        processingView.initView(inflater);
        Objects.toString(processingView.getView());
        return processingView.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check starts the thread once per instance. A later onStart keeps the
        // interrupted thread rather than creating another.
        if(workerThread == null) {
            workerThread = new Thread(new DispatchRunnable4(this, 19));
            workerThread.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // interrupt() only sets the interrupt status and wakes blocking calls; it does not end the
        // runnable by force. workerThread is non-null here, since onStart runs before onStop.
        workerThread.interrupt();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any decoded side other than FRONT becomes BACK, and missing arguments give FRONT.
        // Without a "Side" key, values()[0] decides, and an ordinal outside values() throws
        // ArrayIndexOutOfBoundsException.
        side = getArguments() != null && DocumentSide.values()[getArguments().getInt("Side", DEFAULT_VALUE)] != DocumentSide.FRONT ? DocumentSide.BACK : DocumentSide.FRONT;

        if (side == DocumentSide.FRONT) {
            ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.notifyStatus(ScreenStatus.IMAGE_FRONT_PROCESSING);
        } else {
            ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.notifyStatus(ScreenStatus.IMAGE_BACK_PROCESSING);
        }
    }

    /**
     * Always submits the image as the front side. Without an instance ID it runs a recognition
     * task on the shared thread pool; otherwise it goes through ScanUploader.
     */
    public static void recognizeBitmap(ProcessingFragment fragment, String instanceID, boolean autoCapture, Bitmap croppingImage) {
        final ScanRequest request = new ScanRequest();
        request.side = core.DocumentSide.Front;

        ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.recognizeAutoCapture = autoCapture;
        request.autoCapture = autoCapture;

        ScanImage payload = new ScanImage(3, (ImageMeta) null);
        payload.bitmap = croppingImage;
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing on
        // the serial default executor.
        if (instanceID == null) {
            new ImageRecognitionTask(request, new TaskCallbackAdapter(fragment, request, payload))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            ScanUploader.upload(instanceID, payload, request, new MultiActionHandler(fragment, instanceID, 11));
        }


    }

    public static void processBitmap(ProcessingFragment fragment, String instanceID, boolean autoCapture, Bitmap croppingImage, boolean isFront) {
        // Back is the default side, replaced by Front only when isFront is true. Unlike
        // recognizeBitmap, a null instanceID gets no separate branch and is passed to ScanUploader
        // as is.
        final ScanRequest request = new ScanRequest();
        request.side = core.DocumentSide.Back;
        if (isFront) {
            request.side = core.DocumentSide.Front;
        }
        ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.processAutoCapture = autoCapture;
        request.autoCapture = autoCapture;

        ScanImage payload = new ScanImage(3, (ImageMeta) null);
        payload.bitmap = croppingImage;
        ScanUploader.upload(instanceID, payload, request, new ProcessingCallback(fragment));
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network; a network still
     * connecting counts as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            isConnected = (activeNetwork != null)
                    && activeNetwork.isConnectedOrConnecting();
        }
        return isConnected;
    }

    /**
     * When processAutoCapture is true, a DeleteDocumentTask starts on the thread pool and the
     * result is delivered without waiting for it. The target fragment is preferred over the
     * activity as listener; if neither implements DocumentResultListener, nothing is reported.
     */
    public void deliverResult(boolean processAutoCapture) {
        if (processAutoCapture) {
            new DeleteDocumentTask(getInstanceID(), new ProcessingCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        final String instanceID = getInstanceID();
        if (getTargetFragment() != null && getTargetFragment() instanceof DocumentResultListener) {
            ((DocumentResultListener) getTargetFragment()).onDocumentRecognizinResult(instanceID);
        } else if (getActivity() != null && getActivity() instanceof DocumentResultListener) {
            ((DocumentResultListener) getActivity()).onDocumentRecognizinResult(instanceID);
        }

    }

    /**
     * A FRONT side with backsideRequired set opens a BACK CameraFragment in containerId, carrying
     * the instance ID and norrilin strings. FRONT without that flag, or any other side, delivers
     * the result.
     */
    public final void proceedToNextSide(final DocumentSide oldSide, boolean isAutocapture) {
        if (oldSide == DocumentSide.FRONT) {
            if (((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).backsideRequired) {

                CameraFragment.newInstance(getFragmentManager(), containerId, DocumentSide.BACK, getInstanceID(), getNorrilinBase(), getNorrilinU(), getNorrilinP());

            } else {
                deliverResult(isAutocapture);
            }
        } else {
            deliverResult(isAutocapture);
        }
    }

    /**
     * Only the first lookup finds no arguments and creates a Bundle. Each later lookup returns
     * that same Bundle, so all six keys end up in one bundle, under names the getters must match,
     * such as "InstanceId".
     */
    public static void showProcessingFragment(FragmentManager fragmentManager, int containerId, DocumentSide side, boolean processAutoCapture, String instanceID, String base, String u, String p) {
        final Fragment processingFragment = new ProcessingFragment();
        Bundle extras = processingFragment.getArguments() != null ? processingFragment.getArguments() : new Bundle();
        extras.putInt("Side", side.ordinal());
        processingFragment.setArguments(extras);
        extras = processingFragment.getArguments() != null ? processingFragment.getArguments() : new Bundle();
        extras.putBoolean("AutoCapture", processAutoCapture);
        processingFragment.setArguments(extras);
        extras = processingFragment.getArguments() != null ? processingFragment.getArguments() : new Bundle();
        extras.putString("InstanceId", instanceID);
        processingFragment.setArguments(extras);
        extras = processingFragment.getArguments() != null ? processingFragment.getArguments() : new Bundle();
        extras.putString("norrilinBase", base);
        processingFragment.setArguments(extras);
        extras = processingFragment.getArguments() != null ? processingFragment.getArguments() : new Bundle();
        extras.putString("norrilinU", u);
        processingFragment.setArguments(extras);
        extras = processingFragment.getArguments() != null ? processingFragment.getArguments() : new Bundle();
        extras.putString("norrilinP", p);
        processingFragment.setArguments(extras);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, processingFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
