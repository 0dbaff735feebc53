package com.readid.core.configuration;

/* Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone. */
public enum MRZResultMode {
    NONE
}
