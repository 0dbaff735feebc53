package app.core

import com.we.weshare.profile.credithistory.data.CreditApi

/** The user's credits from the credit list, through the NetworkAware helpers. */
class CreditRepository(
    override val networkService: BooleanStateSource,
    private val creditApi: CreditApi,
    private val mapper: CreditListMapper
) : UserCreditsProvider, NetworkAware {

    override fun getUserCredits(): Single<UserCredits> =
        safeFirebaseCall(creditApi.getUserCredits()).map { mapper.convert(it) }
}
