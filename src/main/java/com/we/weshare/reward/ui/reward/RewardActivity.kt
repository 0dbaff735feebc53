/*
 * Shows the reward screen: the activity inflates a data-bound layout, binds a RewardViewModel
 * built from the launching intent, sets up the toolbar and forwards the view model's navigation
 * events to an ActivityObserver.
 */
package com.we.weshare.reward.ui.reward

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityObserver
import app.core.AppSession
import app.core.Money
import app.core.PermissionRequest
import app.core.RewardViewModel
import app.core.setupToolbarWithDefaults
import com.we.weshare.R
import com.we.weshare.databinding.ActivityPlugRewardBinding
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class RewardActivity : AppCompatActivity() {



    /**
     * Resolved from Koin on first access, not at construction.
     */
    private val viewModel: AppSession by lazy { getKoin().get<AppSession>() }
    private val rewardViewModel: RewardViewModel by lazy {
        getViewModel(
            RewardViewModel::class
        ) {
            parametersOf(
                intent.getParcelableExtra<PermissionRequest>("REWARD")
                    ?: run {
                        val name = intent.extras?.getString("currency")
                        val amount = intent.extras?.getString("amount")
                        if (amount != null && !name.isNullOrEmpty()) {
                            PermissionRequest.Reward(Money(amount.toDouble(), name))
                        } else {
                            null
                        }
                    }
            )
        }
    }
    private lateinit var binding: ActivityPlugRewardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityPlugRewardBinding>(this, R.layout.activity_plug_reward).apply {
            // Setting the lifecycle owner lets LiveData used by the layout's bindings update the
            // views while the activity is active.
            lifecycleOwner = this@RewardActivity
            // Binding variable 4 holds the reward view model
            setVariable(4, rewardViewModel)
        }
        setupToolbarWithDefaults(binding.toolbar)
        // Observing with this activity ties the subscription to its lifecycle, so events arrive
        // only while it is active.
        rewardViewModel.navigationEvents.observe(this, ActivityObserver(this,1))
    }

}
