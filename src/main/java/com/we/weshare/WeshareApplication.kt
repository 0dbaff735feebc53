package com.we.weshare

import android.app.Application
import androidx.preference.PreferenceManager
import app.core.AppLogger2
import app.core.ScreenStateHolder
import app.core.ScreenStateHolder.LoadState
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import core.RemoteConfigFetchingApplication
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The application. It fetches and activates Remote Config first; Koin starts only with those
 * values, and [state] turns READY then (BROKEN when the fetch fails). Screens wait on [state].
 */
class WeshareApplication : Application(), RemoteConfigFetchingApplication, ScreenStateHolder {

    override val state = ApplicationState()

    val applicationObserver: Lazy<ApplicationObserver> = inject()

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Remote Config reads its settings through the default Firebase app.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder().setApplicationId(packageName).build())
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener { task -> onRemoteConfigFetched(task) }
    }

    // The same steps as app.core.DispatchingCallback's case 15, which takes them over once that
    // class (it serves callbacks of every part of the app) is in the build.
    private fun onRemoteConfigFetched(task: Task<Boolean>) {
        if (task.isSuccessful) {
            AppLogger2.log.debug("AsyncConfig Fetch RemoteConfig activated")
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("KEY_REMOTE_CONFIG_FETCHED_AND_ACTIVATED_ONCE", true).apply()
            initKoin()
        } else {
            state.setValue(LoadState.BROKEN)
            AppLogger2.log.debug("AsyncConfig Fetch/Activate RemoteConfig failed")
        }
    }

    fun initKoin() {
        startKoin {
            androidContext(this@WeshareApplication)
            modules(StartModules.modules)
        }
        state.setValue(LoadState.READY)
    }

    override fun screenStateHolder(): ScreenStateHolder = this

    override fun reset(): ScreenStateHolder = this

    companion object {
        @JvmField
        var instance: WeshareApplication? = null

        @JvmStatic
        fun getInstance(): WeshareApplication = instance!!
    }
}
