/*
 * Receives push messages and token refreshes, and holds both back until the application's load
 * state is READY by queuing closures that the state listener replays. For each message,
 * handleMessage drops filtered messages or those arriving while the link handler reports disabled.
 * It then turns the data payload into a RegistrationEvent and acts on that event: posting reward
 * events, dismissing or binding account status, starting refresh and payment fetches, or showing a
 * notification. Notification title and body are looked up as string resource names, and tapping
 * opens SplashActivity unless another intent is supplied. Dependencies come from Koin lazily, on
 * first read.
 */
package com.we.weshare.service

import android.content.Context
import android.content.Intent
import app.core.AccountService2
import app.core.AmountParser
import app.core.AppLogger2
import app.core.ComponentHandle
import app.core.ExternalLinkHandler
import app.core.MessageFilter
import app.core.PaymentDataFetcher
import app.core.PermissionRequest
import app.core.PlugCarType
import app.core.RewardEventSource
import app.core.ScreenStateHolder
import app.core.TrackingService
import app.core.UpdateCallback
import app.core.ViewStateHolder2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.we.weshare.WeshareApplication
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.splash.SplashActivity
import org.koin.android.ext.android.getKoin

class AppMessagingService : FirebaseMessagingService() {

    /**
     * Each dependency is resolved only when its value is first read, so a message that is filtered
     * out never resolves the dependencies used further down.
     */
    private val sessionManager = lazy { getKoin().get<ExternalLinkHandler>() }
    private val uiController = lazy { getKoin().get<AccountService2>() }
    private val paymentFetcher = lazy { getKoin().get<PaymentDataFetcher>() }
    private val messageFilter = lazy { getKoin().get<MessageFilter>() }
    private val tokenStore = lazy { getKoin().get<TrackingService>() }
    private val accountStatusHandler = lazy { getKoin().get<ViewStateHolder2>() }
    private val dialogLauncher = lazy { getKoin().get<RewardEventSource>() }
    private val pushTokenRegistrar = lazy { getKoin().get<UpdateCallback>() }
    private val notificationPresenter = lazy { getKoin().get<ComponentHandle>() }
    private val appContext = lazy { getKoin().get<Context>() }
    private val messageActionMapper = lazy { getKoin().get<AmountParser>() }

    // Work received before the application is ready, run once it is
    val pendingTokenActions = mutableListOf<() -> Unit>()
    val pendingMessageActions = mutableListOf<() -> Unit>()

    init {
        // Registered at construction, so messages and tokens queued before READY are replayed once
        // the application reaches that state.
        WeshareApplication.getInstance().state.addListener(::onStateChanged)
    }

    private fun onStateChanged(state: ScreenStateHolder.LoadState) {
        // Other states are ignored and leave the queues untouched. Queued token work always runs
        // before queued message work, whatever order they arrived in.
        if (state == ScreenStateHolder.LoadState.READY) {
            // Iterates a snapshot of the list, so the loop does not walk the live list while a
            // replayed action runs.
            ArrayList(pendingTokenActions).forEach { it() }
            pendingTokenActions.clear()
            ArrayList(pendingMessageActions).forEach { it() }
            pendingMessageActions.clear()
        }
    }

    fun handleMessage(remoteMessage: RemoteMessage) {
        AppLogger2.logger.log("FCM message received: %s / from %s", remoteMessage.data, remoteMessage.from)

        // Both checks also apply to replayed messages, since replay calls this same method.
        if (messageFilter.value.isFiltered(remoteMessage)) return
        if (!sessionManager.value.isEnabled()) return

        val mapper = messageActionMapper.value
        // Maps the data payload to the event it announces
        val event: AmountParser.RegistrationEvent = if (!remoteMessage.data.containsKey("registrationPromotionApplied")) {
            when {
                // Matches the enum name exactly and case-sensitively. A missing key gives null,
                // which matches no name and falls through to the next branch.
                PlugCarType.values().firstOrNull { it.name == remoteMessage.data["chargingIncentive"] } != null -> {
                    val incentive = PlugCarType.values().firstOrNull { it.name == remoteMessage.data["chargingIncentive"] }
                    // If the amount cannot be parsed, the message becomes ResetState and is shown
                    // as a plain notification instead of a reward.
                    val amount = mapper.parseAmount(remoteMessage)
                    if (incentive != null && amount != null) {
                        AmountParser.RegistrationEvent.ChargingReward(PermissionRequest.PlugCarOnboardingComplete(amount, incentive))
                    } else {
                        AmountParser.RegistrationEvent.ResetState
                    }
                }
                remoteMessage.data["tripRewardType"] == "RELOCATE" -> {
                    val amount = mapper.parseAmount(remoteMessage)
                    if (amount != null) {
                        AmountParser.RegistrationEvent.RelocationReward(PermissionRequest.CarRelocationOnboardingComplete(amount))
                    } else {
                        AmountParser.RegistrationEvent.ResetState
                    }
                }
                // When several status keys are present, identityStatus wins, then paymentStatus,
                // then userStatus. For example, {identityStatus, userStatus} yields NoneState. The
                // user counts as approved only for the exact value "APPROVED".
                remoteMessage.data.containsKey("identityStatus") || remoteMessage.data.containsKey("paymentStatus") ||
                        remoteMessage.data.containsKey("userStatus") -> when {
                    remoteMessage.data.containsKey("identityStatus") -> AmountParser.RegistrationEvent.NoneState
                    remoteMessage.data.containsKey("paymentStatus") -> AmountParser.RegistrationEvent.EmptyState
                    remoteMessage.data.containsKey("userStatus") ->
                        AmountParser.RegistrationEvent.RegistrationUserStatusUpdate(remoteMessage.data["userStatus"] == "APPROVED")
                    else -> AmountParser.RegistrationEvent.ResetState
                }
                remoteMessage.data.containsKey("paymentUpdateStatus") -> AmountParser.RegistrationEvent.IdleState
                remoteMessage.data.containsKey("revalidationStatus") -> {
                    val status = try {
                        // valueOf is case-sensitive, so a missing key, a lowercase value or an
                        // unknown name all end up as UNKNOWN rather than throwing.
                        ActionStatus.valueOf(remoteMessage.data["revalidationStatus"] ?: "UNKNOWN")
                    } catch (e: IllegalArgumentException) {
                        ActionStatus.UNKNOWN
                    }
                    AmountParser.RegistrationEvent.DlRevalidationStatusUpdate(status)
                }
                else -> AmountParser.RegistrationEvent.ResetState
            }
        } else if (remoteMessage.data["registrationPromotionApplied"] == "SUCCESS") {
            val amount = mapper.parseAmount(remoteMessage)
            if (amount != null) {
                AmountParser.RegistrationEvent.RegistrationPromotionSuccess(amount)
            } else {
                AmountParser.RegistrationEvent.ResetState
            }
        } else if (remoteMessage.data["registrationPromotionApplied"] == "FAILED") {
            AmountParser.RegistrationEvent.ClearState
        } else {
            AmountParser.RegistrationEvent.ResetState
        }

        // ResetState is the fallback for unrecognised payloads and failed amount parses, so those
        // messages still produce a notification when they carry one.
        when (event) {
            is AmountParser.RegistrationEvent.ChargingReward -> dialogLauncher.value.post(event.plugUnplugEvent)
            is AmountParser.RegistrationEvent.DlRevalidationStatusUpdate -> {
                uiController.value.refresh()
                // The status name travels to SplashActivity as an extra. CLEAR_TOP with SINGLE_TOP
                // reuses an existing instance in the task instead of stacking a new one.
                val intent = Intent(appContext.value, SplashActivity::class.java).apply {
                    putExtra("revalidationStatus", event.status.name)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                showNotification(remoteMessage, intent)
            }
            is AmountParser.RegistrationEvent.IdleState -> {
                // Unlike the status events below, this path calls loadUserDetails instead of
                // refresh and shows no notification.
                uiController.value.loadUserDetails()
                uiController.value.observeUserUpdateStatusErrors()
                paymentFetcher.value.fetchPaymentData()
            }
            is AmountParser.RegistrationEvent.NoneState,
            is AmountParser.RegistrationEvent.EmptyState,
            is AmountParser.RegistrationEvent.RegistrationUserStatusUpdate -> {
                uiController.value.refresh()
                // Only the payment status event adds the error observation and payment fetch on
                // top of the shared refresh.
                if (event is AmountParser.RegistrationEvent.EmptyState) {
                    uiController.value.observeUserUpdateStatusErrors()
                    paymentFetcher.value.fetchPaymentData()
                }
                // The notification is suppressed only for an approval received while the app is in
                // the foreground. A rejection, or an approval received in the background, still
                // shows it.
                val shouldSuppressNotification = event is AmountParser.RegistrationEvent.RegistrationUserStatusUpdate &&
                        event.isUserApproved &&
                        !WeshareApplication.getInstance().applicationObserver.value.inBackground
                if (!shouldSuppressNotification) {
                    showNotification(remoteMessage, null)
                }
            }
            is AmountParser.RegistrationEvent.ClearState -> accountStatusHandler.value.dismiss()
            is AmountParser.RegistrationEvent.RegistrationPromotionSuccess -> accountStatusHandler.value.bindTo(event.amount)
            is AmountParser.RegistrationEvent.RelocationReward -> dialogLauncher.value.post(event.relocationEvent)
            is AmountParser.RegistrationEvent.ResetState -> showNotification(remoteMessage, null)
        }
    }

    override fun onNewToken(token: String) {
        AppLogger2.logger.log("FCM Refreshed token: %s", token)
        // Follows the same readiness gate as messages, so the token is registered and saved only
        // once the application is READY.
        if (WeshareApplication.getInstance().state.currentState() == ScreenStateHolder.LoadState.READY) {
            registerToken(token)
        } else {
            pendingTokenActions.add { registerToken(token) }
        }
    }

    private fun registerToken(token: String) {
        // The registrar is called before the token is saved, for both immediate and replayed
        // calls.
        pushTokenRegistrar.value.onMessage(token)
        tokenStore.value.saveToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The superclass runs before the readiness check, whether the message is handled now or
        // queued.
        super.onMessageReceived(remoteMessage)
        if (WeshareApplication.getInstance().state.currentState() == ScreenStateHolder.LoadState.READY) {
            handleMessage(remoteMessage)
        } else {
            pendingMessageActions.add { handleMessage(remoteMessage) }
        }
    }

    private fun showNotification(remoteMessage: RemoteMessage, intent: Intent?) {
        // Built from the raw bundle on first use and kept on the message, so later calls reuse it;
        // null when the message carries no notification.
        val params = remoteMessage.notification

        // Messages without a notification part show nothing, even for events routed here.
        params?.let { p ->
            var title: String? = null
            // Title and body are treated as string resource names rather than display text. A name
            // with no matching resource leaves that field null.
            p.title?.let { key -> title = resolveStringResource(appContext.value, key) }

            var body: String? = null
            p.body?.let { key -> body = resolveStringResource(appContext.value, key) }

            // A notification is posted if at least one of title or body resolved. If neither
            // resolved, the call is skipped.
            if (title != null || body != null) {
                notificationPresenter.value.showNotification(
                    title,
                    body,
                    intent ?: Intent(appContext.value, SplashActivity::class.java),
                    ZERO,
                    null
                )
            }
        }
    }

    private fun resolveStringResource(context: Context, name: String): String? {
        // getIdentifier returns 0 when no string of that name exists in the app package, which
        // this method maps to null.
        val id = context.resources.getIdentifier(name, "string", appContext.value.packageName)
        return if (id == ZERO) null else context.getString(id)
    }

    companion object {
        private const val ZERO = 0
    }
}
