package com.readid.core.configuration;

/*
 * Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone.
 * The colours of the SDK's screens, kept as set.
 */
public class ResourcesConfiguration {

    public Integer primaryButtonColor;
    public Integer progressBarColor;
    public Integer textColor;
    public Integer h2TextColor;
    public Integer headerColor;
    public Integer backgroundColor;
    public Integer statusBarColor;

    public void setPrimaryButtonColor(Integer color) {
        this.primaryButtonColor = color;
    }

    public void setProgressBarColor(Integer color) {
        this.progressBarColor = color;
    }

    public void setTextColor(Integer color) {
        this.textColor = color;
    }

    public void setH2TextColor(Integer color) {
        this.h2TextColor = color;
    }

    public void setHeaderColor(Integer color) {
        this.headerColor = color;
    }

    public void setBackgroundColor(Integer color) {
        this.backgroundColor = color;
    }

    public void setStatusBarColor(Integer color) {
        this.statusBarColor = color;
    }
}
