/*
 * View model for the email sign-in screen. It validates the entered email, requests a magic link
 * through the registration repository and reports progress through the events stream.
 * StartNavigation and EmailSignInFormDelegate calls go to the injected delegates. Members such as
 * email, loadingState, setLoading and showError come from those delegates or the base class.
 * submitEmail moves events to Loading, then to ShowSuccess when the request completes. startLogin
 * launches the auth flow and resets events to Idle.
 */
package app.core

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import com.we.weshare.design.view.LoadingFAB
import com.we.weshare.http.auth.AuthRequestType
import com.we.weshare.http.error.AccountDeletedException
import app.core.TrackingEvent as AnalyticsEvents
import io.reactivex.rxkotlin.subscribeBy

open class EmailSignInViewModel(
	registrationMenuDelegate: StartNavigation,
	emailSignInFormDelegate: EmailSignInFormDelegate,
	private val featureConfigService: FeatureConfigService,
	private val trackingService: TrackingService,
	private val authIntentHelper: AuthFlowLauncher,
	private val requestIdCache: AnalyticsInstanceIdProvider,
	private val sendMagicLink: RegistrationRepository,
	private val notificationManager: SnackBarHost
) : BaseViewModel2(),
	StartNavigation by registrationMenuDelegate,
	EmailSignInFormDelegate by emailSignInFormDelegate {

	/**
	 * The flag is read once at construction, so later changes to the feature configuration are not
	 * reflected here.
	 */
	val registrationEnabled = MutableLiveData<Boolean>().apply {
		value = featureConfigService.isEmailCodeLoginEnabled()
	}

	val events = LiveEvent<ViewState>()

	open fun submitEmail() {
		// A null email makes submitEmail return without doing anything.
		email.value?.let { email ->
			if (!isValidEmail(email)) {
				showError(TextResource.Resource(R.string.sign_up_input_field_generic_error, arrayOf<Any>().toList()))
				return
			}

			if (loadingState.value == LoadingFAB.State.LOADING) {
				// We are currently sending the authentication link
				return
			}

			events.value = ViewState.Loading

			trackingService.track(
				AnalyticsEvents.RegisterWeshareTap,
				AnalyticsKeys.RegisterSubmit
			)

			addDisposable(
				sendMagicLink.sendMagicLink(email, requestIdCache.requestId)
					.doOnSubscribe { setLoading(true) }
					.doFinally { setLoading(false) }
					.subscribeBy(
						onError = { error ->
							Logger.e(error)

							if (error is AccountDeletedException) {
								// An AccountDeletedException gets its own message, and every other
								// error falls back to the generic one.
								notificationManager.showFormattedMessage(R.string.error_4110, MessageLevel.ERROR)
							} else {
								notificationManager.showFormattedMessage(R.string.error_message, MessageLevel.ERROR)
							}
						},
						onComplete = { events.value = ViewState.ShowSuccess(email) }
					)
			)
		}
	}

	fun startLogin(
		context: Context,
		email: String,
		authRequestType: AuthRequestType
	) {
		authIntentHelper.launchAuthWithType(
			context,
			true,
			email,
			authRequestType
		)

		events.value = ViewState.Idle
	}

	sealed class ViewState {
		object Idle : ViewState()
		object Loading : ViewState()
		data class ShowSuccess(val email: String) : ViewState()
	}
}
