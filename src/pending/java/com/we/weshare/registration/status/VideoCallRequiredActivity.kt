/*
 * Shows the video-call-required screen by inflating its layout with data binding and handing the
 * view model to the layout. It then sets up the toolbar with defaults and routes the view model's
 * events to a VideoCallRequiredHandler built around this activity.
 */
package com.we.weshare.registration.status

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityObserverHost
import app.core.ActivityVideoCallRequiredBinding
import app.core.AppSession
import app.core.FeatureRegistrationService
import app.core.VideoCallRequiredHandler
import app.core.VideoCallRequiredViewModel
import app.core.observeActivityLiveData
import app.core.setupToolbarWithDefaults
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen hosting the video-call-required state. It exposes its view model and the injected
 * AppSession to ActivityObserverHost through viewModel and state.
 */
class VideoCallRequiredActivity : AppCompatActivity(), ActivityObserverHost {
    lateinit var binding: ActivityVideoCallRequiredBinding

    /**
     * Created through the Koin view-model delegate without parameters, so nothing from the intent
     * reaches it.
     */
    override val viewModel: VideoCallRequiredViewModel by viewModel()

    private val navigator: AppSession by inject()
    override val state: AppSession get() = navigator

    private val lookupService: FeatureRegistrationService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ======|  View binding  |=================================================================
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call_required)
        // Needed so LiveData expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        // Binding variable 4 holds the view model
        binding.setVariable(4, viewModel)

        // ======|  View initialization  |==========================================================
        setupToolbarWithDefaults(binding.toolbar)

        // ======|  View observers  |===============================================================
        observeActivityLiveData(viewModel.events, VideoCallRequiredHandler(this))
    }
}
