package com.readid.core.configuration;

import com.readid.core.events.ReadIDTracker;

/*
 * Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone.
 * The settings of a scan: the ReadID server the read chip goes to and the OAuth token it takes;
 * the rest is kept as set.
 */
public class Configuration {

    public String baseUrl;
    public boolean showInstructionsEnabled;
    public boolean showInstructionsAlwaysEnabled;
    public String oAuthToken;
    public long backgroundTimeout;
    public ReadIDTracker readIDTracker;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setShowInstructionsEnabled(boolean enabled) {
        this.showInstructionsEnabled = enabled;
    }

    public void setShowInstructionsAlwaysEnabled(boolean enabled) {
        this.showInstructionsAlwaysEnabled = enabled;
    }

    public void setOAuthToken(String token) {
        this.oAuthToken = token;
    }

    public void setBackgroundTimeout(long timeout) {
        this.backgroundTimeout = timeout;
    }

    public void setReadIDTracker(ReadIDTracker tracker) {
        this.readIDTracker = tracker;
    }
}
