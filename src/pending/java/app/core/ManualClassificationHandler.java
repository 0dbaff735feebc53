/*
 * handleRequest must run before handleResponse. It stores the request and the session state,
 * derives the document orientation from the capture config, and sends a front manual
 * classification message over the socket. handleResponse wraps the single returned classification
 * in an outcome and attaches the stored specification. It then looks up the front and back capture
 * configs for that document type and leaves the combined result on the classifier.
 */
package app.core;

import de.valvidex.ai.websocket.ClassificationResult;
import de.valvidex.ai.websocket.DocumentOrientation;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.ManualClassificationResponse;
import de.valvidex.ai.websocket.RequestFactory;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.AbstractWebSocketMessage;
import de.valvidex.ai.websocket.core.WebSocketResponse;

import java.util.ArrayList;

/**
 * Sends the manual classification request and stores the classification from its response.
 */
public class ManualClassificationHandler implements ResponseHandler {
    /**
     * Connection used to send the websocket request.
     */
    public SocketConnection connection;

    /**
     * The request currently being handled.
     */
    public ClassificationRequest request;

    /**
     * Classifier the capture result is stored on.
     */
    public Classifier classifier;
    /**
     * Saved in handleRequest and returned with the response, so a response handled first would
     * carry null.
     */
    public SessionState sessionState;
    public SpecificationStore resultMapper;

    public ManualClassificationHandler(SocketConnection connection, Classifier classifier, SpecificationStore resultMapper) {
        this.connection = connection;
        this.classifier = classifier;
        this.resultMapper = resultMapper;
    }

    @Override
    public void handleRequest(BaseSessionHolder request) {
        Analytics.log("Manual Classification started*");
        this.request = (ClassificationRequest) request;
        sessionState = request.sessionState;
        CaptureConfig config = AppConfig2.getInstance().getCaptureConfig();
        DocumentOrientation orientation = DocumentOrientation.UP;
        // Only a capture rotation of exactly 90 sets the orientation to DOWN; a missing config or
        // any other rotation keeps UP.
        if (config != null && config.rotation == 90) {
            orientation = DocumentOrientation.DOWN;
        }
        // The state sent is always the front manual step, whatever state the incoming request
        // carried.
        SessionState state = SessionState.FRONT_MANUAL_CLASSIFICATION;
        // Assumes the connection is a SocketConnectionImpl; any other implementation fails with a
        // ClassCastException.
        SocketConnectionImpl socket = (SocketConnectionImpl) connection;
        int requestId = socket.nextRequestId();
        ClassificationRequest.Params params = this.request.params;
        String documentCode = params.documentCode;
        DocumentType documentType = params.documentType;
        Thread.currentThread().getId();
        socket.send(RequestFactory.createManualClassificationRequest(requestId, socket.sessionId, state,
                documentCode, documentType, "", orientation), state);
    }

    @Override
    public HandlerResult handleResponse(WebSocketResponse message) {
        Analytics.log("Manual Classification finished*");
        AbstractWebSocketMessage response = (ManualClassificationResponse) message;
        ArrayList<ClassificationResult> classifications = new ArrayList<>();
        ClassificationResult cr = ((ManualClassificationResponse.Data) response.getData()).getClassification();
        classifications.add(cr);
        ClassificationOutcome result = new ClassificationOutcome();
        result.results = classifications;
        DocumentSpecification frontSpecification = resultMapper.specification;
        // Without a stored specification, a new DocumentSpecification is used, so the outcome
        // never has a null specification.
        if (frontSpecification == null) {
            frontSpecification = new DocumentSpecification();
        }
        result.specification = frontSpecification;
        // The outcome's probability is that of the single classification returned.
        result.probability = cr.getProbability();
        CaptureConfig manualFront = classifier.frontConfigFor(result.specification.documentType);
        CaptureConfig manualAutoBack = classifier.backConfigFor(result.specification.documentType);
        CaptureResult autoCaptureResult;
        autoCaptureResult = new CaptureResult(result, manualFront, manualAutoBack);
        // Overwrites any earlier result on the classifier.
        classifier.lastResult = autoCaptureResult;
        return new HandlerResult<>(sessionState, message);
    }
}
