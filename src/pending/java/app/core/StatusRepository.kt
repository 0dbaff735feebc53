/*
 * Fetches outage status by passing the StatusApi call to handleSingle with a mapper that turns
 * each OutageResponse into an Outage, then applying retrySingle to the resulting Single.
 */
package app.core

import com.we.weshare.http.status.StatusApi
import com.we.weshare.http.status.dto.OutageResponse
import app.core.nu3
import io.reactivex.Single

class StatusRepository(
    override val networkService: BooleanStateSource,
    private val statusApi: StatusApi,
    private val mapper: nu3<OutageResponse, Outage>
) :
        StatusProvider,
        NetworkAware {

    override fun getStatus(): Single<Outage> {
        return handleSingle(statusApi.getStatus()) { response: OutageResponse -> mapper.b(response) }
                .retrySingle()
    }
}
