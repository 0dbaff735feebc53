/*
 * Builds the ordered list of installment choices for card checkout: one-time first, then revolving
 * when offered, then one regular option per value from regularOptions. Null input gives an empty
 * list rather than the one-time entry.
 */
package app.core

import com.we.weshare.R

fun buildInstallmentOptions(availableOptions: InstallmentsData?): List<InstallmentOption> {
    return availableOptions?.let {
        mutableListOf<InstallmentOption>().apply {
            add(
                InstallmentOption(
                    labelRes = R.string.checkout_card_installments_option_one_time,
                    installments = null,
                    repaymentType = RepaymentType.ONE_TIME,
                ),
            )

            if (availableOptions.hasRevolving()) {
                add(
                    InstallmentOption(
                        labelRes = R.string.checkout_card_installments_option_revolving,
                        installments = 1,
                        repaymentType = RepaymentType.REVOLVING,
                    ),
                )
            }

            // Regular options keep the order of regularOptions(), and each value is converted with
            // toInt(); for example, 3 becomes installments = 3.
            addAll(
                availableOptions.regularOptions().map { regularOption ->
                    InstallmentOption(
                        labelRes = R.string.checkout_card_installments_option_regular,
                        installments = regularOption.toInt(),
                        repaymentType = RepaymentType.REGULAR,
                    )
                },
            )
        }
    } ?: emptyList()
}
