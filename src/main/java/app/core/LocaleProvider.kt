/*
 * Supplies a primary locale and a fallback locale to callers.
 */
package app.core

import java.util.Locale

interface LocaleProvider {
    fun getPrimaryLocale(): Locale
    fun getFallbackLocale(): Locale
}
