package com.we.weshare

import android.app.Application
import app.core.DispatchingCallback
import app.core.ScreenStateHolder
import app.core.ScreenStateHolder.LoadState
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import core.RemoteConfigFetchingApplication
import app.core.AppModules9
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The application. It fetches and activates Remote Config first; Koin starts only with those
 * values, and [state] turns READY then (BROKEN when the fetch fails). Screens wait on [state].
 */
open class WeshareApplication : Application(), RemoteConfigFetchingApplication, ScreenStateHolder {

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
        remoteConfig.fetchAndActivate().addOnCompleteListener { task -> DispatchingCallback(this, 15).onComplete(task) }
    }

    fun initKoin() {
        startKoin {
            androidContext(this@WeshareApplication)
            modules(AppModules9.modules.distinct())
        }
        state.setValue(LoadState.READY)
        // From the start on, the observer fetches the signed-in user's journeys and refreshes the
        // account on each return to the foreground.
        applicationObserver.value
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
