package com.opentok.android;

/**
 * Stand-in for an OpenTok stream (another party's audio and video).
 */
public class Stream {
}
