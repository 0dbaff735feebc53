/*
 * Lists countries in a vertical RecyclerView bound to a CountryCodeViewModel, and hands row clicks
 * to a CountryClickListener built on this activity. A closeEvent from the view model ends the
 * screen with RESULT_CANCELED. Both ways of closing run slideInLeft once before the activity
 * finishes.
 */
package com.we.weshare.countrycodeselector.country

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.CountryClickListener
import app.core.CountryCodeViewModel
import app.core.CountryListAdapter
import app.core.setupToolbarWithDefaults
import app.core.slideInLeft
import com.we.weshare.R
import com.we.weshare.databinding.ActivityCountryCodeSelectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CountryCodeSelectionActivity : AppCompatActivity() {
    private val viewModel by viewModel<CountryCodeViewModel>()
    lateinit var binding: ActivityCountryCodeSelectionBinding


    /**
     * Any call to finish, including one from outside this class, runs slideInLeft first.
     */
    override fun finish() {
        slideInLeft()

        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country_code_selection)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setupToolbarWithDefaults(binding.toolbar)

        // Every emission cancels the screen, whatever value it carries.
        viewModel.closeEvent.observe(this) {
            cancelAndFinish()
        }

        binding.countryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.countryList.adapter = CountryListAdapter(this, CountryClickListener(this))
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        slideInLeft()
        // This calls super.finish rather than finish so that the override does not run slideInLeft
        // a second time.
        super.finish()
    }
}
