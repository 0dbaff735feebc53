package com.opentok.android;

/**
 * Stand-in for the OpenTok audio device base class: no audio is captured or played here.
 */
public abstract class BaseAudioDevice {
}
