/*
 * Shows the DLRevalidation video-call-required screen: binds the layout to a lazily created view
 * model and sets up the toolbar with a back listener on its navigation icon. It records the screen
 * with the analytics tracker and routes the view model's videoCallRequired updates to an observer
 * built with this activity.
 */
package com.we.weshare.dlrevalidation.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.we.weshare.R
import o.ActivityUtils
import o.AnalyticsScreen
import o.AnalyticsTracker
import o.BackClickListener
import o.DLRevalidationBinding
import o.DLRevalidationViewModel
import o.VideoCallObserver
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import o.BaseActivity

class DLRevalidationVideoCallRequiredActivity : BaseActivity() {


    private lateinit var binding: DLRevalidationBinding
    /**
     * Resolved from Koin's root scope on first use, which here is the trackScreen call.
     */
    private val rootService: AnalyticsTracker by lazy { getKoin().rootScope.get<AnalyticsTracker>() }
    private val viewModel: DLRevalidationViewModel by lazy { getViewModel<DLRevalidationViewModel>() }

    companion object {
        const val REQUEST_CODE = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dl_revalidationvideo_call_required)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        val toolbar = binding.toolbar
        ActivityUtils.setupToolbar(this, toolbar)
        ActivityUtils.prepareActivity(this)
        toolbar.setNavigationOnClickListener(BackClickListener(this))
        rootService.trackScreen(this, AnalyticsScreen.DLRevalidtionVideoCallRequired)

        viewModel.videoCallRequired.observe(this, VideoCallObserver(this))
    }

    /**
     * Returns the same instance the binding received; whichever path runs first creates it.
     */
    fun getViewModel(): DLRevalidationViewModel {
        return viewModel
    }
}
