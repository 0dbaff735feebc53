package app.core

class PromotionManagerImpl(
    private val promotionRepository: UserSettingsStore,
    private val accountService: AccountService2,
) : ViewStateHolder2 {
    private val showPromotionNotificationSubject = BehaviorSubjectHolder<CreditState>()

    /**
     * Holds one state emitted while nobody was subscribed. A newer state overwrites an older one,
     * so only the latest is replayed.
     */
    private var pendingPromotion: CreditState? = null

    override fun setLoading(loading: Boolean) {
        promotionRepository.setEnabled(loading)
    }

    override fun setEnabled(enabled: Boolean) {
        promotionRepository.setTutorialShown(enabled)
    }

    override fun isVisible() = promotionRepository.getLanguage() != null || hasAccount() && !promotionRepository.isLoggedIn()

    override fun addListener(onNext: OneArgFunction<CreditState, Unit>): SubscriptionHandle {
        // The parked state goes only to the first listener and is then cleared, so a later
        // listener never receives it again.
        pendingPromotion?.let {
            onNext(it)
            pendingPromotion = null
        }

        return showPromotionNotificationSubject.subscribe(onNext::invoke)
    }

    override fun bindTo(promotion: Money) {
        if (showPromotionNotificationSubject.hasObservers()) {
            showPromotionNotificationSubject.onNext(CreditState.Coupon.CouponSuccess(promotion))
        } else {
            pendingPromotion = CreditState.Coupon.CouponSuccess(promotion)
        }
    }

    override fun dismiss() {
        if (showPromotionNotificationSubject.hasObservers()) {
            showPromotionNotificationSubject.onNext(CreditState.Coupon.CouponLoading)
        } else {
            pendingPromotion = CreditState.Coupon.CouponLoading
        }
    }

    override fun getEvents(): MaybeResult<CreditState> {
        // hasAccount() has just checked getToken() for null, and that check is what the `!!` below
        // relies on.
        return if (hasAccount() && promotionRepository.isLoggedIn() && promotionRepository.isFirstLaunch()) {
            val token = promotionRepository.getToken()!!
            checkPromotion(token)
                .toMaybe()
        } else {
            MaybeResult.empty()
        }
    }

    override fun getState(): EventStream<CreditState> {
        // Each code is checked in turn, and consecutive identical results are dropped.
        return promotionRepository.promotionCodes()
            .flatMap(this::checkPromotion)
            .distinctUntilChanged()
    }

    private fun checkPromotion(token: String): SingleResult<CreditState> {
        return promotionRepository.getPromotion(token)
            .map(PromotionStateMapper.DEFAULT)
            .onErrorReturn(MultiStepFunction(this, 11))
    }

    private fun hasAccount() = promotionRepository.getToken() != null
}
