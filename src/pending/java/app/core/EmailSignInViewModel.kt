package app.core

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import com.we.weshare.design.view.LoadingFAB
import com.we.weshare.http.auth.AuthRequestType
import com.we.weshare.http.error.AccountDeletedException
import io.reactivex.rxkotlin.subscribeBy

open class EmailSignInViewModel(
	registrationMenuDelegate: StartNavigation,
	emailSignInFormDelegate: EmailSignInFormDelegate,
	private val featureConfigService: FeatureConfigService,
	private val trackingService: TrackingService,
	private val authIntentHelper: AuthFlowLauncher,
	private val requestIdCache: RequestIdCache,
	private val sendMagicLink: DispatcherProvider,
	private val notificationManager: NotificationManager
) : BaseViewModel2(),
	StartNavigation by registrationMenuDelegate,
	EmailSignInFormDelegate by emailSignInFormDelegate {

	/**
	 * Read once at construction; later feature config changes are not reflected here.
	 */
	val registrationEnabled = MutableLiveData<Boolean>().apply {
		value = featureConfigService.isRegistrationEnabled()
	}

	val events = LiveEvent<ViewState>()

	open fun submitEmail() {
		// A null email does nothing at all, not even an error message.
		email.value?.let { email ->
			if (!isValidEmail(email)) {
				// Invalid addresses stop here, before any event, tracking or request is sent.
				showError(TextResource.Res(R.string.sign_up_input_field_generic_error, arrayOf<Any>().toList()))
				return
			}

			if (loadingState.value == LoadingFAB.State.LOADING) {
				// We are currently sending the authentication link
				return
			}

			events.value = ViewState.Loading

			trackingService.track(
				AnalyticsEvents.RegisterTap,
				AnalyticsKeys.RegisterSubmit
			)

			addDisposable(
				sendMagicLink.fetchRegistration(email)
					.h { setLoading(true) }
					.d { setLoading(false) }
					.subscribeBy(
						onError = { error ->
							Logger2.e(error)

							if (error is AccountDeletedException) {
								// Deleted accounts get their own message; every other failure
								// shows the generic error.
								AppUtils.logError(
									notificationManager,
									R.string.error_4110
								)
							} else {
								AppUtils.logError(
									notificationManager,
									R.string.error_message
								)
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

		// Returns the state to Idle once sign-in has been handed off to the auth flow.
		events.value = ViewState.Idle
	}

	sealed class ViewState {
		object Idle : ViewState()
		object Loading : ViewState()
		data class ShowSuccess(val email: String) : ViewState()
	}
}
