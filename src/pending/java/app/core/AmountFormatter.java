/*
 * Formats a payment amount held in a currency's minor units as a localized currency string, using
 * the fraction digits that CurrencyInfo gives for the amount's currency code.
 */
package app.core;

import com.adyen.checkout.components.model.payments.Amount;
import com.adyen.checkout.core.log.LogUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class AmountFormatter {
    public static final int DEFAULT_FRACTION_DIGITS;

    static {
        DEFAULT_FRACTION_DIGITS = 0;
        LogUtil.getTag();
    }

    public static String formatAmount(Amount amount, Locale locale) {
        String currency = amount.getCurrency();
        CurrencyInfo currencyInfo = CurrencyInfo.find(currency);
        Currency instance = Currency.getInstance(currency);
        NumberFormat currencyInstance = DecimalFormat.getCurrencyInstance(locale);
        currencyInstance.setCurrency(instance);
        currencyInstance.setMinimumFractionDigits(currencyInfo.fractionDigits);
        currencyInstance.setMaximumFractionDigits(currencyInfo.fractionDigits);
        // The value is an unscaled count of minor units, so 1234 with 2 fraction digits becomes
        // 12.34. The minimum and maximum digits are equal, so it prints with exactly two decimals.
        return currencyInstance.format(BigDecimal.valueOf(amount.getValue(), currencyInfo.fractionDigits));
    }
}
