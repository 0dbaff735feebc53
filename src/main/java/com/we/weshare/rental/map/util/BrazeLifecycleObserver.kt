package com.we.weshare.rental.map.util

import androidx.appcompat.app.AppCompatActivity
import app.core.BrazeSdk
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Only AppCompatActivity hosts are attached; any other LifecycleOwner is ignored. Attach on start
 * and detach on stop form a matched pair.
 */
class BrazeLifecycleObserver(
    val brazeService: BrazeSdk
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        (owner as? AppCompatActivity)?.let { brazeService.registerInAppMessageManager2(it) }
    }

    override fun onStop(owner: LifecycleOwner) {
        (owner as? AppCompatActivity)?.let { brazeService.unregisterInAppMessageManager2(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }
}
