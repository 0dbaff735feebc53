/*
 * Backs the in-app rating prompt. wasRatingRequested reads a stored flag from this manager's own
 * preferences file. prepareReview and requestRating each wrap an InAppReview call, which is handed
 * this manager, in a completable task.
 */
package app.core

import android.app.Activity
import android.content.Context
import io.reactivex.subjects.BehaviorSubject

class AppRatingManager(
    private val preferences: SharedPreferenceService,
) : LoginProvider {

    val ratingRelay = BehaviorSubject<ReviewInfoBase>()
    var ratingDialog: ReviewRequest? = null

    override fun wasRatingRequested(): Boolean {
        // Returns false when the flag was never written.
        return preferences.getBoolean(RATING_REQUESTED_KEY, false, PREFS_NAME)
    }

    override fun prepareReview(context: Context): CompletableTask {
        return ActionCompletable { InAppReview.init(context, this) }
    }

    override fun requestRating(activity: Activity): CompletableTask {
        return ActionCompletable { InAppReview.request(this, activity) }
    }


    companion object {
        private const val RATING_REQUESTED_KEY = "RATING_REQUESTED_KEY"
        private const val PREFS_NAME = "AppRatingInfo"
    }

}
