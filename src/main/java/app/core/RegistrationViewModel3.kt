/*
 * Backs the phone entry step of registration, holding the number, the country prefix, the error
 * text and the loading flag as observable data. submit formats and checks the number, then creates
 * the user through one Rx chain built from the earlier inputs. A false result from the repository
 * becomes an error, so every failure reaches one handler that clears loading and shows a snackbar.
 * Success runs the session steps, clears the stored promotion and emits IdleState.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import com.we.weshare.design.view.LoadingFAB
import com.we.weshare.http.error.NoNetworkException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import app.core.RegistrationResult.Failure

class RegistrationViewModel3 constructor(
  private val input: EnterPhoneActivityInput,
  private val isValidMobileNumber: PhoneNumberValidator,
  private val trackingService: TrackingService,
  private val createUser: RegistrationDependencies,
  private val promotionRepository: UserSettingsStore,
  private val notificationManager: SnackBarHost,
  currentCountryPrefixProvider: CountryPrefixProvider,
  private val registrationMenuDelegate: StartNavigation
): BaseViewModel2(), StartNavigation by registrationMenuDelegate {
  /**
   * Events for the view: the prefix to show first, then idle once the user exists.
   */
  sealed class RegistrationState {
    data class ShowDefaultPrefix(val prefix: String): RegistrationState()
    object IdleState: RegistrationState()
  }

  val state = LiveEvent<RegistrationState>()

  /**
   * Starts from the detected prefix; the country-code selector sets the one the user picks.
   */
  var countryPrefix: String = currentCountryPrefixProvider.prefix()
  val mobileNumber = MutableLiveData<String?>("")
  val errorMessage = MutableLiveData<TextResource?>()
  val isLoading = MutableLiveData(false)
  /**
   * While isLoading is true this is LOADING; otherwise it follows whether the number is blank.
   */
  val loadingFabState: LiveData<LoadingFAB.State> = combineLiveData(isLoading, mobileNumber, LoadingStateCombiner.instance)

  init {
    AppLogger2.logger.debug("Received $input")

    // Emitted once at creation, so the view starts with the detected prefix.
    state.value = RegistrationState.ShowDefaultPrefix(countryPrefix)
  }

  fun submit() {
    // A null number does nothing; an empty one still goes to the formatter and the validator.
    mobileNumber.value?.also { mobileNumber ->
      val number = PhoneNumberFormatter.format(countryPrefix, mobileNumber)

      // An invalid number only sets the error message; no user is created.
      if (!isValidMobileNumber.isValidPhoneNumber(number)) {
        errorMessage.value = TextResource.Formatted(R.string.registration_phone_error)
      } else {
        createUser(number)
      }
    }
  }

  private fun createUser(mobileNumber: String) {
    val userCreationRequest = UserCreation(
      email = input.email,
      cityId = input.city.id,
      serviceDocumentId = input.city.documents.serviceDocumentsId,
      serviceDocumentVersion = input.city.documents.version,
      address = input.userAddress,
      phoneNumber = mobileNumber,
      timestamp = input.acceptedTermsTimeStamp,
      locale = Locale.getDefault().toString(),
      marketingConsent = false,
      promoCode = promotionRepository.token
    )
    // The whole creation chain runs as one subscription handed to addDisposable.
    addDisposable(
      createUser.registrationRepository.createUserWithAddress(createUser.featureConfigService.isDemoApp(), userCreationRequest)
        .map {
          // The repository answers with a flag: true maps to Success, false to a failure that
          // carries its reason.
          if (it) {
            RegistrationResult.Success
          } else {
            Failure(RegistrationFailureReason.USER_CREATION_FAILED)
          }
        }
        .flatMap { result: RegistrationResult ->
          if (result is Failure) {
            // A failure becomes an error here, so it reaches onError and shows the user creation
            // message.
            Single.error<RegistrationResult>(IllegalStateException("Could not create a user. Reason: ${result.reason}"))
          } else {
            Single.just(result)
          }
        }
        .flatMapCompletable { result: RegistrationResult ->
          when {
            // Success is an object, so an identity check is enough to pick it out.
            result === RegistrationResult.Success -> {
              // Runs when the success result is mapped: the new account enables the session (its
              // e-mail now exists), the app's FCM token goes to it, its status and registration
              // steps are fetched, and its user, whose journeys the app then follows.
              createUser.authRepository.setLoading(true)
              createUser.firebaseManagerUtil.onComplete()
              createUser.accountService.refresh()
              (createUser.accountService as RegistrationAccountService).fetchCurrentUser(true)
              // Completes right after starting these calls, with no wait for them to finish.
              Completable.complete()
            }
            else -> Completable.complete()
          }
        }
        .doOnSubscribe { isLoading.value = true }
        .subscribeBy(
          onError = {
            isLoading.value = false
            AppLogger2.logger.error(it, "Error creating user")
            notificationManager.showFormattedMessage(
              if (it is NoNetworkException) {
                // Network loss gets its own message; every other error shows the generic user
                // creation message.
                R.string.no_network_connection
              } else {
                R.string.registration_mobile_number_error_message_user_creation
              },
              MessageLevel.ERROR
            )
          },
          onComplete = {
            promotionRepository.logout()
            state.value = RegistrationState.IdleState
          }
        )
    )
  }
}
