package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.we.weshare.R

/**
 * The top-view image of the vehicle being onboarded: its path under the vehicle's image base URL,
 * and the bundled picture shown when that can't be loaded. release() lets the image go once the
 * screen is gone.
 */
class OnboardingVehicleViewModel(onboardingVehicle: OnboardingVehicle) {
    private val imagePath = MutableLiveData<String?>("${onboardingVehicle.baseUrl}/android/top_view.png")
    private val fallbackImageId = MutableLiveData(R.drawable.ic_onboarding_car)

    val imagePathData: LiveData<String?> get() = imagePath
    val fallbackImageIdData: LiveData<Int> get() = fallbackImageId

    fun release() {
        imagePath.value = null
    }
}
