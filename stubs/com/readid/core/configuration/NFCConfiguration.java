package com.readid.core.configuration;

import com.readid.core.results.NFCAccessKey;

/*
 * Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone.
 * The settings of a chip read: the access key opens the chip; the rest is kept as set.
 */
public class NFCConfiguration {

    public boolean showVerificationResultEnabled;
    public boolean showSecurityResultEnabled;
    public NFCAccessKey nfcAccessKey;
    public NFCResultMode nfcResultMode;
    public int skipButtonAttempts;

    public void setShowVerificationResultEnabled(boolean enabled) {
        this.showVerificationResultEnabled = enabled;
    }

    public void setShowSecurityResultEnabled(boolean enabled) {
        this.showSecurityResultEnabled = enabled;
    }

    public void setNFCAccessKey(NFCAccessKey key) {
        this.nfcAccessKey = key;
    }

    public void setNFCResultMode(NFCResultMode mode) {
        this.nfcResultMode = mode;
    }

    public void setSkipButtonAttempts(int attempts) {
        this.skipButtonAttempts = attempts;
    }
}
