/*
 * Shows the charging onboarding screen for an OnboardingVehicle passed in the launching intent,
 * binding it to a view model built from that vehicle. The screen slides in on creation and out on
 * finish, and closes itself once the view model's reward equals ProtoBase.Default.
 */
package com.we.weshare.onboarding.charging

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityOnboardingChargingBinding
import app.core.ChargingOnboardingViewModel
import app.core.OnboardingVehicle
import app.core.ProtoBase
import app.core.observeActivityLiveData
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChargingOnboardingActivity : AppCompatActivity() {
    lateinit var binding: ActivityOnboardingChargingBinding

    val viewModel by viewModel<ChargingOnboardingViewModel> {
        // The extra must be present and be an OnboardingVehicle, or the !! or the cast throws when
        // the view model is first read in onCreate.
        parametersOf(intent.getParcelableExtra<Parcelable>("ONBOARDING_VEHICLE_KEY")!! as OnboardingVehicle)
    }

    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_charging)

        slideInRight()

        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Only ProtoBase.Default closes the screen; any other reward value leaves it open.
        observeActivityLiveData(viewModel.reward) { reward ->
            if (reward == ProtoBase.Default) {
                finish()
            }
        }
    }
}
