package com.we.weshare

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core.ScreenStateHolder.LoadState
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Robolectric's stand-in for the phone's process start (it takes a `Test` + application class of
 * the same package in place of WeshareApplication): a phone runs the manifest's androidx.startup
 * provider before Application.onCreate, which initializes WorkManager; Robolectric installs no
 * providers and keeps WorkManager's static instance from one test to the next, so each test's app
 * gets a WorkManager of its own here, as WorkManager's test helper sets one up.
 *
 * A phone's app starts with the session it stored; a test gives its session with [atStart]: the
 * steps run once Koin holds the app's modules (initKoin turns the state READY then) and before
 * initKoin creates the ApplicationObserver, whose services take the session they find.
 */
class TestWeshareApplication : WeshareApplication() {

    private val startSteps = mutableListOf<(Koin) -> Unit>()

    /** Runs [step] in the app's start; call it before the main looper first runs. */
    fun atStart(step: (Koin) -> Unit) {
        check(GlobalContext.getOrNull() == null) { "the app has started: give the step before the main looper runs" }
        startSteps += step
    }

    override fun onCreate() {
        val configuration = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(this, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        )
        state.addListener { if (it == LoadState.READY) startSteps.forEach { step -> step(GlobalContext.get().koin) } }
        super.onCreate()
    }

    /**
     * A phone's process ends with its app; here the next test's app follows in the same process,
     * so the observer stops its journey fetching and leaves the process lifecycle.
     */
    override fun onTerminate() {
        if (applicationObserver.isInitialized()) {
            applicationObserver.value.journeyFetchingService.stop()
            ProcessLifecycleOwner.get().lifecycle.removeObserver(applicationObserver.value)
        }
        super.onTerminate()
    }
}
