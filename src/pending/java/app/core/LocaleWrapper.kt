/*
 * Adapts a java.util.Locale to LocaleSource by forwarding its BCP 47 language tag.
 */
package app.core

import java.util.Locale

class LocaleWrapper(val javaLocale: Locale) : LocaleSource {
   override fun toLanguageTag(): String {
        return javaLocale.toLanguageTag()
    }
}
