package com.we.weshare.rental.map.util

import androidx.appcompat.app.AppCompatActivity
import app.core.BrazeService
import app.core.HostLifecycleObserver
import app.core.LifecycleHost

/**
 * Only AppCompatActivity hosts are attached; any other LifecycleHost is ignored. Attach on start
 * and detach on stop form a matched pair.
 */
class BrazeLifecycleObserver(
    val brazeService: BrazeService
) : HostLifecycleObserver {

    override fun onStart(owner: LifecycleHost) {
        (owner as? AppCompatActivity)?.let { brazeService.attachActivity(it) }
    }

    override fun onStop(owner: LifecycleHost) {
        (owner as? AppCompatActivity)?.let { brazeService.detachActivity(it) }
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
