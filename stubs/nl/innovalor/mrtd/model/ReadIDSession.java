package nl.innovalor.mrtd.model;

/* Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone. The ReadID server's session of a read chip. */
public class ReadIDSession {

    public final String sessionId;

    public ReadIDSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
