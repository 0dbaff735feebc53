package com.readid.core.results;

/* Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone. The key that opens a chip. */
public abstract class NFCAccessKey {
}
