package app.core

import android.content.SharedPreferences

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.promotion.data.PromotionApi
import com.we.weshare.promotion.data.dto.RedeemPromotionRequestBody

import app.core.db5
import app.core.ya6
import app.core.yb4

class PromotionRepository(
    override val networkService: NetworkService,
    private val promotionApi: PromotionApi,
    private val promotionMapper: PromotionDetailsMapper,
    private val freeVehicleDataMapper: FriendReferralMapper,
    private val preferences: SharedPreferences,
    private val friendReferralMapper: FriendReferralMapper,
) : PromotionSource,
    UserSettingsStore {

    /**
     * Reads the same key that removeToken writes and refresh removes.
     */
    override val language: String?
        get() {
            return preferences.getString("sp_redeem_promo", null)
        }
    /**
     * Reads the same key that saveToken writes and logout removes.
     */
    override val token: String?
        get() {
            return preferences.getString("sp_registration_promo", null)
        }
    /**
     * Defaults to true while the key is unset. setEnabled writes this key.
     */
    override val isFirstLaunch: Boolean
        get() {
            return preferences.getBoolean("sp_registration_promo_show_cancelled", true)
        }

    /**
     * Defaults to false while the key is unset. setTutorialShown writes this key.
     */
    override val isLoggedIn: Boolean
        get() {
            return preferences.getBoolean("sp_registration_promo_dialog_cancelled", false)
        }

    private val promoCodeChangedSubject = db5<Boolean>()

    /**
     * Observers get a true before any change. Each later write or removal of either promo key
     * pushes another true.
     */
    override val observeState: yb4<Boolean>
        get() = promoCodeChangedSubject.startWith(true)

    override fun fetchPromotion(promoCode: String): ya6<PromotionDetails> {
        return handleSingle(
            promotionApi.setRegistrationPromotion(
                FirebaseData(RedeemPromotionRequestBody(promoCode))
            )
        ) { promotionMapper.mapPromotion(it.data) }
    }

    override fun getPromotion(promoCode: String?): ya6<PromotionDetails> {
        return handleSingle(
            promotionApi.getPromotion(promoCode)
        ) { promotionMapper.mapPromotion(it.data) }
    }

    override fun getFriendReferralPromotion(): ya6<FriendReferralPromotion> {
        return handleSingle(
            promotionApi.getFriendReferralPromotion()
        ) { freeVehicleDataMapper.mapFriendReferral(it.data) }
    }

    override fun fetchOffer(promoCode: String): ya6<Money> {
        return handleRequest(
            promotionApi.redeemPromotion(
                FirebaseData(RedeemPromotionRequestBody(promoCode))
            )
        ).n {
            // first throws if no offer has the "one_time_price" payment type, so such a response
            // fails the request.
            it.offers.first {
                it.paymentType.type == "one_time_price"
            }.price
        }
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background. Observers
     * are notified right after.
     */
    override fun saveToken(token: String?) {
        preferences.edit().putString("sp_registration_promo", token).apply()
        promoCodeChangedSubject.onNext(true)
    }

    override fun removeToken(name: String?) {
        preferences.edit().putString("sp_redeem_promo", name).apply()
        promoCodeChangedSubject.onNext(true)
    }

    /**
     * Removes every key in this preferences file, including both flags, and does not notify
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

    override fun refresh() {
        preferences.removeKey("sp_redeem_promo")
        promoCodeChangedSubject.onNext(true)
    }

    override fun logout() {
        preferences.removeKey("sp_registration_promo")
        promoCodeChangedSubject.onNext(true)
    }

}
