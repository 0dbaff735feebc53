/*
 * Holds three objects captured at construction and, when storeInstanceId is called, records the
 * instance id in the processing fragment's arguments and then starts the scan upload for that id.
 */
package app.core;

import android.os.Bundle;

import de.dallavex.ocr.norrilin.ui.processing.ProcessingFragment;

import java.util.Objects;

import core.ScanImage;
import core.ScanRequest;
import core.ScanUploader;

/**
 * The processing screen's callback of the instance creation (storeInstanceId); the adapter's other
 * callbacks wait in src/pending/java/app/core/TaskCallbackAdapter.java until their types are in
 * the build.
 */
public final class TaskCallbackAdapter {
    public final Object capturedC;
    public final Object capturedB;
    public final Object capturedA;

    /**
     * Arguments must come in the order the casts expect (fragment, request, image), or
     * storeInstanceId throws ClassCastException.
     */
    public TaskCallbackAdapter(Object capturedA, Object capturedB, Object capturedC) {
        this.capturedA = capturedA;
        this.capturedB = capturedB;
        this.capturedC = capturedC;
    }

    public void storeInstanceId(String instanceId, ProcessingStatus status) {
        ProcessingFragment processingFragment = (ProcessingFragment) this.capturedA;
        ScanRequest scanRequest = (ScanRequest) this.capturedB;
        ScanImage image = (ScanImage) this.capturedC;
        int marker = ProcessingFragment.DEFAULT_VALUE;
        // A null captured fragment throws NullPointerException here, before any arguments are read
        // or changed.
        Objects.requireNonNull(processingFragment);
        Objects.toString(status);
        Bundle arguments = processingFragment.getArguments();
        // A fragment without arguments gets a new Bundle; existing arguments keep their other
        // keys.
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putString("InstanceId", instanceId);
        processingFragment.setArguments(arguments);
        // The id is saved under InstanceId before the upload begins; the handler receives the
        // fragment, the id and 11.
        ScanUploader.upload(instanceId, image, scanRequest, new MultiActionHandler(processingFragment, instanceId, 11));
    }
}
