/*
 * Decides when promotion notices apply, checks the promotion for a stored token and passes coupon
 * states to listeners. A state posted while nobody listens waits in a single pending slot, which
 * the next addListener delivers first; otherwise the state goes straight through a PublishSubject.
 * events checks once for an eligible first launch, while state rechecks each promotion code the
 * store emits.
 */
package app.core

import com.we.weshare.http.error.PromotionException
import io.reactivex.Observable as MaybeResult
import io.reactivex.Single as SingleResult
import io.reactivex.disposables.Disposable as SubscriptionHandle
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class PromotionManagerImpl(
    private val promotionRepository: UserSettingsStore,
    private val accountService: AccountService2,
) : ViewStateHolder2 {
    private val showPromotionNotificationSubject = PublishSubject.create<CreditState>()

    /**
     * Holds only the latest unsent state: calling bindTo and then dismiss with no observer leaves
     * just CouponLoading.
     */
    private var pendingPromotion: CreditState? = null

    override fun setLoading(loading: Boolean) {
        promotionRepository.setEnabled(loading)
    }

    override fun setEnabled(enabled: Boolean) {
        promotionRepository.setTutorialShown(enabled)
    }

    /**
     * && binds tighter than ||, so this is true when a language is set, or when a token exists and
     * the user is not logged in.
     */
    override fun isVisible() = promotionRepository.getLanguage() != null || hasAccount() && !promotionRepository.isLoggedIn()

    override fun addListener(onNext: Function1<CreditState, Unit>): SubscriptionHandle {
        // The pending state reaches this listener before it subscribes and is then cleared, so
        // only the first listener added receives it.
        pendingPromotion?.let {
            onNext(it)
            pendingPromotion = null
        }

        return showPromotionNotificationSubject.subscribe(onNext::invoke)
    }

    override fun bindTo(promotion: Money) {
        if (showPromotionNotificationSubject.hasObservers()) {
            showPromotionNotificationSubject.onNext(CreditState.Coupon.Success(promotion))
        } else {
            pendingPromotion = CreditState.Coupon.Success(promotion)
        }
    }

    override fun dismiss() {
        if (showPromotionNotificationSubject.hasObservers()) {
            showPromotionNotificationSubject.onNext(CreditState.Coupon.CouponLoading)
        } else {
            pendingPromotion = CreditState.Coupon.CouponLoading
        }
    }

    override val events: MaybeResult<CreditState> get() {
        // hasAccount() has just checked token for null, and that check is what the `!!` below
        // relies on.
        return if (hasAccount() && !promotionRepository.isLoggedIn() && promotionRepository.isFirstLaunch()) {
            val token = promotionRepository.token!!
            checkPromotion(token)
                .toObservable()
        } else {
            MaybeResult.empty()
        }
    }

    override val state: Flow<CreditState> get() {
        return promotionRepository.promotionCodes()
            .flatMapSingle(this::checkPromotion)
            .distinctUntilChanged()
            .asFlow()
    }

    private fun checkPromotion(token: String): SingleResult<CreditState> {
        return promotionRepository.getPromotion(token)
            .map(PromotionStateMapper.DEFAULT)
            .onErrorReturn {
                // Only a PromotionException is recovered: the stored code is dropped (refresh) and
                // the credit state returns to idle. Any other error is rethrown.
                if (it !is PromotionException) throw it
                promotionRepository.refresh()
                CreditState.Idle
            }
    }

    private fun hasAccount() = promotionRepository.token != null
}
