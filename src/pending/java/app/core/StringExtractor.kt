/*
 * Function object that maps a StringEntity to its nullable string() value.
 */
package app.core

import kotlin.jvm.internal.Lambda

object StringExtractor : Lambda<String?>(1), Function1<StringEntity, String?> {
    override fun invoke(entity: StringEntity): String? {
        return entity.string()
    }
}
