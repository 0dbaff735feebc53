/*
 * Sends one frontal face image over a web socket session and wraps the reply. start takes the
 * session state from the holder and picks either the image kept in AppConfig2 or a fresh camera
 * frame. It then sends a verification request carrying the access token, session id, state and
 * image bytes. onResponse pairs the reply with that same session state.
 */
package app.core;

import de.valvidex.ai.websocket.FrontalFaceImageVerificationResponse;
import de.valvidex.ai.websocket.RequestFactory;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.WebSocketResponse;

public class FrontalFaceVerificationTask extends SessionTask<FrontalFaceImageVerificationResponse> {
    public FrameProvider imageSource;
    public ObjectHolder imageProcessor;
    public boolean hasImage;

    public FrontalFaceVerificationTask(final SessionConnection connection, final FrameProvider imageSource, final ObjectHolder imageProcessor) {
        super(connection);
        this.imageSource = imageSource;
        this.imageProcessor = imageProcessor;
    }

    @Override
    public void start(BaseSessionHolder baseSessionHolder) {
        Analytics.log("Frontal Image Verification started*");
        if (baseSessionHolder instanceof ImageSessionHolder) {
            final BaseSessionHolder holder = (ImageSessionHolder) baseSessionHolder;
            this.sessionState = holder.sessionState;
            // hasImage is set only for an ImageSessionHolder; other holders leave the value from
            // any earlier start in place.
            this.hasImage = ((ImageSessionHolder.Options) holder.payload).useStoredImage;
        } else {
            this.sessionState = baseSessionHolder.sessionState;
        }
        byte[] array = null;
        if (this.hasImage) {
            array = AppConfig2.getInstance().frontalImage;
        } else {
            final CameraFrame frame = this.imageSource.getFrame(false);
            if (frame != null) {
                final int width = frame.width;
                final int height = frame.height;
                final ObjectHolder decoded = this.imageProcessor.fromFrame(frame.data, width, height);
                // Both sides are halved with integer division, so a 1280x720 frame becomes 640x360
                // before compress is called with 100.
                final ObjectHolder resized = this.imageProcessor.resize(decoded, width / 2, height / 2);
                array = this.imageProcessor.compress(resized, 100);
            }
        }
        // Nothing is sent when the stored image is null or the camera returns no frame.
        if (array != null) {
            final SessionConnection connection = this.connection;
            final SessionState state = this.sessionState;
            // The connection must be a WebSocketSessionConnection, since the access token and
            // session id are read from that type.
            final WebSocketSessionConnection socketConnection = (WebSocketSessionConnection) connection;
            socketConnection.send(RequestFactory.createFrontalFaceImageVerificationRequest(socketConnection.getAccessToken(), socketConnection.sessionId, state, array), state);
        }
    }

    @Override
    public VerificationResult<FrontalFaceImageVerificationResponse> onResponse(WebSocketResponse webSocketResponse) {
        Analytics.log("Frontal Image Verification finished*");
        return new VerificationResult<FrontalFaceImageVerificationResponse>(this.sessionState, webSocketResponse);
    }
}
