/*
 * Hosts the document check screen in Compose and ties it to DocumentProcessingViewModel. The view
 * model observes this activity's lifecycle, its uiEvents go to DocumentProcessingEventHandler, and
 * tracking is shown on every resume.
 */
package com.we.weshare.registration.status

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.core.ActivityObserverHost
import app.core.AppSession
import app.core.DocumentProcessingEventHandler
import app.core.AnalyticsKeys
import app.core.Scaffold
import app.core.TrackingService
import app.core.observeActivityLiveData

class DocumentProcessingActivity : AppCompatActivity(), ActivityObserverHost {

    /**
     * The lookup runs on first use, during onCreate, and only once per activity instance.
     */
    override val viewModel by lazy {
        DocumentProcessingViewModelLookup(this)()
    }

    override val state: AppSession by lazy {
        DocumentProcessingNavigatorLookup(this)()
    }

    private val trackingService: TrackingService by lazy {
        DocumentProcessingTrackingLookup(this)()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold { DocumentProcessingContent(this)() }
        }
        // Registering here delivers the view model's onCreate, which starts its subscriptions.
        lifecycle.addObserver(viewModel)
        observeActivityLiveData(viewModel.uiEvents, DocumentProcessingEventHandler(this))
        bindToActivity(this)
    }

    override fun onResume() {
        super.onResume()
        trackingService.showDialog(this, AnalyticsKeys.DocumentCheck)
    }
}
