/*
 * Hosts the address selection screen for the price estimator with slide transitions. It requires
 * the previous address and location extras, then adds the selection fragment with them as
 * arguments on first creation only.
 */
package com.we.weshare.priceestimator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.core.ActivityPriceEstimatorBinding
import app.core.WeLocation
import app.core.setupToolbarWithDefaults
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R

class PriceEstimatorActivity : AppCompatActivity() {

    lateinit var binding: ActivityPriceEstimatorBinding

    /**
     * Sets the slide-back transition before the activity closes.
     */
    override fun finish() {
        slideInLeft()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras must be present or startup fails with IllegalStateException, though their
        // values may still be null.
        check(intent.hasExtra("KEY_PREVIOUSLY_SELECTED_ADDRESS"))
        check(intent.hasExtra("KEY_PREVIOUSLY_SELECTED_LOCATION"))

        binding = DataBindingUtil.setContentView(this, R.layout.activity_price_estimator)

        slideInRight()
        setupToolbarWithDefaults(binding.toolbar)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            val previouslySelectedAddress = intent.getStringExtra("KEY_PREVIOUSLY_SELECTED_ADDRESS")
            val previouslySelectedLocation = intent.getParcelableExtra<WeLocation?>("KEY_PREVIOUSLY_SELECTED_LOCATION")
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.fragmentContainer, AddressSelectionFragment().apply {
                    arguments = bundleOf("KEY_PREVIOUSLY_SELECTED_ADDRESS" to previouslySelectedAddress, "KEY_PREVIOUSLY_SELECTED_LOCATION" to previouslySelectedLocation)
                })
            }
        }
    }
}
