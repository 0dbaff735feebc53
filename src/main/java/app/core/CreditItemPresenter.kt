package app.core

import androidx.databinding.ObservableField

/** The texts and icon of one credit row, which CreditHistoryAdapter sets on each bind. */
class CreditItemPresenter(val dateFormattingService: DateFormattingService) {
    val amountText = ObservableField<String>()
    val sourceDateText = ObservableField<TextResource>()
    val icon = ObservableField<IconResource>()
    val validUntilText = ObservableField<TextResource>()
}
