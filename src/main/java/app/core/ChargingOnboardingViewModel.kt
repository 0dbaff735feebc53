/*
 * Sets up the charging onboarding screen at construction, turning a stored token into a headline
 * or, if there is none, a default reward event.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.we.weshare.R

class ChargingOnboardingViewModel(chargingService: OnboardingVehicleViewModel, trackingService: TrackingService,
                                  onboardingService: RentalStateStore
) : BaseViewModel() {

  private val chargingService = chargingService
  private val trackingService = trackingService
  private val onboardingService = onboardingService

  private val rewardState = LiveEvent<ProtoBase>()
  val reward: LiveData<ProtoBase>
    get() = rewardState

  private val headlineState = MutableLiveData<TextResource>()
  val headline: LiveData<TextResource>
    get() = headlineState

  init {
    chargingService.release()

    val amount = onboardingService.getToken()

    // A non-null token becomes the headline's only format argument; null leaves the headline unset
    // and sends ProtoBase.Default instead.
    if (amount != null) {
      headlineState.value = TextResource.Formatted(R.string.charging_onboarding_headline, listOf(amount))
    } else {
      rewardState.value = ProtoBase.Default
      AppLogger2.logger.debug("stored plug reward amount was null")
    }

    // Runs on both branches, after the token has been read.
    onboardingService.clear()
  }
}
