package app.core

import androidx.lifecycle.ViewModel

/** The registration success screen's view model: its button's tap is tracked, then the screen closes. */
class ViewModelType(val trackingService: TrackingService) : ViewModel()
