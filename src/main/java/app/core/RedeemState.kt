package app.core

import com.we.weshare.R
import com.we.weshare.design.view.LoadingFAB

/**
 * The redeem screen's state: waiting for a code, checking and redeeming it, refused, or redeemed
 * with the credited amount. The screen's flags all derive from it.
 */
sealed class RedeemState {
    object Idle : RedeemState()
    object Loading : RedeemState()
    object Error : RedeemState()
    data class Success(val amount: Money) : RedeemState()

    val isLoading get() = this == Loading
    val showError get() = this == Error
    val showEmptyState get() = this == Idle
    val showCodeField get() = this !is Success
    val loadingFab get() = if (this == Loading) LoadingFAB.State.LOADING else LoadingFAB.State.ENABLED

    /** The credited amount in its currency, up to two fraction digits. */
    val showSuccess: TextResource?
        get() = (this as? Success)?.let {
            val formatter = CurrencyHelper.createFormatter(it.amount.currency, "currencyIso", 0, 2)
            TextResource.Resource(R.string.redeem_code_success_description, listOf(formatter.format(it.amount.value)))
        }

    val appBarTitle: TextResource
        get() = TextResource.Resource(if (this is Success) R.string.redeem_code_success_title else R.string.redeem_code_title, emptyList())
}
