/*
 * Shows a list of Credit items in a RecyclerView. setData hands each new list to ListAdapter,
 * which diffs it with CreditDiffCallback. Each created row gets its own CreditItemPresenter. On
 * bind, the presenter's observable fields (amount and description, source date, icon, expiry) are
 * filled from the item at that position, and then the data binding is flushed.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.we.weshare.R

class CreditHistoryAdapter(val dateFormattingService: DateFormattingService) :
    ListAdapter<Credit, RecyclerView.ViewHolder>(CreditDiffCallback()), BindableAdapter<List<Credit>?> {

    override fun setData(data: List<Credit>?) {
        // submitList treats a null list as empty, so null input clears all rows.
        submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CreditItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The presenter is created once per holder and reused on every rebind, so each field it
        // shows has to be set on every bind.
        binding.presenter = CreditItemPresenter(dateFormattingService)

        return CreditHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder; any other holder type throws
        // ClassCastException.
        with(viewHolder as CreditHistoryAdapter.CreditHistoryViewHolder) {

            val creditItem = getItem(position)

            binding.presenter?.apply {

                // The currency-formatted available amount and the description are joined by a
                // single space through the "%s %s" pattern.
                amountText.set(
                    String.format(
                        "%s %s",
                        CurrencyHelper.createFormatter(creditItem.currency, "currencyIso", 2, 2)
                            .format(creditItem.availableAmount),
                        creditItem.description
                    )
                )

                // Sources other than PROMOTION and SERVICE clear sourceDateText and icon.
                when (creditItem.source.toSource()) {
                    CreditSource.PROMOTION -> {
                        sourceDateText.set(
                            TextResource.Formatted(
                                R.string.credit_item_promotion_added_date,
                                arrayOf<Any>(dateFormattingService.formatShortDate(creditItem.validityStartDate)).asList()
                            )
                        )
                        icon.set(IconResource.Drawable(R.drawable.ic_promo))
                    }
                    CreditSource.SERVICE -> {
                        sourceDateText.set(
                            TextResource.Formatted(
                                R.string.credit_item_service_from_date,
                                arrayOf<Any>(dateFormattingService.formatShortDate(creditItem.validityStartDate)).asList()
                            )
                        )
                        icon.set(IconResource.Drawable(R.drawable.ic_service))
                    }
                    else -> {
                        // Clearing both fields matters because presenters are reused; without it,
                        // a recycled row would keep the previous item's date and icon.
                        sourceDateText.set(null)
                        icon.set(null)
                    }
                }
                // Expiry text is set for every source and uses validityEndDate, while the source
                // line above uses validityStartDate.
                validUntilText.set(
                    TextResource.Formatted(
                        R.string.credit_item_valid_until,
                        arrayOf<Any>(dateFormattingService.formatShortDate(creditItem.validityEndDate)).asList()
                    )
                )
            }

            // Applies the presenter changes immediately, so the row shows the new values within
            // this bind instead of on a later frame.
            binding.executePendingBindings()
        }
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the row's presenter.
     */
    class CreditHistoryViewHolder(val binding: CreditItemBinding) : RecyclerView.ViewHolder(binding.root)
}
