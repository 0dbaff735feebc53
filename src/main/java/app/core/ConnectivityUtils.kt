@file:JvmName("ConnectivityUtils")

package app.core

import com.we.weshare.http.error.ActivateSubscriptionException
import com.we.weshare.http.error.AirplaneModeOnException
import com.we.weshare.http.error.NoNetworkException
import com.we.weshare.http.error.OutdatedAppException
import com.we.weshare.http.error.WeShareNetworkException
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Reports AirplaneModeOnException, else NoNetworkException when no network is up, to onOffline and
 * returns true; returns false when online.
 */
fun NetworkAware.handleIfOffline(onOffline: (Throwable) -> Unit): Boolean {
    val error = when {
        networkService.isEnabled() -> AirplaneModeOnException()
        !networkService.isChecked() -> NoNetworkException()
        else -> return false
    }
    onOffline(error)
    return true
}

/**
 * When offline the single is never subscribed. Errors reach the result through toApiException;
 * successHandling runs on the main thread.
 */
fun <T : Any, R : Any> NetworkAware.handleSingle(single: Single<T>, successHandling: (T) -> R): Single<R> =
    Single.create { emitter ->
        if (!handleIfOffline { emitter.onError(it) }) {
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(ErrorForwarder(emitter)) { emitter.onSuccess(successHandling(it)) }
        }
    }

/** handleSingle for a Firebase function: the result is the envelope's data. */
fun <T : Any> NetworkAware.safeFirebaseCall(single: Single<FirebaseData<T>>): Single<T> =
    handleSingle(single) { it.data }

/** The Completable form of handleSingle. */
fun NetworkAware.handleCompletable(completable: Completable): Completable =
    Completable.create { emitter ->
        if (!handleIfOffline { emitter.onError(it) }) {
            completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy({ emitter.onError(it.toApiException()) }, { emitter.onComplete() })
        }
    }

/**
 * An HTTP error becomes a WeShareNetworkException with its status code, or, where its body's
 * error.details names code 6000 (no payment for the subscription), an ActivateSubscriptionException,
 * or code 1013 (the app version is below the supported one), an OutdatedAppException, codes
 * 2410/2411 (a price estimate beyond the range or the period the service estimates) an
 * EstimationRangeExceededException/EstimationPeriodExceededException, the booking's codes 409/410
 * (vehicle taken), 4108/4109 (service agreement missing/out of date), 5110-5112 (business profile
 * not added), 5113 (business profile suspended), 2413 (pricing id invalid), 202 (wrong PIN), the end-rental codes (101-106,
 * 2200-2222 but 2206/2216), the promotion's 3001/3002/4002, 4110 (account deleted) and 4302/4303
 * (PIN reset token used or unknown) their exceptions (AppUtils.createWeShareException); others
 * pass unchanged.
 */
fun Throwable.toApiException(): Throwable {
    if (this !is HttpException) return this
    val details = runCatching {
        org.json.JSONObject(response()!!.errorBody()!!.string()).getJSONObject("error").getJSONObject("details")
    }.getOrNull()
    return when (details?.optInt("code")) {
        6000 -> ActivateSubscriptionException(details.optString("message"), 6000)
        1013 -> OutdatedAppException(details.optString("message"))
        2410 -> com.we.weshare.http.error.EstimationRangeExceededException(details.optString("message"), 2410)
        2411 -> com.we.weshare.http.error.EstimationPeriodExceededException(details.optString("message"), 2411)
        409, 410 -> com.we.weshare.http.error.VehicleAlreadyTakenException(details.optString("message"))
        4108 -> com.we.weshare.http.error.UserServiceAgreementMissingException(details.optString("message"))
        4109 -> com.we.weshare.http.error.UserServiceAgreementOutOfDateException(details.optString("message"))
        5110, 5111, 5112 -> com.we.weshare.http.error.AddBusinessProfileException(details.optString("message"), details.optInt("code"))
        5113 -> com.we.weshare.http.error.BusinessProfileSuspendedException(details.optString("message"), 5113)
        2413 -> com.we.weshare.http.error.PricingIdInvalidException(details.optString("message"), 2413)
        202 -> com.we.weshare.http.error.PinCheckFailedException(details.optString("message"))
        101, 102, 103, 104, 105, 106, 2200, 2201, 2202, 2203, 2204, 2205, 2207, 2208, 2209, 2210, 2211, 2212, 2213,
        2214, 2215, 2217, 2218, 2219, 2220, 2221, 2222 ->
            com.we.weshare.http.error.EndRentalException(details.optString("message"), details.optInt("code"))
        3001, 3002, 4002 -> com.we.weshare.http.error.PromotionException(details.optString("message"))
        4110 -> com.we.weshare.http.error.AccountDeletedException(details.optString("message"))
        4302, 4303 -> com.we.weshare.http.error.PinResetException(details.optString("message"))
        else -> WeShareNetworkException(null, message(), code())
    }
}
