/*
 * Shows one captured side of a document so the user can accept or retake it. If automatic capture
 * is on and the scores allow it, the screen is skipped and the flow moves straight on. The static
 * starters write the side, the flags, the instance id and the three norrilin strings into the
 * argument bundle, then replace the container's content and add that change to the back stack.
 * onCreateView gets the confirm view from the shared AcuantSdkConfig instance. onViewCreated then
 * builds a ConfirmPresenter that points at this fragment and checks the current CaptureResult.
 * From that it either calls the presenter's continue method or fills the view with the image,
 * score warnings, texts and button actions.
 */
package de.dallavex.ocr.norrilin.ui.confirm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.we.weshare.R;

import app.core.NorrilinCore;
import app.core.CameraCallback;
import app.core.ConfirmImageHost;
import app.core.ConfirmPresenter;
import app.core.DocumentSide;
import app.core.FragmentToggleRunnable;
import app.core.PresenterAction;
import app.core.PresenterConfirmAction;
import app.core.PresenterStepAction;
import core.AcuantSdkConfig;
import core.CaptureResult;
import core.ConfirmImageStep;
import core.ScreenStatus;
import de.dallavex.auto.sdk.interfaces.ui.IConfirmImageView;

/**
 * Confirm screen for one side of a scanned document. The side, the auto-capture flag, the
 * upload-error flag, the instance id and the three norrilin values all travel in the fragment
 * arguments.
 */
public class ConfirmImageFragment extends Fragment implements ConfirmImageHost {
    /**
     * Id of the parent container, read in onCreateView; it stays 0 until the view is created.
     */
    public int containerID;
    /**
     * Resolved in onCreateView, so it is null before that; any code that touches it has to run
     * after view creation.
     */
    public IConfirmImageView confirmView;

    /**
     * Starts the confirm screen.
     *
     * @param fragmentManager Fragment manager of the targeted activity.
     * @param containerID     Container view ID.
     * @param side            The side of the ID card that is being confirmed.
     * @param autoCapture     Stored as the auto-capture flag read by {@link #shouldAutoCapture()}.
     */
    public static void start(FragmentManager fragmentManager, int containerID, DocumentSide side,
                             boolean autoCapture, String instanceID,
                             String norrilinBase, String norrilinU, String norrilinP) {

        // setSide has already created the bundle, so each later put adds to that same bundle. This
        // entry fixes showUploadError to false, so the argument flag never triggers the generic
        // upload error on this path.
        ConfirmImageFragment fragment = new ConfirmImageFragment().setSide(side);
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putBoolean("autoCapture", autoCapture);

        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putBoolean("showUploadError", false);

        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putString("InstanceId", instanceID);
        fragment.setArguments(fragment.getArguments());

        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putString("norrilinBase", norrilinBase);
        fragment.setArguments(fragment.getArguments());

        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putString("norrilinU", norrilinU);
        fragment.setArguments(fragment.getArguments());

        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putString("norrilinP", norrilinP);
        fragment.setArguments(fragment.getArguments());

        // replace swaps out whatever fragment is in the container, and addToBackStack lets back
        // navigation bring it back; commit only schedules the transaction, it does not run it at
        // once.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerID, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Works like start, but the caller picks the showUploadError flag, which onViewCreated reads
     * to decide on the generic upload error.
     */
    public static void startWithUploadError(FragmentManager fragmentManager, int containerID, DocumentSide side,
                                            boolean autoCapture, boolean showUploadEror, String instanceID,
                                            String norrilinBase, String norrilinU, String norrilinP) {
        ConfirmImageFragment fragment = new ConfirmImageFragment().setSide(side);
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putBoolean("autoCapture", autoCapture);

        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putBoolean("showUploadError", showUploadEror);

        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putString("InstanceId", instanceID);
        fragment.setArguments(fragment.getArguments());

        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putString("norrilinBase", norrilinBase);
        fragment.setArguments(fragment.getArguments());

        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putString("norrilinU", norrilinU);
        fragment.setArguments(fragment.getArguments());

        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        fragment.getArguments().putString("norrilinP", norrilinP);
        fragment.setArguments(fragment.getArguments());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerID, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * These getters read the bundle without a null check, so they rely on the arguments that
     * setSide creates during start; a missing key gives null.
     */
    public String getNorrilinBase() {
        return getArguments().getString("norrilinBase");
    }

    public String getNorrilinP() {
        return getArguments().getString("norrilinP");
    }

    public String getNorrilinU() {
        return getArguments().getString("norrilinU");
    }

    public String getInstanceId() {
        return getArguments().getString("InstanceId");
    }

    /**
     * The side is stored as its enum ordinal under "Side". With no bundle, or no key, the default
     * ordinal 0 is used, and with no bundle the result is FRONT directly.
     */
    public DocumentSide getSide() {
        if (getArguments() == null) {
            return DocumentSide.FRONT;
        }
        return DocumentSide.values()[getArguments().getInt("Side", 0)];
    }

    /**
     * Returns true when there is no bundle, or when the current CaptureResult reports that it
     * forces auto-capture. Otherwise the stored flag decides, and a missing key counts as true.
     * Example: a stored false with forcesAutoCapture() true still returns true.
     */
    public boolean shouldAutoCapture() {
        CaptureResult result = (CaptureResult) ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.current();

        if (getArguments() == null || (result != null && result.forcesAutoCapture())) {
            return true;
        }

        return getArguments().getBoolean("autoCapture", true);
    }

    /**
     * Stores the ordinal rather than the enum itself, so getSide only reads back the right side if
     * the enum order is the same at write and read time. Returns this so start can chain it.
     */
    public ConfirmImageFragment setSide(DocumentSide side) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putInt("Side", side.ordinal());
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // Takes the id of the container the fragment is inflated into; container must not be null
        // at this point.
        containerID = container.getId();
        // The concrete view is looked up by the ConfirmImageStep key. initView must run before
        // getView returns a usable view.
        confirmView = (IConfirmImageView) ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).resolve(ConfirmImageStep.class);
        confirmView.initView(layoutInflater);
        return confirmView.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);


        // The presenter holds this fragment as its view, and the code below casts state.view back
        // to ConfirmImageFragment.
        ConfirmPresenter state = new ConfirmPresenter();
        state.view = this;

        Bitmap bitmap;

        // Get values from the scanner
        Integer gentleGlareScore = null;
        // Stays 0 on the auto-capture path; only the manual path loads the side's sharpness.
        int sharpnessScore = 0;

        // Determimne whether we should auto-capture
        boolean autoCapture = shouldAutoCapture();

        // Check the priority inputs for auto-capture
        if (autoCapture) {

            // Auto-capture is turned off when the result needs confirmation and either score for
            // the current side is 50 or lower. Example: front quality 80 and glare 50 gives 50 <=
            // 50, so the confirm screen is shown.
            CaptureResult result = (CaptureResult) ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.current();
            // Only a result that needs confirmation is checked against the local thresholds
            if (result.needsConfirmation(false)
                    && (((ConfirmImageFragment) state.view).getSide().equals(DocumentSide.FRONT)
                    ? result.frontQualityScore <= 50 || result.frontGlareScore <= 50
                    : result.backGlareScore <= 50 || result.backQualityScore <= 50)) {
                autoCapture = false;
            }
        }

        // If auto-capturing...
        if (autoCapture) {

            // Skip the confirmation screen
            if (getSide().equals(DocumentSide.FRONT)) {
                // On this path no image is loaded and no buttons are set; the presenter moves the
                // flow on by itself.
                state.continueFromFront();
            } else {
                state.continueFromBack();
            }

        } else {

            // Load up the document
            state.result = ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.current();

            // Read the document file as a Bitmap object
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // Decodes at full 32-bit colour.
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            CaptureResult result = (CaptureResult) ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.current();
            boolean showUploadErrorForImage = false;
            if (getSide() == DocumentSide.FRONT) {
                sharpnessScore = result.frontSharpnessScore;
                // The front image comes from primaryPath and the back image from secondaryPath.
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that
                // null is then passed to showImage.
                bitmap = BitmapFactory.decodeFile(((CaptureResult) state.result).primaryPath, bitmapOptions);
                // For whole-number scores, below 51 is the same cut as the "50 or lower" test
                // above. Example: glare 50 turns on the image warning.
                if (((CaptureResult) state.result).frontGlareScore < 51
                        || ((CaptureResult) state.result).frontQualityScore < 51) {
                    showUploadErrorForImage = true;
                }
                // Sends the per-image warning flag and the side's sharpness score to the view.
                confirmView.showGlareAndSharpness(showUploadErrorForImage, sharpnessScore);
                gentleGlareScore = ((CaptureResult) state.result).frontGlareScore;
            } else {
                sharpnessScore = result.backSharpnessScore;
                bitmap = BitmapFactory.decodeFile(((CaptureResult) state.result).secondaryPath, bitmapOptions);
                if (((CaptureResult) state.result).backGlareScore < 51
                        || ((CaptureResult) state.result).backQualityScore < 51) {
                    showUploadErrorForImage = true;
                }
                confirmView.showGlareAndSharpness(showUploadErrorForImage, sharpnessScore);
                gentleGlareScore = ((CaptureResult) state.result).backGlareScore;
            }
            // The generic upload error appears only when the argument flag is true (or the bundle
            // or key is missing) and no per-image warning was raised. Example:
            // startWithUploadError with true and scores 80/80 shows it; start never does.
            if ((getArguments() == null || getArguments().getBoolean("showUploadError", true)) && !showUploadErrorForImage) {
                confirmView.showUploadError(true, sharpnessScore);
            }

            // Post the reflection check text to the UI thread
            ((ConfirmImageFragment) state.view).getActivity().runOnUiThread(
                    new CameraCallback((ConfirmImageFragment) state.view,
                            getContext().getString(R.string.itm_norrilin_screen_processing_check_data_reflect),
                            1));

            // Update the information text
            ((ConfirmImageFragment) state.view).confirmView.setInfoNormalText(
                    getContext().getString(R.string.itm_norrilin_screen_processing_use_this_photo)
            );

            // Update the image
            confirmView.showImage(bitmap);

            // Setup button callbacks
            if (getSide() == DocumentSide.FRONT) {
                ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.notifyStatus(ScreenStatus.CONFIRM);
                ((ConfirmImageFragment) state.view).confirmView.setNegativeClickEvent(new PresenterAction(state, 20));

                // For the front, a core setting picks a step action or a confirm action for OK.
                // The back side always gets a step action on negative and a confirm action on OK.
                final NorrilinCore core = (NorrilinCore) (NorrilinCore.instance);
                if (core.useAlternateFrontConfirm) {
                    ((ConfirmImageFragment) state.view).confirmView.setOkClickEvent(new PresenterStepAction(state, 1));
                } else {
                    ((ConfirmImageFragment) state.view).confirmView.setOkClickEvent(new PresenterConfirmAction(state, 1));
                }

            } else {
                ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.notifyStatus(ScreenStatus.CONFIRM);
                ((ConfirmImageFragment) state.view).confirmView.setNegativeClickEvent(new PresenterStepAction(state, 0));
                ((ConfirmImageFragment) state.view).confirmView.setOkClickEvent(new PresenterConfirmAction(state, 0));
            }
            // Posted last, once the image, texts and click handlers are in place.
            final ConfirmImageFragment confirmImageFragment = (ConfirmImageFragment) state.view;
            confirmImageFragment.getActivity().runOnUiThread(new FragmentToggleRunnable(confirmImageFragment, true, 2));

        }
    }


}
