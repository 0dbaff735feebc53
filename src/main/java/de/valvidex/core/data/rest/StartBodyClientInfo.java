/*
 * An immutable device description. The constructor stores each of its thirteen values as given.
 * Screen sizes are strings, not numbers, and flash is the only boolean. Nothing is validated, so
 * null strings pass through.
 */
package de.valvidex.core.data.rest;

/** The device description sent with the start of an automated ident. */
public class StartBodyClientInfo {
    public final String language;
    public final String fullLanguage;
    public final String screenWidth;
    public final String screenHeight;
    public final String sdk;
    public final String carrier;
    public final String appName;
    public final String appVersion;
    public final String deviceId;
    public final boolean flash;
    public final String network;
    public final String osVersion;
    public final String model;

    /**
     * Every parameter except flash is a String. Swapping two neighbours such as screenWidth and
     * screenHeight still compiles, so callers must keep this exact order.
     */
    public StartBodyClientInfo(String language, String fullLanguage, String screenWidth,
            String screenHeight, String sdk, String carrier, String appName, String appVersion,
            String deviceId, boolean flash, String network, String osVersion, String model) {
        this.language = language;
        this.fullLanguage = fullLanguage;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.sdk = sdk;
        this.carrier = carrier;
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.flash = flash;
        this.network = network;
        this.osVersion = osVersion;
        this.model = model;
    }
}
