package app.core

import android.content.Intent
import de.dallavex.auto.sdk.models.ResultStatus
import de.dallavex.auto.ui.presenters.ResultPresenter

/**
 * Reads the result the identity flow (de.dallavex.auto, started with request code 1226) hands
 * back: the status of the ResultModel in the returned intent, null when there is none.
 */
object ItmResult {
    fun resultStatus(data: Intent?): ResultStatus? {
        var status: ResultStatus? = null
        ResultPresenter.getDataFromIntentStatic(data) { status = it?.status }
        return status
    }

    fun isSuccess(data: Intent?): Boolean = resultStatus(data) == ResultStatus.ALL_OK

    fun isCancelled(data: Intent?): Boolean = resultStatus(data) == ResultStatus.USER_CANCEL
}
