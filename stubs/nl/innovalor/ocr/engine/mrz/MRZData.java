package nl.innovalor.ocr.engine.mrz;

/* Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone. The text of a scanned MRZ. */
public class MRZData {

    public final String text;

    public MRZData(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
