package com.we.weshare

import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

/**
 * Robolectric's stand-in for the phone's process start (it takes a `Test` + application class of
 * the same package in place of WeshareApplication): a phone runs the manifest's androidx.startup
 * provider before Application.onCreate, which initializes WorkManager; Robolectric installs no
 * providers and keeps WorkManager's static instance from one test to the next, so each test's app
 * gets a WorkManager of its own here, as WorkManager's test helper sets one up.
 */
class TestWeshareApplication : WeshareApplication() {
    override fun onCreate() {
        val configuration = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(this, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        )
        super.onCreate()
    }
}
