package app;

import app.core.CameraFrame;
import de.valvidex.ai.websocket.additionalDocument.UserInputField;
import de.valvidex.core.data.rest.IDnowClientInfo;
import de.valvidex.core.data.rest.IDnowIntroItemData;

import de.valvidex.ai.websocket.SessionState;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** What one ident has learned so far: client info, signing flow, versions and intro pages. */
public final class IdentSession {

    private static final IdentSession INSTANCE = new IdentSession();

    public IDnowClientInfo clientInfo;
    public String signingFlow;
    public String customLog;
    // The links of the terms of service and the privacy policy.
    public String gtuLink;
    public String privacyLink;
    public String websocketVersion;
    public List<IDnowIntroItemData> introItemDatas;
    // The number of the document side the last OCR answer read.
    public int documentNumber;
    // The chip reading: the service's document data (START_NFC_COMPONENT) and the OAuth token of
    // the MRZ scan, the token of the chip read (GENERATE_OAUTH_TOKEN), the access key and chip
    // support the MRZ scan found, and the chip reader's session that NFC_DATA_VERIFICATION sends.
    public String nfcDocumentType;
    public String nfcDocumentNumber;
    public String nfcExpiryDate;
    public String nfcDocumentCode;
    public String nfcIssuingCountry;
    public String nfcBirthday;
    public String nfcOauthToken;
    public String generatedOauthToken;
    public Object nfcAccessKey;
    public boolean nfcChipSupported;
    public String readIdSessionId;
    // Whether the bank transfer's landing screen goes with its web view at BANKTRANSFER_END.
    public boolean bankTransferLanding;

    // The e-signing step: the number on file (none is delivered here), the number the user
    // confirmed on the number screen, the code the SMS brought and its action (a resend), and
    // the approval texts the signing data bring.
    public String phoneNumber;
    public String selectedPrefix;
    public String selectedNumber;
    public String selectedCountryCode;
    public String otpCode;
    public String otpAction;
    public String firstApprovalText;
    public String secondApprovalText;
    public String approvalGreeting;
    public String contractDocumentUrl;
    // The name the signing's name confirmation shows.
    public String fullName;
    // The fields the additional document's user input screen asks for.
    public List<UserInputField> userInputFields;
    // The images the capture took, by the state they were taken in: the preview screen shows the
    // image of its state, and the step of that state goes to the service with it.
    public final Map<SessionState, byte[]> images = new EnumMap<>(SessionState.class);
    // The camera frames the capture host took them from, and the aux frames of the document sides.
    public final Map<SessionState, CameraFrame> frames = new EnumMap<>(SessionState.class);
    public final Map<SessionState, CameraFrame> auxFrames = new EnumMap<>(SessionState.class);
    // The additional document the capture's continue hands on (the number of the captured document).
    public int capturedDocument;

    public static IdentSession getInstance() {
        return INSTANCE;
    }

    public synchronized byte[] getImage(SessionState state) {
        return images.get(state);
    }

    public synchronized void setImage(SessionState state, byte[] image) {
        images.put(state, image);
    }

    public synchronized void clearImages() {
        images.clear();
    }

    private IdentSession() {
    }
}
