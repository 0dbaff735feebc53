/*
 * Shows the help tag screen: it inflates its data-bound layout and binds a Koin-provided
 * ContentViewModel to it.
 */
package com.we.weshare.help.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityHelpTagBinding
import app.core.ContentViewModel
import com.we.weshare.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HelpTagActivity : AppCompatActivity() {

    lateinit var binding: ActivityHelpTagBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help_tag)
        // Bound LiveData follows this activity's lifecycle.
        binding.lifecycleOwner = this
        // 4 is the layout's view model variable id
        binding.setVariable(4, getViewModel<ContentViewModel>())
    }

}
