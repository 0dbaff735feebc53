/*
 * Shows a processing error for one document side and offers retry or cancel. The static start
 * methods use chained setters to put the description and side, plus the instance id and norrilin
 * strings in the long form, into the argument bundle. They then replace the container's content
 * and add a back-stack entry. onCreateView builds a ScriptBridge from NorrilinCore, gives it the
 * message, and passes onRepeat to runOnMainThread and onCancel to runInBackground. Retry reopens
 * CameraFragment for the stored side with the stored strings. Cancel reports a null result to a
 * DocumentResultListener, first checking the target fragment and then the activity.
 */
package de.dallavex.ocr.norrilin.ui.failure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.dallavex.ocr.norrilin.ui.camera.CameraFragment;

import app.core.NorrilinCore;
import app.core.DocumentResultListener;
import app.core.DocumentSide;
import app.core.ScriptBridge;

public class ProcessingFailureFragment extends Fragment {
    /**
     * Bundle keys. The instance id key here is "InstanceID", whereas ConfirmImageFragment uses
     * "InstanceId", so the two fragments' bundles do not share that entry.
     */
    private static final String ERROR_DESCRIPTION = "ERROR_DESCRIPTION";
    private static final String SIDE = "Side";
    private static final String INSTANCE_ID = "InstanceID";
    private static final String NORRILIN_BASE = "norrilinBase";
    private static final String NORRILIN_U = "norrilinU";
    private static final String NORRILIN_P = "norrilinP";

    /**
     * Created in onCreateView; null before that.
     */
    private ScriptBridge views;
    /**
     * Read from the parent container in onCreateView so that retry puts the camera in the same
     * place.
     */
    private int containerId;

    /**
     * Passes a null description, so getMessage and the bridge receive null.
     */
    public static void start(FragmentManager fragmentManager, int containerId, DocumentSide side) {
        ProcessingFailureFragment.start(fragmentManager, containerId, side, null);
    }

    /**
     * Instance id and norrilin values are never set here. A later retry passes null for all four to
     * the camera.
     */
    public static void start(FragmentManager fragmentManager, int containerId, DocumentSide side, String description) {
        // setErrorDescription runs first and creates the bundle; the rest of the chain writes into
        // it.
        final ProcessingFailureFragment fragment = new ProcessingFailureFragment()
                .setErrorDescription(description)
                .setSide(side);

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Used only by the long start; like the other setters, it creates the bundle if it is missing.
     */
    private ProcessingFailureFragment setNorrilinBase(String norrilinBase) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString(NORRILIN_BASE, norrilinBase);
        return this;
    }

    private ProcessingFailureFragment setNorrilinU(String norrilinU) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString(NORRILIN_U, norrilinU);
        return this;
    }

    private ProcessingFailureFragment setNorrilinP(String norrilinP) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString(NORRILIN_P, norrilinP);
        return this;
    }

    private ProcessingFailureFragment setInstanceID(String instanceID) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString(INSTANCE_ID, instanceID);
        return this;
    }

    /**
     * Returns null when the key is absent. These getters need a bundle, which each start provides.
     */
    private String getNorrilinBase() {
        return getArguments().getString(NORRILIN_BASE, null);
    }

    private String getNorrilinU() {
        return getArguments().getString(NORRILIN_U, null);
    }

    private String getNorrilinP() {
        return getArguments().getString(NORRILIN_P, null);
    }

    private String getInstanceID() {
        return getArguments().getString(INSTANCE_ID, null);
    }


    public static void start(FragmentManager fragmentManager, int containerId, DocumentSide side, String description,
                             String instanceID, String norrilinBase, String norrilinU, String norrilinP) {

        // Each setter writes a separate key, so the order of the chain does not change the result.
        final ProcessingFailureFragment fragment = new ProcessingFailureFragment()
                .setErrorDescription(description)
                .setSide(side)
                .setInstanceID(instanceID)
                .setNorrilinBase(norrilinBase)
                .setNorrilinU(norrilinU)
                .setNorrilinP(norrilinP);

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    public ProcessingFailureFragment setErrorDescription(String description) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putString(ERROR_DESCRIPTION, description);
        return this;
    }


    public ProcessingFailureFragment setSide(DocumentSide side) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putInt(SIDE, side.ordinal());
        return this;
    }

    /**
     * Checks for a missing bundle, unlike the private getters, and returns null in that case.
     */
    public String getMessage() {
        return getArguments() == null ? null : getArguments().getString(ERROR_DESCRIPTION);
    }

    /**
     * getFragmentManager is the manager that holds this fragment, so the camera replaces this
     * screen in the same container.
     */
    private void startCameraFront() {
        CameraFragment.newInstance(getFragmentManager(), containerId, DocumentSide.FRONT, getInstanceID(), getNorrilinBase(),
                getNorrilinU(), getNorrilinP());
    }

    private void startCameraBack() {
        CameraFragment.newInstance(getFragmentManager(), containerId, DocumentSide.BACK, getInstanceID(), getNorrilinBase(),
                getNorrilinU(), getNorrilinP());
    }

    /**
     * Uses the same ordinal scheme as setSide; with no bundle the result is FRONT.
     */
    public DocumentSide getSide() {
        if (getArguments() == null) {
            return DocumentSide.FRONT;
        }
        return DocumentSide.values()[getArguments().getInt(SIDE, 0)];
    }

    /**
     * The target fragment is tried before the activity, and null stands for "no result". If
     * neither implements DocumentResultListener, nothing is reported.
     */
    public void onCancel() {
        if (getTargetFragment() != null && getTargetFragment() instanceof DocumentResultListener) {
            ((DocumentResultListener) getTargetFragment()).onDocumentRecognizinResult(null);
        } else if (getActivity() != null && getActivity() instanceof DocumentResultListener) {
            ((DocumentResultListener) getActivity()).onDocumentRecognizinResult(null);
        }
    }

    /**
     * Retries the same side the error was shown for.
     */
    public void onRepeat() {
        if (getSide() == DocumentSide.FRONT) {
            startCameraFront();
        } else {
            startCameraBack();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must not be null here.
        containerId = container.getId();
        views = ((NorrilinCore) NorrilinCore.instance).createView(ScriptBridge.class);
        views.initView(inflater);
        // The message may be null when the screen was started without a description.
        views.sendMessage(getMessage());
        views.runOnMainThread(this::onRepeat);

        views.runInBackground(this::onCancel);

        return views.getView();
    }
}
