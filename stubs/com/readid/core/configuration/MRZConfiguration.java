package com.readid.core.configuration;

/*
 * Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone.
 * The settings of an MRZ scan, kept as set.
 */
public class MRZConfiguration {

    public boolean manualInputEnabled;
    public MRZResultMode mrzResultMode;

    public void setManualInputEnabled(boolean enabled) {
        this.manualInputEnabled = enabled;
    }

    public void setMRZResultMode(MRZResultMode mode) {
        this.mrzResultMode = mode;
    }
}
