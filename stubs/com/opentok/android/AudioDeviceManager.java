package com.opentok.android;

/**
 * Stand-in for the OpenTok audio device registry: holds the device the app set.
 */
public final class AudioDeviceManager {
    private static BaseAudioDevice audioDevice;

    private AudioDeviceManager() {
    }

    public static void setAudioDevice(BaseAudioDevice device) {
        audioDevice = device;
    }

    public static BaseAudioDevice getAudioDevice() {
        return audioDevice;
    }
}
