package com.we.weshare.rental.map.util

import androidx.appcompat.app.AppCompatActivity
import app.core.BrazeSdk
import app.core.HostLifecycleObserver
import app.core.LifecycleHost

/**
 * Only AppCompatActivity hosts are attached; any other LifecycleHost is ignored. Attach on start
 * and detach on stop form a matched pair.
 */
class BrazeLifecycleObserver(
    val brazeService: BrazeSdk
) : HostLifecycleObserver {

    override fun onStart(owner: LifecycleHost) {
        (owner as? AppCompatActivity)?.let { brazeService.registerInAppMessageManager2(it) }
    }

    override fun onStop(owner: LifecycleHost) {
        (owner as? AppCompatActivity)?.let { brazeService.unregisterInAppMessageManager2(it) }
    }

    override fun onDestroy(owner: LifecycleHost) {
    }

    override fun onPause(owner: LifecycleHost) {
    }

    override fun onResume(owner: LifecycleHost) {
    }

    override fun onCreate(owner: LifecycleHost) {
    }
}
