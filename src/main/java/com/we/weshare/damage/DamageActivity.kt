/*
 * Shows the damage screen: inflates the data-bound layout, gives it the view model, sets up the
 * collapsing app bar and passes the view model's messages to an observer built with this activity.
 */
package com.we.weshare.damage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.we.weshare.R
import com.we.weshare.design.view.WeShareCollapsingAppBar
import app.ActivityDamageBinding
import app.core.DamageObserver
import app.core.DamageViewModel
import app.core.setupCollapsingToolbar
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DamageActivity : AppCompatActivity(){
    lateinit var binding: ActivityDamageBinding
    private val viewModel: DamageViewModel by lazy { getViewModel<DamageViewModel>() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_damage)
        // Lets the binding observe LiveData expressions in the layout for as long as this activity
        // lives.
        binding.lifecycleOwner = this
        // bind the view model to the layout variable with id 3
        binding.setVariable(3, viewModel)

        val toolbar: WeShareCollapsingAppBar = binding.damageAppBar
        setupCollapsingToolbar(toolbar)
        viewModel.messages.observe(this, DamageObserver(this))
    }

}
