package de.valvidex.ai.websocket;

/**
 * The step an ident session is in; requests send the current one under "state", responses the
 * one to enter under "next_state", both by name.
 */
public enum SessionState {
    NONE,
    START,
    FRONT_MANUAL_CLASSIFICATION,
    FRONT_SEGMENTATION,
    SHOW_FRONT_OCR_INSTRUCTION,
    FRONT_OCR,
    SHOW_FRONT_SECURITY_INSTRUCTION,
    FRONT_SECURITY_FEATURE,
    BACK_SEGMENTATION,
    // The back's instruction and security feature: the instruction screen's (IDnowLNInstructionFragment)
    // counterparts of the front's.
    SHOW_BACK_OCR_INSTRUCTION,
    BACK_SECURITY_FEATURE,
    BACK_OCR,
    OCR_CONFIRMATION,
    // The additional document component starts: the service names the document and the fields
    // the user fills in for it (ADDITIONAL, the user input).
    START_DOCUMENT_COMPONENT,
    ADDITIONAL,
    ADDITIONAL_DOCUMENT_IMAGE_CAPTURE,
    // The chip reading: the service's document data, the MRZ scan, the OAuth token of the chip
    // read, the read chip's session (the commands of the same names).
    START_NFC_COMPONENT,
    NFC_MRZ_SCANNING,
    GENERATE_OAUTH_TOKEN,
    NFC_DATA_VERIFICATION,
    FACE_FRONTAL_IMAGE_VERIFICATION,
    FACE_LOOKLEFT_IMAGE_VERIFICATION,
    FACE_LOOKRIGHT_IMAGE_VERIFICATION,
    FACE_LIVENESS,
    JALVOLIA_LIVENESS,
    FACE_COMPARISON,
    ESIGNING_INPUT_MOBILE_NUMBER,
    ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS,
    ESIGNING_ENTER_OTP,
    // The signature is submitted: the signing flow's last screen, before FINISHED.
    ESIGNING_SIGNING_SUBMITTED,
    BANKTRANSFER_START,
    BANKTRANSFER_END,
    PROCESSING_DATA,
    PROCESS_FAILED,
    FINISHED
}
