package com.we.weshare

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import io.reactivex.plugins.RxJavaPlugins
import app.core.ScreenStateHolder.LoadState
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric's stand-in for the phone's process start (it takes a `Test` + application class of
 * the same package in place of WeshareApplication): a phone runs the manifest's androidx.startup
 * provider before Application.onCreate, which initializes WorkManager and the process lifecycle
 * (ApplicationObserver's foreground); Robolectric installs no providers and keeps WorkManager's
 * static instance from one test to the next, so each test's app gets a WorkManager of its own
 * here, as WorkManager's test helper sets one up, and the process lifecycle follows its activities.
 *
 * A phone's app starts with the session it stored; a test gives its session with [atStart]: the
 * steps run once Koin holds the app's modules (initKoin turns the state READY then) and before
 * initKoin creates the ApplicationObserver, whose services take the session they find.
 *
 * A phone's app dies with its process, and its pending work with it; here a finished test's app
 * leaves timers, polls and answers in flight, which could reach the next test's main looper
 * before its Koin starts. So Rx work and LiveData's posts to the main thread run only while the
 * app that handed them on is the current one. Compose's main dispatcher, one per process, gets
 * back the dispatch that Robolectric's reset took from it (see [repostComposeDispatch]).
 */
class TestWeshareApplication : WeshareApplication() {

    private val startSteps = mutableListOf<(Koin) -> Unit>()

    /** Runs [step] in the app's start; call it before the main looper first runs. */
    fun atStart(step: (Koin) -> Unit) {
        check(GlobalContext.getOrNull() == null) { "the app has started: give the step before the main looper runs" }
        startSteps += step
    }

    override fun onCreate() {
        com.we.weshare.keystore.AndroidKeyStoreProvider.install() // the phone's key store (stubs/)
        val configuration = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(this, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        )
        ProcessLifecycleInitializer().create(this)
        RxJavaPlugins.setScheduleHandler(::ofThisApp)
        val executor = DefaultTaskExecutor()
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = executor.executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = executor.postToMainThread(ofThisApp(runnable))
            override fun isMainThread() = executor.isMainThread
        })
        state.addListener { if (it == LoadState.READY) startSteps.forEach { step -> step(GlobalContext.get().koin) } }
        repostComposeDispatch()
        super.onCreate()
    }

    /**
     * Between tests Robolectric clears the main looper and the Choreographer's callbacks. A dispatch
     * that Compose's main dispatcher had posted when a test ended goes with them, while the
     * dispatcher counts it as posted and posts none again: no later test's Compose state would be
     * drawn again. Its callback is posted anew where it counts one as posted.
     */
    private fun repostComposeDispatch() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        val callback = field("dispatchCallback")
        synchronized(field("lock")) {
            if (field("scheduledTrampolineDispatch") == true) (field("handler") as Handler).post(callback as Runnable)
            if (field("scheduledFrameDispatch") == true) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }

    /** [work], to run only while the app that is current now stays current. */
    private fun ofThisApp(work: Runnable): Runnable {
        val app = instance
        return Runnable { if (instance === app) work.run() }
    }

    /**
     * A phone's process ends with its app; here the next test's app follows in the same process,
     * so the observer stops its journey fetching and leaves the process lifecycle, which then
     * counts no started or resumed activity, as a new process's does.
     */
    override fun onTerminate() {
        if (applicationObserver.isInitialized()) {
            applicationObserver.value.journeyFetchingService.stop()
            ProcessLifecycleOwner.get().lifecycle.removeObserver(applicationObserver.value)
        }
        val process = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true))
            process.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        super.onTerminate()
    }
}
