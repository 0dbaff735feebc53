/*
 * Runs the document-capture flow as a state machine. stepRecognizing names the screen currently
 * shown, and nextSteps maps each step to the handler that runs when that screen reports back. Each
 * view callback first stores what it received and then calls openNextStep, which runs the handler
 * for the current step. That handler opens the next screen and sets the new step, after which
 * updateSdkType adjusts the shared AcuantSdkConfig backside flag and front/back camera wrappers
 * for that step. Captured file paths accumulate in fields and are read back through the getters;
 * putView must be called before init, because init already opens the first screen through the
 * view's navigator.
 */
package de.dallavex.auto.ui.presenters;

import app.core.PresenterResultCallback;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import de.dallavex.auto.dependency.MainDependency;
import de.dallavex.auto.dependency.interfaces.repository.IDocRepository;
import de.dallavex.auto.models.documents.NorrilinDocInstanceBLModel;
import de.dallavex.auto.models.documents.CountryBLModel;
import de.dallavex.auto.models.documents.DocumentTypeBLModel;
import de.dallavex.auto.models.documents.RequiredDocumentBLModel;
import de.dallavex.auto.sdk.AutoIdSdk;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;
import de.dallavex.auto.ui.norrilin.interfsces.IRecognizingPresenter;
import de.dallavex.auto.ui.norrilin.ocr.models.StepRecognizing;
import de.dallavex.auto.ui.norrilin.wrappers.ConfirmImageWrapper;
import de.dallavex.auto.ui.norrilin.wrappers.CustomDocumentCameraWrapper;
import de.dallavex.auto.ui.norrilin.wrappers.CustomDocumentNextPageCameraWrapper;
import de.dallavex.auto.ui.norrilin.wrappers.DLBackCameraWrapper;
import de.dallavex.auto.ui.norrilin.wrappers.DLFrontCameraWrapper;
import de.dallavex.auto.ui.norrilin.wrappers.IDBackCameraWrapper;
import de.dallavex.auto.ui.norrilin.wrappers.IDFrontCameraWrapper;
import de.dallavex.auto.ui.norrilin.wrappers.LivenessWrapper;
import de.dallavex.auto.ui.norrilin.wrappers.PassportFrontCameraWrapper;
import de.dallavex.auto.ui.camera.ProofOfResidenceCameraView;
import de.dallavex.auto.ui.camera.ResidentCameraView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import core.LivenessStep;
import core.ScanRequest;
import core.ScanUploader;
import core.BackCameraStep;
import core.ResultHolder;
import core.AcuantSdkConfig;
import core.ConfirmImageStep;
import core.ScreenStatus;
import core.StatusListener;
import core.ImageMeta;
import core.DocumentSide;
import core.FrontCameraStep;
import core.ScanImage;
import core.CaptureResult;

public class RecignizingPresenter implements IRecognizingPresenter {

    private final static String TAG = "RecignizingPresenter";

    /**
     * Supplies the navigator used to open every screen, plus the context and toolbar control; set
     * only by putView.
     */
    private IHolderActivityView views;
    private IDocRepository docRepository;
    /**
     * Filled by the getRequiredDocuments callback registered in initSdkUi; getDocumentTypeContains
     * iterates it to decide which selection screen comes first and whether an ID-type step follows
     * the driver step.
     */
    private Collection<RequiredDocumentBLModel> requiredDocumentBLModels;
    /**
     * Filled by the getNorrilinDocInstance callback; the first entry of the matching document type
     * supplies the instance id and norrilin parameters for recognition screens and custom uploads.
     */
    private Collection<NorrilinDocInstanceBLModel> norrilinDocInstanceBLModels;
    /**
     * Set by onDocumentSelectionResult and read by most handlers after ID_SELECT (type, page
     * count, residence lists), so it stays null until the user has picked a document.
     */
    private RequiredDocumentBLModel currentDocument = null;
    private CountryBLModel country;
    /**
     * The step whose screen is currently awaiting a result, not the step just finished; BEGIN
     * makes the first openNextStep call run firstDocument.
     */
    private StepRecognizing stepRecognizing = StepRecognizing.BEGIN;
    /**
     * Keyed by the step that is ending; a step with no entry, such as DONE, runs nothing when
     * openNextStep is called.
     */
    private Map<StepRecognizing, Runnable> nextSteps = new HashMap<>();
    /**
     * Number of custom-document pages confirmed so far, compared against currentDocument.pages in
     * afterCustomConfirm.
     */
    private int customCount = 0;

    //drive files
    private String frontDlFilePath;
    private String backDlFilePath;

    //id files
    private String frontIdFilePath;
    private String backIdFilePath;

    /**
     * Path of the last custom-document photo; set only while the step is CUSTOM_CAPTURE and
     * cleared on retry, which makes afterCustomConfirm reopen the camera instead of counting a
     * page.
     */
    private String customDocumentFilePath;

    /**
     * Name picked on the proof-of-residence selection screen.
     */
    private String proofOfResidence;
    /**
     * Name picked on the residence-permit selection screen.
     */
    private String residencePermit;

    /**
     * File name handed to the camera screen for residence-permit photos; the resulting path
     * arrives through onCustomCameraResult.
     */
    private static final String RESIDENT_FILE_NAME = "Resident.jpg";
    private String residentFilePath;

    /**
     * File name handed to the camera screen for proof-of-residence photos.
     */
    private static final String PROF_FILE_NAME = "profOfResident.jpg";
    private String profOfResidentFilePath;

    // Status listener of the most recently initialised presenter on the shared result holder.
    private static StatusListener statusListener;

    @Override
    public void init() {
        // The repository must exist before initSdkUi requests documents from it, and nextSteps
        // must be filled before openNextStep looks up the BEGIN handler.
        initDependency();
        initSdkUi();
        initNextSteps();
        openNextStep();
        // The result holder lives on the SDK config singleton, so it outlives this presenter;
        // removing the old listener first keeps one status listener registered even when init runs
        // on a new presenter.
        ResultHolder resultHolder = ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results;
        if (statusListener != null) {
            resultHolder.listeners.remove(statusListener);
        }
        statusListener = (StatusListener) status -> changeStatus(status);
        resultHolder.listeners.add(statusListener);
    }

    /**
     * Uploads the custom-document photo once per ID_CARD instance. Success opens the confirm
     * screen through openCustomConfirmImage, and any failure goes to reportCustomUploadError.
     */
    private void afterCustomCapture() {
        for (NorrilinDocInstanceBLModel norrilinDocInstanceBLModel : norrilinDocInstanceBLModels) {
            if (norrilinDocInstanceBLModel.documentType.equals(DocumentTypeBLModel.ID_CARD)) {
                String instanceId = norrilinDocInstanceBLModel.instanceID;
                DocumentSide side = DocumentSide.Front;
                ScanRequest request = new ScanRequest();
                request.side = side;
                AcuantSdkConfig cfg = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                // The side is always Front here, so "front" matches and the primary credential is
                // used; the secondary branch applies only if the side changes.
                boolean primary = request.side.name().toLowerCase().equals("front");
                String credentials;
                if (primary) {
                    credentials = cfg.results.primaryCredential;
                } else {
                    credentials = cfg.results.secondaryCredential;
                }
                request.config = credentials;
                // The bitmap is decoded as ARGB_8888 from the file the custom camera wrote.
                ScanImage image = new ScanImage(3, (ImageMeta) null);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                image.bitmap = BitmapFactory.decodeFile(customDocumentFilePath, options);
                // decodeFile returns null when the file cannot be read or decoded; that case is
                // reported the same way as a failed upload, so the user lands on the upload-error
                // screen.
                if (image.bitmap != null) {
                    ScanUploader.upload(instanceId, image, request, this::openCustomConfirmImage, this::reportCustomUploadError);
                } else {
                    reportCustomUploadError(new NullPointerException("Image not found"));
                }
            }
        }
    }

    /**
     * Runs after an auto-detected custom capture and chooses the next screen in a fixed order. If
     * the residence-permit list for the selected country is non-empty, that selection opens;
     * otherwise a non-empty proof-of-residence list opens; otherwise control passes to face
     * capture. Example: permits empty, proofs for the country ["bill"] gives
     * PROF_OF_RESIDENT_SELECT.
     */
    private void afterCustomCaptureAuto() {
        if (currentDocument.residencePermits != null &&
                currentDocument.residencePermits.get(country) != null &&
                currentDocument.residencePermits.get(country).size() > 0) {
            ArrayList<String> permitNames = new ArrayList<>(currentDocument.residencePermits.get(country));
            views.getNavigator().openResidentPermitSelect(permitNames);
            stepRecognizing = StepRecognizing.RESEDENT_PERMIN_SELECT;

        } else if (currentDocument.proofOfResidence != null &&
                currentDocument.proofOfResidence.get(country) != null &&
                currentDocument.proofOfResidence.get(country).size() > 0) {
            ArrayList<String> permitNames = new ArrayList<>(currentDocument.proofOfResidence.get(country));
            views.getNavigator().openProfOfResidentSelect(permitNames);
            stepRecognizing = StepRecognizing.PROF_OF_RESIDENT_SELECT;
        } else {
            views.changeControlToFaces();
            stepRecognizing = StepRecognizing.DONE;
        }
    }

    /**
     * Reached from the custom confirm screen both on OK and on retry, because retry clears
     * customDocumentFilePath first. With pages = 2, the first confirm makes customCount 1 and
     * loops back through ID_SELECT to capture again, and the second confirm makes it 2 and
     * finishes with DONE. When pages is 0 or 1, the first confirm finishes.
     */
    private void afterCustomConfirm() {
        if (customDocumentFilePath != null) {
            customCount++;
            currentDocument.documentType.name();
            if (customCount >= currentDocument.pages) {
                stepRecognizing = StepRecognizing.DONE;
                views.changeControlToFaces();
            } else {
                // Setting ID_SELECT and running openNextStep at once re-enters afterIdSelection
                // with the same currentDocument, which reopens the custom camera for the next page
                // without showing the selection screen.
                stepRecognizing = StepRecognizing.ID_SELECT;
                openNextStep();
            }
        } else {
            stepRecognizing = StepRecognizing.CUSTOM_CAPTURE;
            views.getNavigator().openCustomPhoto("custom.jpg", ResidentCameraView.class);
        }
    }


    /**
     * Both OK and retry on the upload-error screen end here, and either one reopens the custom
     * camera so the page can be shot and uploaded again.
     */
    private void afterCustomUploadingErrorConfirm() {
        stepRecognizing = StepRecognizing.CUSTOM_CAPTURE;
        views.getNavigator().openCustomPhoto("custom.jpg", ResidentCameraView.class);
    }

    /**
     * Copies the driver capture paths from the SDK's current result. When swapped is true, the
     * primary image is stored as the back and the secondary as the front. Paths are copied only
     * when tryConsume(false) returns false, and a null path leaves the earlier value in place.
     */
    private void afterDriveCapture() {
        AcuantSdkConfig cfg = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
        ResultHolder resultHolder = cfg.results;
        CaptureResult result = (CaptureResult) resultHolder.current();
        if (!result.tryConsume(false)) {
            String primary = result.primaryPath;
            if (primary != null) {
                if (!result.swapped) {
                    frontDlFilePath = primary;
                } else {
                    backDlFilePath = primary;
                }
            }
            String secondary = result.secondaryPath;
            if (secondary != null) {
                if (!result.swapped) {
                    backDlFilePath = secondary;
                } else {
                    frontDlFilePath = secondary;
                }
            }
        }
        // The driver step is followed by document selection only when an ID card, passport or
        // custom document is also required; otherwise the flow ends here.
        if (getDocumentTypeContains(DocumentTypeBLModel.ID_CARD) != null ||
                getDocumentTypeContains(DocumentTypeBLModel.PASSPORT) != null ||
                getDocumentTypeContains(DocumentTypeBLModel.CUSTOM) != null) {

            stepRecognizing = StepRecognizing.ID_SELECT;
            result.tryConsume(true);
            views.getNavigator().openDocumentSelection();
        } else {
            views.changeControlToFaces();
            stepRecognizing = StepRecognizing.DONE;
        }
    }

    /**
     * Opens recognition with the first DRIVER instance's parameters. If no such instance exists,
     * nothing opens and the step stays DRIVER_SELECT.
     */
    private void afterDriveSelection() {
        for (NorrilinDocInstanceBLModel norrilinDocInstanceBLModel : norrilinDocInstanceBLModels) {
            if (norrilinDocInstanceBLModel.documentType == DocumentTypeBLModel.DRIVER) {
                views.getNavigator().openNorrilinRecognizing(
                        norrilinDocInstanceBLModel.instanceID,
                        norrilinDocInstanceBLModel.norrilinBase,
                        norrilinDocInstanceBLModel.norrilinU,
                        norrilinDocInstanceBLModel.norrilinP);
                stepRecognizing = StepRecognizing.DRIVER_CAPTURE;
                break;
            }
        }
    }

    /**
     * Stores ID or passport capture paths the same way as the driver step, except that a
     * passport's primary image is always the front even when swapped is set. It then chooses the
     * residence follow-up in the same order as afterCustomCaptureAuto.
     */
    private void afterIdConfirm() {
        AcuantSdkConfig cfg = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
        ResultHolder resultHolder = cfg.results;
        CaptureResult result = (CaptureResult) resultHolder.current();
        if (!result.tryConsume(false)) {
            String primary = result.primaryPath;
            if (primary != null) {
                if (!result.swapped || currentDocument.documentType.name().equals(DocumentTypeBLModel.PASSPORT.name())) {
                    frontIdFilePath = primary;
                } else {
                    backIdFilePath = primary;
                }
            }
            String secondary = result.secondaryPath;
            if (secondary != null) {
                if (!result.swapped) {
                    backIdFilePath = secondary;
                } else {
                    frontIdFilePath = secondary;
                }
            }
        }
        if (currentDocument.residencePermits != null &&
                currentDocument.residencePermits.get(country) != null &&
                currentDocument.residencePermits.get(country).size() > 0) {
            ArrayList<String> permitNames = new ArrayList<>(currentDocument.residencePermits.get(country));
            views.getNavigator().openResidentPermitSelect(permitNames);
            stepRecognizing = StepRecognizing.RESEDENT_PERMIN_SELECT;

        } else if (currentDocument.proofOfResidence != null &&
                currentDocument.proofOfResidence.get(country) != null &&
                currentDocument.proofOfResidence.get(country).size() > 0) {
            ArrayList<String> permitNames = new ArrayList<>(currentDocument.proofOfResidence.get(country));
            views.getNavigator().openProfOfResidentSelect(permitNames);
            stepRecognizing = StepRecognizing.PROF_OF_RESIDENT_SELECT;
        } else {
            views.changeControlToFaces();
            stepRecognizing = StepRecognizing.DONE;
        }
    }

    /**
     * Routes on the selected document type. For a custom document, the SDK parameter chooses
     * between recognition screens with auto-detection and a plain camera screen. Passport and ID
     * card both use the first ID_CARD instance's parameters. Any other type opens nothing and
     * leaves the step at ID_SELECT.
     */
    private void afterIdSelection() {
        currentDocument.documentType.name();
        if (currentDocument.documentType.equals(DocumentTypeBLModel.CUSTOM)) {
            boolean autoDetect = AutoIdSdk.getSdk().getParameterManager().isCustomDocumentAutoDetect();
            if (autoDetect) {
                // The step is set before the loop, so it changes to CUSTOM_CAPTURE_AUTO_DETECT
                // even if no ID_CARD instance is found; in the passport/ID branch below it changes
                // only when one is found.
                stepRecognizing = StepRecognizing.CUSTOM_CAPTURE_AUTO_DETECT;
                for (NorrilinDocInstanceBLModel norrilinDocInstanceBLModel : norrilinDocInstanceBLModels) {
                    if (norrilinDocInstanceBLModel.documentType == DocumentTypeBLModel.ID_CARD) {
                        views.getNavigator().openNorrilinRecognizing(
                                norrilinDocInstanceBLModel.instanceID,
                                norrilinDocInstanceBLModel.norrilinBase,
                                norrilinDocInstanceBLModel.norrilinU,
                                norrilinDocInstanceBLModel.norrilinP);
                        break;
                    }
                }
            } else {
                stepRecognizing = StepRecognizing.CUSTOM_CAPTURE;
                views.getNavigator().openCustomPhoto("custom.jpg", ResidentCameraView.class);
            }
        } else if (
                currentDocument.documentType.equals(DocumentTypeBLModel.PASSPORT) ||
                        currentDocument.documentType.equals(DocumentTypeBLModel.ID_CARD)
        ) {
            for (NorrilinDocInstanceBLModel norrilinDocInstanceBLModel : norrilinDocInstanceBLModels) {
                if (norrilinDocInstanceBLModel.documentType == DocumentTypeBLModel.ID_CARD) {
                    views.getNavigator().openNorrilinRecognizing(
                            norrilinDocInstanceBLModel.instanceID,
                            norrilinDocInstanceBLModel.norrilinBase,
                            norrilinDocInstanceBLModel.norrilinU,
                            norrilinDocInstanceBLModel.norrilinP);
                    stepRecognizing = StepRecognizing.ID_CAPTURE;
                    break;
                }
            }
        }
    }

    /**
     * Moves to CUSTOM_UPLOAD_ERROR so that the next confirm or retry runs
     * afterCustomUploadingErrorConfirm. It also shows a short toast containing the throwable's
     * message.
     */
    private void reportCustomUploadError(Throwable throwable){
        stepRecognizing = StepRecognizing.CUSTOM_UPLOAD_ERROR;
        views.getNavigator().openNorrilinUploadError();
        Toast.makeText(views.getContext(), "Fail uploading image to norrilin " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The camera result has already stored profOfResidentFilePath via onCustomCameraResult, so the
     * confirm screen shows that file.
     */
    private void afterProfOfResidentCapture() {
        stepRecognizing = StepRecognizing.PROF_OF_RESIDENT_CONFIRM;
        views.getNavigator().openConfirmImage(profOfResidentFilePath);
    }

    /**
     * A null path means the user pressed retry on the confirm screen (onImageConfirmRetry clears
     * it), so the camera reopens; otherwise proof of residence is the last document step.
     */
    private void afterProfOfResidentConfirm() {
        if (profOfResidentFilePath == null) {
            views.getNavigator().openCustomPhoto(PROF_FILE_NAME, ProofOfResidenceCameraView.class);
            stepRecognizing = StepRecognizing.PROF_OF_RESIDENT_CAPTURE;
        } else {
            views.changeControlToFaces();
            stepRecognizing = StepRecognizing.DONE;
        }
    }

    private void afterProfOfResidentSelect() {
        views.getNavigator().openCustomPhoto(PROF_FILE_NAME, ProofOfResidenceCameraView.class);
        stepRecognizing = StepRecognizing.PROF_OF_RESIDENT_CAPTURE;
    }

    /**
     * Shows the residence-permit photo stored by onCustomCameraResult for confirmation.
     */
    private void afterResidentPermitCapture() {
        stepRecognizing = StepRecognizing.RESEDENT_PERMIN_CONFIRM;
        views.getNavigator().openConfirmImage(residentFilePath);
    }

    /**
     * A null path again means retry. After a confirmed permit, a proof-of-residence selection
     * follows only if the country's list is non-empty.
     */
    private void afterResidentPermitConfirm() {
        if (residentFilePath == null) {
            views.getNavigator().openCustomPhoto(RESIDENT_FILE_NAME, ResidentCameraView.class);
            stepRecognizing = StepRecognizing.RESEDENT_PERMIN_CAPTURE;
        } else {
            if (currentDocument.proofOfResidence != null &&
                    currentDocument.proofOfResidence.get(country) != null &&
                    currentDocument.proofOfResidence.get(country).size() > 0) {
                ArrayList<String> permitNames = new ArrayList<>(currentDocument.proofOfResidence.get(country));
                views.getNavigator().openProfOfResidentSelect(permitNames);
                stepRecognizing = StepRecognizing.PROF_OF_RESIDENT_SELECT;
            } else {
                views.changeControlToFaces();
                stepRecognizing = StepRecognizing.DONE;
            }
        }
    }

    private void afterResidentSelect() {
        views.getNavigator().openCustomPhoto(RESIDENT_FILE_NAME, ResidentCameraView.class);
        stepRecognizing = StepRecognizing.RESEDENT_PERMIN_CAPTURE;
    }

    /**
     * Invoked by the status listener registered in init for every screen-status change the SDK
     * reports.
     */
    private void changeStatus(ScreenStatus screenStatus){
        updateToolbar(screenStatus);
    }

    /**
     * A required driver document is always handled first; without one the flow starts at document
     * selection.
     */
    private void firstDocument() {
        if (getDocumentTypeContains(DocumentTypeBLModel.DRIVER) != null) {
            views.getNavigator().openDriveSelection();
            stepRecognizing = StepRecognizing.DRIVER_SELECT;
        } else {
            //id
            stepRecognizing = StepRecognizing.ID_SELECT;
            views.getNavigator().openDocumentSelection();
            return;
        }
    }

    /**
     * Returns the first required document of the given type, or null when none matches; this
     * relies on requiredDocumentBLModels having been delivered by its callback.
     */
    private RequiredDocumentBLModel getDocumentTypeContains(DocumentTypeBLModel documentType) {
        for (RequiredDocumentBLModel requiredDocumentBLModel : requiredDocumentBLModels) {
            if (requiredDocumentBLModel.documentType.equals(documentType)) {
                return requiredDocumentBLModel;
            }
        }
        return null;
    }

    private void initDependency() {
        docRepository = MainDependency.getDependency().getRepository().getDocRepository();
    }

    /**
     * Each entry pairs the screen now showing with the handler that decides what comes after it. A
     * new step needs an entry here, or openNextStep will silently do nothing for it.
     */
    private void initNextSteps() {
        nextSteps.put(StepRecognizing.BEGIN, this::firstDocument);

        nextSteps.put(StepRecognizing.DRIVER_SELECT, this::afterDriveSelection);
        nextSteps.put(StepRecognizing.DRIVER_CAPTURE, this::afterDriveCapture);

        nextSteps.put(StepRecognizing.ID_SELECT, this::afterIdSelection);
        // The ID_CAPTURE step is ended by afterIdConfirm, which reads the capture result, rather
        // than by a separate confirm step.
        nextSteps.put(StepRecognizing.ID_CAPTURE, this::afterIdConfirm);

        nextSteps.put(StepRecognizing.RESEDENT_PERMIN_SELECT, this::afterResidentSelect);
        nextSteps.put(StepRecognizing.RESEDENT_PERMIN_CAPTURE, this::afterResidentPermitCapture);

        nextSteps.put(StepRecognizing.PROF_OF_RESIDENT_SELECT, this::afterProfOfResidentSelect);
        nextSteps.put(StepRecognizing.PROF_OF_RESIDENT_CAPTURE, this::afterProfOfResidentCapture);
        nextSteps.put(StepRecognizing.CUSTOM_CAPTURE, this::afterCustomCapture);
        nextSteps.put(StepRecognizing.CUSTOM_CAPTURE_AUTO_DETECT, this::afterCustomCaptureAuto);

        nextSteps.put(StepRecognizing.CUSTOM_CONFIRM, this::afterCustomConfirm);
        nextSteps.put(StepRecognizing.CUSTOM_UPLOAD_ERROR, this::afterCustomUploadingErrorConfirm);
        nextSteps.put(StepRecognizing.PROF_OF_RESIDENT_CONFIRM, this::afterProfOfResidentConfirm);
        nextSteps.put(StepRecognizing.RESEDENT_PERMIN_CONFIRM, this::afterResidentPermitConfirm);
    }

    /**
     * Both repository calls deliver their results through callbacks into setNorrilinDocInstances
     * and setRequiredDocuments. Liveness and confirm-image wrappers are registered once here
     * because they do not depend on the step, unlike the front/back camera wrappers that
     * updateSdkType replaces per step.
     */
    private void initSdkUi(){
        docRepository.getNorrilinDocInstance(this::setNorrilinDocInstances);
        docRepository.getRequiredDocuments(new PresenterResultCallback(this, 1));
        AcuantSdkConfig cfg0 = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
        cfg0.cameraWrappers.put(LivenessStep.class, LivenessWrapper.class);
        AcuantSdkConfig cfg1 = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
        cfg1.cameraWrappers.put(ConfirmImageStep.class, ConfirmImageWrapper.class);
    }


    /**
     * Takes a raw Collection from the repository callback and stores it unchecked as the instance
     * list.
     */
    private void setNorrilinDocInstances(Collection norrilinDocInstanceBLModels) {
        this.norrilinDocInstanceBLModels = norrilinDocInstanceBLModels;
    }

    /** initSdkUi's required-documents callback (PresenterResultCallback type 1). */
    public static void dispatchInitSdkUiRequiredDocuments(RecignizingPresenter presenter, Collection requiredDocumentBLModels) {
        presenter.setRequiredDocuments(requiredDocumentBLModels);
    }

    /**
     * Stores the raw collection unchecked as the required-document list; called through
     * dispatchInitSdkUiRequiredDocuments.
     */
    private void setRequiredDocuments(Collection requiredDocumentBLModels) {
        this.requiredDocumentBLModels = requiredDocumentBLModels;
    }

    private boolean isCodumentTypeContains(DocumentTypeBLModel documentType) {
        return getDocumentTypeContains(documentType) != null;
    }

    /**
     * Passport never needs a back side and a driver document always does. An ID card needs one
     * unless the country ISO code is "ro" in any case, for example "RO" gives false. Other types
     * give false, and isoCode must be non-null for ID_CARD.
     */
    private Boolean isDocumentBacksideRequired(DocumentTypeBLModel documentType, String isoCode) {
        switch (documentType) {
            case PASSPORT:
                return false;

            case DRIVER:
                return true;

            case ID_CARD:
                String lowerCode = isoCode.toLowerCase();
                return lowerCode.equals("ro") ? false : true;
            default:
                return false;
        }
    }

    /**
     * Success callback of the custom upload; switching to CUSTOM_CONFIRM first makes the confirm
     * screen's OK or retry run afterCustomConfirm.
     */
    private void openCustomConfirmImage() {
        stepRecognizing = StepRecognizing.CUSTOM_CONFIRM;
        views.getNavigator().openConfirmImage(customDocumentFilePath);
    }

    @Override
    public String getBackDlImagePath() {
        return backDlFilePath;
    }

    @Override
    public String getBackIdImagePath() {
        return backIdFilePath;
    }

    @Override
    public String getFrontDlImagePath() {
        return frontDlFilePath;
    }

    @Override
    public String getFrontIdImagePath() {
        return frontIdFilePath;
    }

    @Override
    public String getProfOfResidentImagePath() {
        return profOfResidentFilePath;
    }

    @Override
    public String getResidentImagePath() {
        return residentFilePath;
    }

    /**
     * A null tag is treated as the user leaving the screen, which cancels the whole flow through
     * the result presenter instead of advancing.
     */
    @Override
    public void onResult(String tag) {
        if (tag != null) {
            openNextStep();
        } else {
            views.getResultPresenter().onUserCancel();
        }
    }

    @Override
    public void onImageConfirmOk() {
        openNextStep();
    }

    /**
     * Clears the stored path for the step being confirmed so that the following handler sees null
     * and reopens the matching camera. Steps other than the three listed clear nothing and just
     * advance.
     */
    @Override
    public void onImageConfirmRetry() {
        if (stepRecognizing.equals(StepRecognizing.CUSTOM_CONFIRM)
                || stepRecognizing.equals(StepRecognizing.CUSTOM_UPLOAD_ERROR)) {
            customDocumentFilePath = null;
        } else if (stepRecognizing.equals(StepRecognizing.RESEDENT_PERMIN_CONFIRM)) {
            residentFilePath = null;
        } else if (stepRecognizing.equals(StepRecognizing.PROF_OF_RESIDENT_CONFIRM)) {
            profOfResidentFilePath = null;
        }
        openNextStep();
    }

    /**
     * Stores the path only for the three camera steps that write a local file; for any other step
     * the path is dropped, but the flow still advances.
     */
    @Override
    public void onCustomCameraResult(String path) {
        if (stepRecognizing == StepRecognizing.CUSTOM_CAPTURE) {
            customDocumentFilePath = path;
        } else   if (stepRecognizing.equals(StepRecognizing.RESEDENT_PERMIN_CAPTURE)) {
            residentFilePath = path;
        } else  if (stepRecognizing.equals(StepRecognizing.PROF_OF_RESIDENT_CAPTURE)) {
            profOfResidentFilePath = path;
        }
        openNextStep();
    }

    @Override
    public void onResidencePermitReceived(String permit) {
        residencePermit = permit;
        openNextStep();
    }

    @Override
    public void onProofOfResidenceSelected(String proof) {
        proofOfResidence = proof;
        openNextStep();
    }

    /**
     * Must arrive before any ID-type handler runs, since those handlers and updateSdkType read the
     * document and country set here.
     */
    @Override
    public void onDocumentSelectionResult(RequiredDocumentBLModel docType, CountryBLModel country) {
        currentDocument = docType;
        this.country = country;
        openNextStep();
    }

    /**
     * Runs the handler for the step that just finished, then configures the SDK for the step that
     * handler moved to. The order matters because updateSdkType has to see the new step, for
     * example ID_CAPTURE after afterIdSelection, in order to set the right wrappers.
     */
    private void openNextStep() {
        if (stepRecognizing != null) {
            stepRecognizing.name();
        }

        Runnable nextStep = nextSteps.get(stepRecognizing);
        if (nextStep != null) {
            nextStep.run();
        } else {
            stepRecognizing.name();
        }
        updateSdkType(stepRecognizing);
        if (stepRecognizing != null) {
            stepRecognizing.name();
        }
    }

    /**
     * Only the three capture steps change the shared config; every other step leaves the previous
     * backside flag and wrappers in place.
     */
    private void updateSdkType(StepRecognizing recognizing) {
        AcuantSdkConfig config;
        switch (recognizing) {
            case DRIVER_CAPTURE:
                config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                config.backsideRequired = true;
                config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                config.cameraWrappers.put(FrontCameraStep.class, DLFrontCameraWrapper.class);
                config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                config.cameraWrappers.put(BackCameraStep.class, DLBackCameraWrapper.class);
                return;
            // For a passport only the front wrapper is replaced and the back side is switched off,
            // so the back wrapper keeps its earlier value.
            case ID_CAPTURE:
                if (this.currentDocument.documentType.equals(DocumentTypeBLModel.PASSPORT)) {
                    config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                    config.backsideRequired = false;
                    config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                    config.cameraWrappers.put(FrontCameraStep.class, PassportFrontCameraWrapper.class);
                    return;
                }

                if (this.currentDocument.documentType.equals(DocumentTypeBLModel.ID_CARD)) {
                    // Example: an ID card with country code "de" requires a back side, while "ro"
                    // does not.
                    Boolean backsideRequired = this.isDocumentBacksideRequired(this.currentDocument.documentType, this.country.isoCod);
                    config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                    config.backsideRequired = backsideRequired;
                    config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                    config.cameraWrappers.put(FrontCameraStep.class, IDFrontCameraWrapper.class);
                    config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                    config.cameraWrappers.put(BackCameraStep.class, IDBackCameraWrapper.class);
                }
                break;
            case CUSTOM_CAPTURE_AUTO_DETECT:
                config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                // a back side is only captured for documents with more than one page
                config.backsideRequired = this.currentDocument.pages < 2 ? false : true;
                config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                config.cameraWrappers.put(FrontCameraStep.class, CustomDocumentCameraWrapper.class);
                config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
                config.cameraWrappers.put(BackCameraStep.class, CustomDocumentNextPageCameraWrapper.class);
                break;
            default:
                break;
        }
    }

    /**
     * The toolbar and drawer are hidden only while a front or back camera screen is active, and
     * shown for every other status.
     */
    private void updateToolbar(ScreenStatus screenStatus){
        if (screenStatus == ScreenStatus.CAMERA_BACK || screenStatus == ScreenStatus.CAMERA_FRONT){
            views.showToolBarAndDrawer(false);
        } else {
            views.showToolBarAndDrawer(true);
        }
    }

    /**
     * Has to be called before init, since init opens the first screen through this view.
     */
    @Override
    public void putView(IHolderActivityView view) {
        views = view;
    }
}
