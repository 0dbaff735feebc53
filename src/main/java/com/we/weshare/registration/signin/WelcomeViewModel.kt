/*
 * Drives a welcome screen: on create it reports login state, on a sign-in tap it checks the
 * network and then opens either a native login screen or an external auth flow, and while resumed
 * it streams promotion or credit state. Results reach the screen only through the EventQueue
 * fields, which a host observes. The class must be registered as a lifecycle observer, because
 * onCreate starts the auth subscription and onResume and onPause open and close the promotion
 * subscription.
 */
package com.we.weshare.registration.signin

import android.content.Context
import androidx.annotation.StringRes
import app.core.AnalyticsInstanceIdProvider
import app.core.AuthConstants
import app.core.AuthFlowLauncher
import app.core.AuthStateProvider
import app.core.BaseViewModel2
import app.core.BooleanStateSource
import app.core.CityService
import app.core.ErrorHandler
import app.core.CreditState
import app.core.EventQueue
import app.core.Logger
import app.core.FeatureConfigService
import app.core.PendingSnackbar
import app.core.AnalyticsKeys
import app.core.SnackBarHost
import app.core.StartNavigation
import app.core.TrackingEvent
import app.core.TrackingService
import app.core.UpdateService
import app.core.ViewStateHolder2
import app.core.WelcomeLoginObserver
import app.core.subscribeWithHandlers
import androidx.lifecycle.DefaultLifecycleObserver as LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.rx2.asObservable
import com.we.weshare.R

/**
 * StartNavigation calls are forwarded to registrationMenuDelegate, and promotionFlag is fixed at
 * construction.
 */
open class WelcomeViewModel(val authIntentHelper: AuthFlowLauncher,
                       val errorHandler: ErrorHandler,
                       val promotionService: ViewStateHolder2,
                       val cityService: CityService,
                       val trackingService: TrackingService,
                       val promotionFlag: Boolean,
                       val updateService: UpdateService,
                       val notificationManager: SnackBarHost,
                       val networkService: BooleanStateSource,
                       val requestIdCache: AnalyticsInstanceIdProvider,
                       val featureConfigService: FeatureConfigService,
                       val isLoggedIn: AuthStateProvider,
                       val registrationMenuDelegate: StartNavigation) : BaseViewModel2(), StartNavigation by registrationMenuDelegate, LifecycleObserver {
    sealed class WelcomeEvent {
        data class Message(@StringRes val textId: Int) : WelcomeEvent()
        data class LearnMore(val url: String) : WelcomeEvent()
        object Navigate : WelcomeEvent()
        object Loading : WelcomeEvent()
        object Ready : WelcomeEvent()
        object Dismissed : WelcomeEvent()
        object LoggedIn : WelcomeEvent()
    }

    /**
     * optionsLiveData gets every promotion state when promotionFlag is set, and selectionLiveData
     * gets only successful credits when it is not.
     */
    val uiEvents = EventQueue<WelcomeEvent>()
    val optionsLiveData = EventQueue<CreditState>()
    val selectionLiveData = EventQueue<CreditState.Credit.Success>()
    val snackbarMessage = EventQueue<PendingSnackbar>()
    /**
     * This is not passed to addDisposable, so onPause is what releases it.
     */
    private var promotionDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        updateService.clear()
    }

    fun signInWithFirebaseToken(context: Context, fromSignIn: Boolean) {
        // sign in with the app instance id, or with a placeholder id when it can't be read
        addDisposable(requestIdCache.getAppInstanceId()
            .subscribeWithHandlers({
                // This handler ignores its argument and uses the fixed placeholder id. Both
                // handlers post Ready after launching, so the screen gets Ready whichever way the
                // id lookup ends.
                authIntentHelper.launchAuthWithType(context, fromSignIn, "missing_firebase_app_instance_id", AuthConstants.defaultAuthType)
                uiEvents.post(WelcomeEvent.Ready)
            },
                {
                    // Here the emitted instance id is passed through as the auth flow's id
                    // argument.
                    authIntentHelper.launchAuthWithType(context, fromSignIn, it, AuthConstants.defaultAuthType)
                    uiEvents.post(WelcomeEvent.Ready)
                }))
    }

    // returns true and shows a message when there is no network connection
    open fun isNetworkUnavailable(): Boolean {
        return if (networkService.isChecked().not()) {
            uiEvents.post(WelcomeEvent.Message(R.string.no_network_connection))
            true
        } else {
            false
        }
    }

    open fun onSignInRequested(context: Context) {
        // The tap is tracked before the network check, so it is counted even when sign-in stops at
        // the offline message.
        trackingService.track(TrackingEvent.NewToWeshareTap, AnalyticsKeys.SignIn)
        if (isNetworkUnavailable()) return
        // With native login the screen navigates by itself; otherwise the external flow starts
        // with fromSignIn set to true.
        if (featureConfigService.isNativeLoginEnabled()) {
            uiEvents.post(WelcomeEvent.Navigate)
        } else {
            signInWithFirebaseToken(context, true)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Loading is posted before subscribing, and auth results then go to WelcomeLoginObserver,
        // which is given this view model, with Logger::e as the other handler.
        uiEvents.post(WelcomeEvent.Loading)
        addDisposable(isLoggedIn.isAuthenticated().subscribeWithHandlers(Logger::e,
                WelcomeLoginObserver(this)))
    }

    override fun onResume(owner: LifecycleOwner) {
        // promotionFlag is fixed at construction and picks the source. Either a stream of state
        // updates, or the current state when it is a credit. A new subscription is attached on
        // every resume and disposed on pause.
        if (promotionFlag) {
            // state is a coroutine flow turned into an Observable, and every state it emits is
            // forwarded, not only credits.
            promotionDisposable = promotionService.state.asObservable()
                .subscribe({ optionsLiveData.post(it) }, Logger::e)
        } else {
            // ofType drops every event that is not a CreditState.Credit.Success.
            promotionDisposable = promotionService.events.ofType(CreditState.Credit.Success::class.java)
                .subscribe({ selectionLiveData.post(it) }, Logger::e)
        }
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {
        // The null check covers a pause before any resume, when no subscription exists yet.
        promotionDisposable?.dispose()
    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
