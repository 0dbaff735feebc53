package com.we.weshare

import androidx.startup.InitializationProvider
import org.robolectric.Robolectric

/**
 * Robolectric's stand-in for the phone's process start (it takes a `Test` + application class of
 * the same package in place of WeshareApplication): a phone creates the manifest's content
 * providers before Application.onCreate, Robolectric does not, so the androidx.startup provider
 * (ProcessLifecycleOwner, WorkManager) is created here first.
 */
class TestWeshareApplication : WeshareApplication() {
    override fun onCreate() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
        super.onCreate()
    }
}
