package app.core

import android.content.SharedPreferences

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.promotion.data.PromotionApi
import com.we.weshare.promotion.data.dto.RedeemPromotionRequestBody

import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.processors.PublishProcessor

/**
 * Stores two promotion codes and two dialog flags in SharedPreferences and wraps the promotion API
 * calls. Each write to one of the two code keys is followed by an emission on
 * promoCodeChangedSubject, which observeState and promotionCodes expose. The API calls map their
 * responses through the injected mappers.
 */
class PromotionRepository(
    override val networkService: BooleanStateSource,
    private val promotionApi: PromotionApi,
    private val promotionMapper: PromotionDetailsMapper,
    private val freeVehicleDataMapper: ResponseMapper,
    private val preferences: SharedPreferences,
    private val friendReferralMapper: ResponseMapper,
) : PromotionSource,
    UserSettingsStore {

    /**
     * Reads the redeem code key and gives null when it is unset; removeToken and refresh write the
     * same key, and promotionCodes reads it.
     */
    override fun getLanguage(): String? {
        return preferences.getString("sp_redeem_promo", null)
    }
    override val token: String?
        get() {
            return preferences.getString("sp_registration_promo", null)
        }
    /**
     * Defaults to true until setEnabled writes the key.
     */
    override fun isFirstLaunch(): Boolean {
        return preferences.getBoolean("sp_registration_promo_show_cancelled", true)
    }

    /**
     * Defaults to false until setTutorialShown writes the key.
     */
    override fun isLoggedIn(): Boolean {
        return preferences.getBoolean("sp_registration_promo_dialog_cancelled", false)
    }

    /**
     * Has no replay, so a subscriber only sees changes made after it subscribed; observeState adds
     * the initial emission.
     */
    private val promoCodeChangedSubject = PublishProcessor.create<Boolean>()

    /**
     * startWith(true) gives every new subscriber one immediate emission, so it reads the stored
     * value before any change happens.
     */
    override fun observeState(): Flowable<Boolean> = promoCodeChangedSubject.startWith(true)

    /** The redeem code (getLanguage's key) on each change of the promo keys; none while it is unset. */
    override fun promotionCodes(): Observable<String> =
        observeState().toObservable().flatMapMaybe { Maybe.fromCallable<String> { getLanguage() } }

    /**
     * Sends the code in a redeem body and maps the response's data field through promotionMapper.
     */
    override fun fetchPromotion(promoCode: String): Single<Promotion2> {
        return handleSingle(
            promotionApi.setRegistrationPromotion(
                FirebaseData(RedeemPromotionRequestBody(promoCode))
            )
        ) { promotionMapper.convert(it.data) }
    }

    override fun getPromotion(promoCode: String): Single<Promotion2> {
        return handleSingle(
            promotionApi.getPromotion(promoCode)
        ) { promotionMapper.convert(it.data) }
    }

    /**
     * The mapper result is cast to FriendReferralPromotion, so freeVehicleDataMapper must return
     * that type.
     */
    override fun getFriendReferralPromotion(): Single<FriendReferralPromotion> {
        return handleSingle(
            promotionApi.getFriendReferralPromotion()
        ) { freeVehicleDataMapper.convert(it.data) as FriendReferralPromotion }
    }

    /**
     * Unlike the other calls, the whole response rather than its data field goes to the mapper,
     * and the result is cast to Money.
     */
    override fun fetchOffer(promoCode: String): Single<Money> {
        return safeFirebaseCall(
            promotionApi.redeemPromotion(
                FirebaseData(RedeemPromotionRequestBody(promoCode))
            )
        ).map {
            friendReferralMapper.convert(it) as Money
        }
    }

    /**
     * The edit comes before the emission because apply updates the in-memory values at once, so
     * observers that read the preferences see the new value.
     */
    override fun saveToken(token: String) {
        preferences.edit().putString("sp_registration_promo", token).apply()
        promoCodeChangedSubject.onNext(true)
    }

    /**
     * Writes the given name under the redeem code key; a null name removes the key, since
     * SharedPreferences treats putting a null string as a remove.
     */
    override fun removeToken(name: String?) {
        preferences.edit().putString("sp_redeem_promo", name).apply()
        promoCodeChangedSubject.onNext(true)
    }

    /**
     * Clears every key in these preferences, not only the promo keys, and sends no emission to
     * observers.
     */
    override fun reset() {
        preferences.edit().clear().apply()
    }

    override fun setTutorialShown(state: Boolean) {
        preferences.edit().putBoolean("sp_registration_promo_dialog_cancelled", state).apply()
    }

    override fun setEnabled(state: Boolean) {
        preferences.edit().putBoolean("sp_registration_promo_show_cancelled", state).apply()
    }

    /**
     * Drops the redeem code, so promotionCodes emits nothing for this change.
     */
    override fun refresh() {
        preferences.edit().remove("sp_redeem_promo").apply()
        promoCodeChangedSubject.onNext(true)
    }

    override fun logout() {
        preferences.edit().remove("sp_registration_promo").apply()
        promoCodeChangedSubject.onNext(true)
    }

}
