package com.readid.core;

import com.readid.core.configuration.ResourcesConfiguration;

/* Stand-in for the chip-reading SDK com.readid (not available; the MRZ camera and the NFC chip are a device): ReadIDActivity, the SDK's scanning screen, reads the document held to the phone. The SDK's shared screen resources. */
public final class ReadIDData {

    private static final ResourcesConfiguration RESOURCES = new ResourcesConfiguration();

    public static ResourcesConfiguration getResourcesConfiguration() {
        return RESOURCES;
    }

    private ReadIDData() {
    }
}
