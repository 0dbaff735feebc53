/*
 * Holds the text and feedback state for the trip feedback sheet. The screen config's title is
 * shown first. trackRank switches to the config's message, keeps the rank and sends one tracking
 * event. The lifecycle callbacks are empty overrides.
 */
package com.we.weshare.feedback

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.core.TrackingEvent as AnalyticsEvents
import app.core.AnalyticsKeys
import app.core.AnalyticsParam
import app.core.BaseViewModel2
import app.core.FeedbackScreenConfig
import app.core.LiveEvent
import app.core.SnackBarHost
import app.core.Offer
import app.core.SendUserFeedback
import app.core.TextResource
import app.core.TrackingService
import app.core.TripFeedback

open class FeedbackViewModel(
  protected val tripFeedback: TripFeedback,
  private val screenConfig: FeedbackScreenConfig,
  val trackingService: TrackingService,
  protected val sendUserFeedback: SendUserFeedback,
  protected val notificationManager: SnackBarHost,
) : BaseViewModel2(), DefaultLifecycleObserver {

  /**
   * Null until trackRank runs; after that, the last rank picked.
   */
  private var lastRank: Int? = null

  val feedbackState: LiveEvent<Offer> = LiveEvent<Offer>()

  val messages: MutableLiveData<String> = MutableLiveData()

  /**
   * Starts as the title with no format arguments, so the sheet has text before any rank is picked.
   */
  val uiState: MutableLiveData<TextResource> = MutableLiveData(screenConfig.run {
    TextResource.Formatted(titleResId, arrayOf<Any>().toList())
  })

  /**
   * Shows the config's second text, remembers the selected rank and reports it to tracking.
   */
  open fun trackRank(rank: Int) {
    // postValue works from any thread but applies later on the main thread, so the bound text
    // updates after this call returns.
    uiState.postValue(screenConfig.run {
      TextResource.Formatted(messageResId, arrayOf<Any>().toList())
    })
    lastRank = rank
    val params = mapOf(AnalyticsParam.Rank to rank)
    trackingService.track(AnalyticsEvents.FeedbackTap, AnalyticsKeys.TripFinished, params)
  }

  override fun onCreate(owner: LifecycleOwner) {
  }

  override fun onDestroy(owner: LifecycleOwner) {
  }

  override fun onStart(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
  }


  override fun onResume(owner: LifecycleOwner) {
  }

  override fun onPause(owner: LifecycleOwner) {
  }

}
