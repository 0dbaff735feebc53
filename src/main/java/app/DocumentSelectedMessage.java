package app;

import app.core.BaseSessionHolder;
import de.valvidex.ai.websocket.DocumentOrientation;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.ManualClassificationRequest;
import de.valvidex.ai.websocket.SessionState;

/**
 * The document the user picked on the ID selection: the session sends it as the manual
 * classification of the front, with no expiry date and the document upright.
 */
public class DocumentSelectedMessage extends BaseSessionHolder<ManualClassificationRequest.Data> {

    public DocumentSelectedMessage(SessionState sessionState, String countryCode, DocumentType documentType) {
        super(sessionState, new ManualClassificationRequest.Data(countryCode, documentType, "", DocumentOrientation.UP));
    }
}
