/*
 * Declares the contract for session and user settings. It covers login state and token storage,
 * first-launch and tutorial flags, and language. It also offers Rx lookups for promotions, offers
 * and friend referrals, plus refresh and reset.
 */
package app.core

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface UserSettingsStore {
    fun observeState(): Flowable<Boolean>

    fun isLoggedIn(): Boolean;
    
    val token: String?

    fun isFirstLaunch(): Boolean

    fun saveToken(token: String)
    fun removeToken(token: String?)

    fun logout()
    fun setEnabled(enabled: Boolean)
    fun getLanguage(): String?

    fun setTutorialShown(shown: Boolean)

    fun getPromotion(promotionCode: String): Single<Promotion2>

    fun fetchPromotion(promotionCode: String): Single<Promotion2>

    fun fetchOffer(offerId: String): Single<Money>

    fun getFriendReferralPromotion(): Single<FriendReferralPromotion>

    /** The stored promotion codes to check, one on each change of the stored codes. */
    fun promotionCodes(): Observable<String>

    fun refresh()
    
    fun reset()
}
