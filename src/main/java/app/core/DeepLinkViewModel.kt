/*
 * Resolves an incoming deep link: handleDeepLink passes its path to the promotion handler, picks
 * one destination by ordered pattern checks, then either emits on navigationEvents or runs an
 * action object through checkLoginThen, which subscribes to the auth state and calls a success or
 * failure action. Subscriptions are registered through addDisposable from the base class.
 */
package app.core

import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import java.util.Objects

class DeepLinkViewModel (
  val promocodeDeeplinkParser: PromotionDeepLinkHandler,
  val pinRepository: PinRepository,
  val errorHandlerService: ErrorHandler,
  val applicationService: DataProvider,
  val isLoggedIn: AuthStateProvider,
  val getUserStatusUseCase: AccountServiceHolder,
  val getDeepLinkType: GetDeepLinkType,
  val setShowDlRevalidation: UserSessionStore,
  val trackingService: TrackingService,
) : BaseViewModel2() {

  /**
   * One-off outcomes of handling a link; handleDeepLink emits here directly for the home,
   * maintenance and link-error cases.
   */
  val navigationEvents = EventQueue<DeepLinkEvent>()

  /**
   * Runs onAuthenticated only when the auth source reports true; a false result and a failed
   * lookup both run onError, which resets state unless the caller passes another action.
   */
  fun checkLoginThen(
    onAuthenticated: NoArgAction<Unit>,
    onError: NoArgAction<Unit> = ResetStateAction(this)
  ) {
    addDisposable(
      isLoggedIn.isAuthenticated()
        .subscribeWithHandlers(
          {
            Logger.e(it)
            onError.invoke()
          },
          { authenticated ->
            if (authenticated) onAuthenticated.invoke() else onError.invoke()
          }
        )
    )
  }



  /**
   * The deep link of a launch without intent data: a push message puts it in the "uri" extra.
   */
  fun prepareDeepLink(extras: Bundle?): Uri? = extras?.getString("uri")?.let { Uri.parse(it) }

  fun handleDeepLink(
    uri: Uri?
  ){
    if (uri != null) {
      // The promotion handler matches the link's path ("promo/<code>"), without its host or leading slash.
      val path = uri.path.orEmpty().trimStart('/')
      // For a path such as /promo/ABC the token is ABC; a link without path segments gives an
      // empty token.
      val token = uri.lastPathSegment ?: ""
      promocodeDeeplinkParser.routePromotion(path, token);
    }

    // Throws NullPointerException when no environment is set, after the promotion handler has
    // already seen the link but before any destination is chosen.
    Objects.requireNonNull(getDeepLinkType.environment)
    // Checks run top to bottom and the first match wins, so the order decides the destination of a
    // link that fits several patterns.
    val destination = when {
      // A build for the secondary variant sends every link home.
      getDeepLinkType.environment.id == BuildEnvironment.Variant.Secondary.id ->
        DeepLinkDestination.NoOpDestination
      getDeepLinkType.matchesWithSegment(uri, "user/pinreset/") ->
        DeepLinkDestination.PinResetDestination(uri?.lastPathSegment ?: "")
      // An invitation link with a blank token does not stop here and falls through to the
      // remaining checks.
      getDeepLinkType.matches(uri, "b2b-invitation/") && getDeepLinkType.getToken(uri).isNotBlank() ->
        DeepLinkDestination.B2bInvitationDestination(getDeepLinkType.getToken(uri))
      getDeepLinkType.matches(uri, "go-to/registration/") ->
        DeepLinkDestination.RegistrationDestination
      getDeepLinkType.matches(uri, "go-to/subscription/benefit/") ->
        DeepLinkDestination.SubscriptionBenefitDestination
      getDeepLinkType.matches(uri, "go-to/dl-revalidation") ->
        DeepLinkDestination.DlRevalidationDestination
      getDeepLinkType.matches(uri, "go-to/marketing") ->
        DeepLinkDestination.MarketingDestination
      getDeepLinkType.matches(uri, "go-to/redeem") ->
        DeepLinkDestination.RedeemDestination
      getDeepLinkType.matches(uri, "go-to/refer-friend") ->
        DeepLinkDestination.ReferFriendDestination
      else ->
        DeepLinkDestination.UnknownDestination
    }

    when (destination) {
      is DeepLinkDestination.NoOpDestination -> {
        navigationEvents.emit(DeepLinkEvent.NavigateHome)
      }
      is DeepLinkDestination.PinResetDestination -> {
        checkLoginThen(PinResetAction(this, destination.token), ErrorAction(this))
      }
      is DeepLinkDestination.B2bInvitationDestination -> {
        checkLoginThen(SendEventAction(this, destination.token))
      }
      is DeepLinkDestination.RegistrationDestination -> {
        checkLoginThen(StateUpdateAction(this))
      }
      is DeepLinkDestination.SubscriptionBenefitDestination -> {
        val reject = PersonalUnverifiedAction(this)
        val accept = PersonalVerifiedAction(this)
        // Reads only the first account status emitted; the handlers choose between the verified
        // and unverified actions, and the error handler is given only the verified one.
        addDisposable(
          getUserStatusUseCase.accountService.userAccountStatus
            .firstOrError()
            .subscribeWithHandlers(AccountStatusErrorHandler(accept), AccountStatusHandler(accept, reject))
        )
      }
      is DeepLinkDestination.DlRevalidationDestination -> {
        // The forced revalidation flag is stored before the login check, so it stays set even when
        // the user turns out to be signed out.
        setShowDlRevalidation.setRevalidationForced(true)
        checkLoginThen(RevalidationAction(this))
      }
      is DeepLinkDestination.MarketingDestination -> {
        checkLoginThen(ResetStateAction2(this))
      }
      is DeepLinkDestination.RedeemDestination -> {
        checkLoginThen(DismissPopupAction(this))
      }
      is DeepLinkDestination.ReferFriendDestination -> {
        checkLoginThen(StateTriggerAction(this))
      }
      else -> {
        // An unrecognised link shows the maintenance screen while the update state is idle and the
        // link error otherwise.
        if (applicationService.provide() == UpdateState.IdleState) {
          navigationEvents.emit(DeepLinkEvent.ShowMaintenance)
        } else {
          navigationEvents.emit(DeepLinkEvent.ShowLinkError)
        }
      }
    }
  }

  sealed class DeepLinkEvent {
    object ShowMaintenance : DeepLinkEvent()
    object ShowLinkError: DeepLinkEvent()
    object ShowError : DeepLinkEvent()
    object NavigateRedeem : DeepLinkEvent()
    object NavigateHome : DeepLinkEvent()
    data class ShowPinResetDialog(
      @StringRes val title: Int,
      @StringRes val message: Int,
      @StringRes val button: Int
    ) : DeepLinkEvent()
    data class StartB2bSignup(val token: String) : DeepLinkEvent()
    object NavigateReferFriend : DeepLinkEvent()
    object NavigateRegistration : DeepLinkEvent()
    /** The marketing link (go-to/marketing) of a signed-in user: the marketing consent setting. */
    object NavigateMarketing : DeepLinkEvent()
    object ShowUnsupportedLink: DeepLinkEvent()
  }
}
