package app.core;

import java.util.EnumMap;
import java.util.Map;

import de.valvidex.ai.websocket.SessionState;

/**
 * The images the capture took in one ident, by the state they were taken in: the preview screen
 * shows the image of its state, and the step of that state goes to the service with it.
 */
public final class AppConfig2 {

    private static final AppConfig2 INSTANCE = new AppConfig2();

    public final Map<SessionState, byte[]> images = new EnumMap<>(SessionState.class);
    /** The additional document the capture's continue hands on (the number of the captured document). */
    public int capturedDocument;

    public static AppConfig2 getInstance() {
        return INSTANCE;
    }

    public synchronized byte[] getImage(SessionState state) {
        return images.get(state);
    }

    public synchronized void setImage(SessionState state, byte[] image) {
        images.put(state, image);
    }

    public synchronized void clear() {
        images.clear();
    }
}
