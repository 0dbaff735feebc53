package app.core

import com.we.weshare.account.domain.b2b.B2bApi
import com.we.weshare.account.domain.b2b.dto.AddBusinessProfileRequest
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class B2bProfileRepository(
    override val networkService: BooleanStateSource,
    private val b2bApi: B2bApi
) : B2bProfileDataSource, NetworkAware {

    override fun createBusinessProfile(name: String): Completable {
        // Runs on the IO scheduler, results (an offline refusal too) on the main thread; the single's
        // value is dropped, so callers see only completion or error.
        val single = safeFirebaseCall(b2bApi.addBusinessProfile(FirebaseData(AddBusinessProfileRequest(name))))
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).ignoreElement()
    }
}
