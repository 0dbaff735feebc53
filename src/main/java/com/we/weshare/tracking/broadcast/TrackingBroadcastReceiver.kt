/*
 * Receives a broadcast and, for every extra in its intent, sends one ActionsheetPromoShare
 * tracking event under FreeRides with that extra's value as the share method parameter.
 */
package com.we.weshare.tracking.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.AnalyticsKeys
import app.core.AnalyticsParam
import app.core.TrackingEvent as AnalyticsEvents
import app.core.TrackingHolder

class TrackingBroadcastReceiver : BroadcastReceiver() {

    /**
     * Built on the first onReceive, then reused for as long as this receiver instance lives.
     */
    private val trackerLazy by lazy { TrackingHolder() }

    override fun onReceive(context: Context?, intent: Intent?) {
        with(trackerLazy) {
            // A null intent or missing extras sends nothing, and a null extra value is sent as the
            // text "null".
            intent?.extras?.run {
                // Each extra is reported as the chosen share method
                keySet().forEach { key ->
                    trackingService.track(
                        AnalyticsEvents.ActionsheetPromoShare,
                        AnalyticsKeys.FreeRides, mapOf(
                            AnalyticsParam.ShareMethod to get(key).toString()
                        )
                    )
                }
            }
        }
    }
}
