package app.core

import com.we.weshare.http.update.UpdateApi
import io.reactivex.Completable

class UpdateChecker(override val networkService: BooleanStateSource, private val updateApi: UpdateApi) : VersionCheckService, NetworkAware {

    /**
     * Runs the version check through the connectivity handling and retries it.
     */
    override fun checkVersionFunction(): Completable =
            handleCompletable(updateApi.checkVersionFunction()).retryWhen(RetryWithBackoff(
                    5,
                    500L,
                    0.1F
            ))


}
