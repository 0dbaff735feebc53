/*
 * One object serves two callbacks, each casting target and argument to the pair it expects. As a
 * preference listener it writes the changed value under a stored key. As an upload-result listener
 * it handles a front-side document image: it records region and image-id details into shared scan
 * state and reports any error. It then either opens the confirm screen with an upload error, or
 * marks the scan passed, notifies the result listener and moves to the next side.
 */
package app.core;

import androidx.preference.Preference;

import com.we.weshare.featureconfigs.ui.DebugSettingsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import core.AcuantSdkConfig;
import core.CaptureResult;
import de.dallavex.ocr.norrilin.ui.confirm.ConfirmImageFragment;
import de.dallavex.ocr.norrilin.ui.processing.ProcessingFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionHandler implements Preference.OnPreferenceChangeListener, ImageUploadListener {
    public final int kind;
    /**
     * target and argument must match the callback that will be invoked: a settings fragment with a
     * key string for preference changes, or a processing fragment with an image id for upload
     * results; any other pairing throws ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public MultiActionHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        DebugSettingsFragment debugSettingsFragment = (DebugSettingsFragment)this.target;
        String key = (String)this.argument;
        int n = DebugSettingsFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(debugSettingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(key, "$key");
        // The value is always stored as its toString() form, so a null newValue throws here;
        // returning true lets the preference keep the change.
        debugSettingsFragment.getDependency().setValue(key, newValue.toString());
        return true;
    }

    @Override
    public final void onResult(RouteInfo rw, ResultPayload payload) {
        ProcessingFragment processingFragment = (ProcessingFragment)this.target;
        String string = (String)this.argument;
        int n = ProcessingFragment.DEFAULT_VALUE;
        Objects.requireNonNull(processingFragment);
        // This handler always treats the upload as the front side; that side is passed to every
        // confirm-screen launch below.
        DocumentSide side = DocumentSide.FRONT;
        // Scan state lives on the SDK config singleton, so the fields written here are shared with
        // later steps.
        ScanState scanState = ((AcuantSdkConfig)AcuantSdkConfig.INSTANCE).results.getScanState();
        boolean passed;
        int retry;
        if (payload != null) {
            ImageInfo info = payload.info;
            String documentType = info != null ? info.documentType : null;
            ArrayList<HashMap<String, Integer>> regions = info != null ? info.regions : null;
            boolean matched;
            if (regions != null) {
                matched = false;
                // matched becomes true if any region has Light 0 and Side 1, and the loop never
                // resets it; e.g. [{Light 1, Side 1}, {Light 0, Side 1}] gives true. A map missing
                // either key throws NullPointerException on unboxing.
                for (HashMap<String, Integer> map : regions) {
                    if (map.get("Light").intValue() == 0 && map.get("Side").intValue() == 1) {
                        matched = true;
                    }
                }
            } else {
                matched = false;
            }
            scanState.lightSideMatch = matched;
            scanState.imageId = string;
            passed = payload.success;
            ImageInfo info2 = payload.info;
            // Missing info counts as needing no review; only needsReview true forces the retry
            // path.
            if (info2 == null || !info2.needsReview) {
                retry = 0;
            } else {
                retry = 1;
            }
        } else {
            // With no payload, the upload counts as failed and the confirm screen opens, unless an
            // error code below returns first.
            passed = false;
            retry = 1;
        }
        Object handle = AcuantSdkConfig.INSTANCE;
        boolean completed = ((AcuantSdkConfig)handle).results.completed;
        if (rw != null) {
            try {
                // Errors are reported with the label "front"; listener exceptions are swallowed so
                // routing below still runs.
                if (handle != null && ((AcuantSdkConfig)handle).errorListener != null) {
                    ((AcuantSdkConfig)handle).errorListener.report(rw, "front");
                }
            }
            catch (Exception exception) {
                // listener failures are ignored
            }
            // Code -14 on a connected network opens the confirm screen without setting hasError.
            // Code -20 opens it after hasError is set. Other codes fall through to the retry
            // check.
            if (rw.errorCode == -14 && ProcessingFragment.isNetworkConnected(processingFragment.getContext())) {
                ConfirmImageFragment.startWithUploadError(processingFragment.getFragmentManager(), processingFragment.containerId, side, false, true, processingFragment.getInstanceID(), processingFragment.getNorrilinBase(), processingFragment.getNorrilinU(), processingFragment.getNorrilinP());
                return;
            }
            ((AcuantSdkConfig)AcuantSdkConfig.INSTANCE).results.hasError = true;
            if (rw.errorCode == -20) {
                ConfirmImageFragment.startWithUploadError(processingFragment.getFragmentManager(), processingFragment.containerId, side, false, true, processingFragment.getInstanceID(), processingFragment.getNorrilinBase(), processingFragment.getNorrilinU(), processingFragment.getNorrilinP());
                return;
            }
        }
        // A payload needing review, or no payload at all, sets hasError and sends the user back to
        // the confirm screen instead of advancing.
        if (retry != 0) {
            ((AcuantSdkConfig)AcuantSdkConfig.INSTANCE).results.hasError = true;
            ConfirmImageFragment.startWithUploadError(processingFragment.getFragmentManager(), processingFragment.containerId, side, false, true, processingFragment.getInstanceID(), processingFragment.getNorrilinBase(), processingFragment.getNorrilinU(), processingFragment.getNorrilinP());
        } else {
            if (passed) {
                // isPassed is only ever set to true here, never cleared.
                scanState.isPassed = true;
            }
            try {
                Object handle2 = AcuantSdkConfig.INSTANCE;
                if (handle2 != null && ((AcuantSdkConfig)handle2).resultListener != null) {
                    CaptureResult scanResult = new CaptureResult();
                    // Each unboxing below throws NullPointerException on a null field; the catch
                    // absorbs it and delivery is skipped.
                    scanState.skewY.intValue();
                    scanState.resolutionY.intValue();
                    scanState.glare.booleanValue();
                    scanState.sharpness.intValue();
                    scanState.brightness.intValue();
                    scanState.invalidCropCount.intValue();
                    ((AcuantSdkConfig)AcuantSdkConfig.INSTANCE).resultListener.deliver(scanResult);
                }
            }
            catch (Exception exception) {
                // listener failures are ignored
            }
            // Advances using the fragment's own side field rather than the local FRONT value.
            processingFragment.proceedToNextSide(processingFragment.side, false);
        }
    }
}
