package com.readid.nfc.results;

import nl.innovalor.mrtd.model.ReadIDSession;

/* Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone. What a chip read gave: the ReadID server's session of the read chip. */
public class NFCResult {

    public final ReadIDSession readIDSession;

    public NFCResult(ReadIDSession readIDSession) {
        this.readIDSession = readIDSession;
    }

    public ReadIDSession getReadIDSession() {
        return readIDSession;
    }
}
