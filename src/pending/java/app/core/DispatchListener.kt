/*
 * Holds one class that serves as the callback for many unrelated asynchronous APIs: PIN entry,
 * token refresh, completables, task completion, success and failure listeners, continuations,
 * uploads and result callbacks. Each instance holds an untyped owner and payload. Each override
 * casts these to the types it expects, so an instance can only be handed to the callback its owner
 * and payload were built for; any other pairing throws ClassCastException. For overrides that
 * serve several callers, the kind number picks the branch.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.we.weshare.http.error.InAppRatingNotReadyException
import com.we.weshare.pin.enter.EnterPinActivity
import com.we.weshare.splash.SplashActivity
import de.dallavex.auto.dependency.models.DataResultCallback
import de.dallavex.auto.modules.Network.Models.GetOrderResponse
import de.dallavex.auto.ui.FragmentHolderActivity
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Objects
import java.util.regex.Pattern
import net.openid.appauth.AuthorizationException

/**
 * kind is read only by runCompletable, onComplete, onSuccess and then. The other overrides ignore
 * it and always use the same owner and payload casts.
 */
class DispatchListener(
    val owner: Any?,
    val payload: Any?,
    val kind: Int,
) : TaskCompleteListener, AdyenSwipeToRevealLayout.a, GuardedStore.Work, EventSource.Listener, TaskFailureListener,
    TaskContinuation, CompletableSubscriber, SingleSubscriber, PinEntryEditText.a, TaskSuccessListener,
    DataResultCallback {

    /**
     * Runs when PIN entry finishes. It asks the input method manager to show the keyboard on the
     * PIN field with flag 1, locks the field, and passes the entered characters to the activity's
     * view model as a string.
     */
    override fun c(sequence: CharSequence) {
        val activity = owner as EnterPinActivity
        val binding = payload as EnterPinBinding
        val systemService = activity.getSystemService("input_method")
        (systemService as InputMethodManager).showSoftInput(binding.pinEntry, 1)
        // The field is disabled before the view model is told, so no further input can reach it
        // while the PIN is handled.
        binding.pinEntry.isEnabled = false
        activity.viewModel.onPinEntered(sequence.toString())
    }

    /**
     * Resolves one of three ways: it passes the current tokens to the callback at once, it reports
     * an AuthorizationException through the callback, or it queues the callback and sends a
     * refresh_token request through authService. The callback wraps the provider and the emitter
     * ib, so every outcome reaches ib through TokenRefreshAction.
     */
    override fun refreshTokenIfNeeded(ib: ResultEmitter) {
        val provider = owner as AuthTokenProvider
        val authService = payload as net.openid.appauth.c
        val authState = provider.authState
        val callback = TokenRefreshAction(provider, ib)
        val clientAuth = NoClientAuth.INSTANCE
        val additionalParams: Map<String, String> = Collections.emptyMap()
        Checks.checkNotNull(additionalParams, "additional params cannot be null")
        // A refresh is due when forced or when the access token expires within the next minute
        val needsRefresh = authState.j ||
            (if (authState.b() == null) authState.a() == null else authState.b() <= System.currentTimeMillis() + 60000L)
        // Worked example: if b() is 30000 ms ahead of now, then 30000 ≤ 60000 and a refresh is
        // due. If it is 90000 ms ahead, no refresh is due unless j is set. When b() is null, the
        // result depends only on whether a() is null.
        var scope: String? = null
        // Nothing is due, so the callback gets a() and c() with a null error and no request is
        // made.
        if (!needsRefresh) {
            callback.a(authState.a(), authState.c(), null)
        } else if (authState.a == null) {
            callback.a(
                null, null,
                AuthorizationException.f(
                    AuthorizationException.a.a,
                    IllegalStateException("No refresh token available and token have expired"),
                ),
            )
        } else {
            Checks.checkNotNull(authState.h, "pending actions sync object cannot be null")
            // Only the caller that finds i null creates the list and goes on to send a request.
            // While i is non-null, later callers add their callback to it and return, so they do
            // not issue a second request.
            synchronized(authState.h) {
                val pending = authState.i
                if (pending != null) {
                    pending.add(callback)
                    return
                }
                val list = ArrayList<net.openid.appauth.b.a>()
                authState.i = list
                list.add(callback)
            }
            // From here on, checks that fail throw directly instead of going through the callback.
            if (authState.a == null) {
                throw IllegalStateException("No refresh token available for refresh request")
            }
            val response = authState.d
            if (response == null) {
                throw IllegalStateException("No authorization configuration available for refresh request")
            }
            val request = response.request
            val configuration = request.configuration
            val clientId = request.clientId
            Objects.requireNonNull(configuration)
            Checks.checkNotEmpty(clientId, "clientId cannot be null or empty")
            LinkedHashMap<String, String>()
            Checks.checkNotEmpty("refresh_token", "grantType cannot be null or empty")
            val scopeString = authState.d.request.scope
            if (!TextUtils.isEmpty(scopeString)) {
                // The scope is split on runs of one or more spaces before ScopeStrings.join, so
                // "openid   profile" gives the parts openid and profile. An empty or null scope
                // leaves scope null.
                val parts = Pattern.compile(" +").split(scopeString)
                scope = ScopeStrings.join(Arrays.asList(*(parts ?: arrayOf<String>())))
            }
            val refreshToken = authState.a
            if (refreshToken != null) {
                Checks.checkNotEmpty(refreshToken, "refresh token cannot be empty if defined")
            }
            // The additional parameters (always empty here) are checked against the names
            // TokenExchangeRequest reserves for itself.
            val params = ParamChecks.checkAdditional(additionalParams, TokenExchangeRequest.BUILT_IN_PARAMS)
            Checks.checkNotNull(refreshToken, "refresh token must be specified for grant_type = refresh_token")
            // The request uses grant type "refresh_token" with the client id, configuration, scope
            // and refresh token from the stored authorization request. It is sent with no client
            // authentication, and net.openid.appauth.a(authState) is passed in as the response
            // handler.
            authService.b(
                TokenExchangeRequest(
                    configuration, clientId, null, "refresh_token", null, scope, null, refreshToken, null,
                    Collections.unmodifiableMap(params), null,
                ),
                clientAuth,
                net.openid.appauth.a(authState),
            )
        }
    }

    /**
     * Three behaviours share this method: kind 8 runs a completable in the background, kind 11
     * launches the in-app review flow, and any other kind unsubscribes from a messaging topic.
     * Each reports to wp.
     */
    override fun runCompletable(wp: CompletableEmitterRef) {
        when (kind) {
            8 -> {
                val target = owner as SafeCallTarget
                val completable = payload as BaseCompletable
                // If intercept returns true, nothing else happens: the completable is not
                // subscribed and wp gets nothing from this branch.
                if (!SafeCalls.intercept(target, SafeCallErrorRelay(wp))) {
                    val scheduler = SchedulerPool.background
                    Objects.requireNonNull(scheduler, "scheduler is null")
                    // The completable runs on the background scheduler and its result is observed
                    // on the main thread. Completion and errors are relayed to wp.
                    Subscriptions.subscribe(
                        SubscribeOnCompletable(completable, scheduler).observeOn(MainThread.scheduler()),
                        CompleteRelay(wp),
                        ErrorRelay(wp),
                    )
                }
            }

            11 -> {
                val repo = owner as AppRatingInfoRepo
                val activity = payload as Activity
                val reviewInfo: ReviewInfoData? = repo.reviewInfoSubject.getValue()
                val launcher = repo.reviewLauncher
                // The review flow needs both a cached review info, filled in by onComplete, and a
                // launcher. If either is missing, the emitter fails with
                // InAppRatingNotReadyException.
                if (reviewInfo != null && launcher != null) {
                    // The requested flag is stored before the flow is launched, so it stays set
                    // even if the flow later fails.
                    repo.preferences.putBoolean("RATING_REQUESTED_KEY", true, "AppRatingInfo")
                    val flowTask: PendingTask<*>
                    // A no-op review info produces a task that is already complete with a null
                    // result, and no dialog is shown.
                    if (reviewInfo.isNoOp()) {
                        flowTask = TaskResults.forResult(null)
                    } else {
                        // The wrapper activity gets the confirmation intent, the current system UI
                        // visibility flags and a receiver. The receiver completes source's task
                        // through the launcher's handler.
                        val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                        intent.putExtra("confirmation_intent", reviewInfo.confirmationIntent())
                        intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                        val source = TaskSource<Any?>()
                        intent.putExtra("result_receiver", ReviewResultReceiver(launcher.handler as Handler, source))
                        activity.startActivity(intent)
                        flowTask = source.task
                    }
                    // On either path, the flow task's completion goes to TaskCallbackGroup along
                    // with the activity and wp.
                    flowTask.addListener(TaskCallbackGroup(activity, wp, 8))
                } else {
                    val e = InAppRatingNotReadyException()
                    // If the emitter no longer accepts the error, the error goes to the global
                    // ErrorHooks instead of being dropped.
                    if (!(wp as CreateCompletable.Emitter).tryOnError(e)) {
                        ErrorHooks.onError(e)
                    }
                }
            }

            else -> {
                val messaging = owner as FirebaseMessaging
                val topic = payload as String
                // The unsubscribe step runs only after messaging.i succeeds. Success and failure
                // are then relayed to wp through two separate listener groups.
                messaging.i.onSuccessTask(UnsubscribeTopicStep(topic))
                    .addListener(EmitterCallbackGroup(wp, 20))
                    .addFailureListener(EmitterFailureGroup(wp, 27))
            }
        }
    }

    /**
     * Fans one event out to two listeners, always owner first and payload second.
     */
    override fun forwardToBoth(sa: SourceEvent) {
        (owner as EventSource.Listener).forwardToBoth(sa)
        (payload as EventSource.Listener).forwardToBoth(sa)
    }

    /**
     * Kind 5 delegates to IntentTaskHandler. Any other kind handles the result of preparing review
     * info for the rating flow.
     */
    override fun onComplete(task: PendingTask<*>) {
        when (kind) {
            5 -> IntentTaskHandler.handleCompletion(owner as IntentTaskHandler, payload as Intent, task)

            else -> {
                val repo = owner as AppRatingInfoRepo
                val emitter = payload as CompletableEmitterRef
                // On success, the review info is pushed into reviewInfoSubject, where
                // runCompletable kind 11 later reads it, and then the emitter completes.
                if (task.isSuccessful()) {
                    (repo.reviewInfoSubject as ValueSubject<Any?>).onNext(task.getResult())
                    (emitter as CreateCompletable.Emitter).onComplete()
                } else {
                    AppLog.logger.logFailure(task.getException(), "requestReviewFlow failed to prepare ReviewInfo")
                    // A failed task with no exception still fails the emitter, using
                    // InAppRatingNotReadyException in its place.
                    var e: Exception? = task.getException()
                    if (e == null) {
                        e = InAppRatingNotReadyException()
                    }
                    if (!(emitter as CreateCompletable.Emitter).tryOnError(e)) {
                        ErrorHooks.onError(e)
                    }
                }
            }
        }
    }

    /**
     * Logs the failure but still passes the uri to the view model, so the splash flow carries on
     * after a failed task.
     */
    override fun onFailure(exception: Exception) {
        val activity = owner as SplashActivity
        val uri = payload as Uri
        AppLog.logger.logError(exception)
        val viewModel = activity.viewModel
        viewModel.handleUri(uri)
    }

    /**
     * Kind 0 delegates to bo.app.h4.b. Any other kind builds an impression event for the in-app
     * message and sends it as bytes through the transport logger.
     */
    override fun onSuccess(o1: Any?) {
        when (kind) {
            0 -> bo.app.h4.b(owner as Context, payload as List<*>, o1 as Void?)

            else -> {
                val logger = owner as MetricsLogger
                val message = payload as InAppMessageData
                val s = o1 as String
                val sink = logger.engagementSink
                val type = MetricsEventType.IMPRESSION_EVENT_TYPE
                val builder = logger.newEventBuilder(message, s)
                builder.r()
                // The event type is set on builder.b before builder.p() is serialized, so the sent
                // bytes carry the impression type.
                CampaignEvent.setEventType(builder.b as CampaignEvent, type)
                val bytes = (builder.p() as CampaignEvent).toByteArray()
                (sink as TransportLogger).send(bytes)
            }
        }
    }

    /**
     * Continuation. Kind 6 may swap the task for a service binding. Any other kind records the
     * remote config fetch status and passes the task through unchanged.
     */
    override fun then(ks: PendingTask<*>): Any? {
        when (kind) {
            6 -> {
                val context = owner as Context
                val intent = payload as Intent
                // Only on a recent SDK and with a result code of 402 does the intent go to a bound
                // service. Otherwise the same task is returned. The result must be an Int, or the
                // cast throws.
                return if (BuildChecks.isRecentSdk() && (ks.getResult() as Int) == 402) {
                    ServiceBroadcastProcessor.bindToService(context, intent)
                        .continueWith(TaskExecutors.immediate, TaskContinuations.bindResult)
                } else {
                    ks
                }
            }

            else -> {
                val handler = owner as com.google.firebase.remoteconfig.internal.a
                val fetchTime = payload as Date
                // The status is written under the g.b lock: -1 together with the fetch time on
                // success, 2 for a throttled fetch, and 1 for any other failure. A failed task
                // with a null exception writes nothing.
                if (ks.isSuccessful()) {
                    val g = handler.g
                    synchronized(g.b) {
                        g.a.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    val e = ks.getException()
                    if (e != null) {
                        if (e is FirebaseRemoteConfigFetchThrottledException) {
                            val g = handler.g
                            synchronized(g.b) {
                                g.a.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val g = handler.g
                            synchronized(g.b) {
                                g.a.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // The original task is returned, so later steps see the same outcome whatever
                // status was recorded.
                return ks
            }
        }
    }

    override fun execute(): Any? {
        // Passes the uploader and the map to Uploader.c and returns whatever it returns.
        return Uploader.c(owner as Uploader, payload as Map<*, *>)
    }

    override fun onResult(o1: Any?) {
        // Passes the activity, the string and the order response to FragmentHolderActivity.P.
        val a2 = owner as FragmentHolderActivity
        val b6 = payload as String
        val b = o1 as GetOrderResponse
        FragmentHolderActivity.P(a2, b6, b)
    }
}
