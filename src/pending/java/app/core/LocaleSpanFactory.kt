/*
 * Converts an app locale list into a platform LocaleList through toJavaLocale, keeping its order.
 * The result is either wrapped in a LocaleSpan or set as a text paint's locales.
 */
package app.core

import android.os.LocaleList
import android.text.style.LocaleSpan

object LocaleSpanFactory {
    fun toLocaleSpan(localeList: AppLocaleList): Any {
        return LocaleSpan(
            LocaleList(
                *localeList.map { toJavaLocale(it) }.toTypedArray()
            )
        )
    }

    fun applyTextLocales(textPaint: AppTextPaint, localeList: AppLocaleList) {
        textPaint.setTextLocales(LocaleList(*localeList.map { toJavaLocale(it) }.toTypedArray()))
    }
}
