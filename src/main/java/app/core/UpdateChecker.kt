package app.core

import com.we.weshare.http.update.UpdateApi

class UpdateChecker(override val networkService: BooleanStateSource, private val updateApi: UpdateApi) : VersionCheckService, NetworkAware {

    /**
     * Runs the version check through the connectivity handling and retries it.
     */
    override fun checkVersionFunction(): CompletableCall =
            handleCompletable(updateApi.checkVersionFunction()).retryWhen(RetryWithBackoff(
                    5,
                    500L,
                    0.1F
            ))


}
